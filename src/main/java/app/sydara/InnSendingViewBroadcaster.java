/*
 * Implements InnConfirmationView by turning each view call into a command object. Each view method
 * wraps its arguments in a matching inner command and passes it to j.b. Only if k is non-null and
 * non-empty does it then call the same method on every view in k and pass the command to j.a. A
 * command's a() replays the call on one view with the stored arguments. With k null or empty, no
 * view is called here and the command goes only to j.b.
 */
package app.sydara;



public class InnSendingViewBroadcaster
        extends i1.a_2<InnConfirmationView>
        implements InnConfirmationView {

    /**
     * Carries the message to navigateToNextStep; the string given to super is "toSentScreen".
     */
    public class ToSentScreenCommand extends i1.b_2<InnConfirmationView> {
        public final String message;

        ToSentScreenCommand(String message) {
            super("toSentScreen", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(InnConfirmationView innSendingView) {
            innSendingView.navigateToNextStep(message);
        }
    }

    @Override
    public void navigateToNextStep(String message) {
        ToSentScreenCommand toSentScreenCommand = new ToSentScreenCommand(message);
        // j.b receives the command first, whether or not k has any views.
        j.b(toSentScreenCommand);
        if (k != null && !k.isEmpty()) {
            for (InnConfirmationView innSendingView : k)
                innSendingView.navigateToNextStep(message);
            // Reached only when k has at least one view, after each of them has been called.
            j.a(toSentScreenCommand);
        }
    }

    /**
     * Replays showError with the stored message, kept exactly as given.
     */
    public class ToastShortCommand extends i1.b_2<InnConfirmationView> {
        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(InnConfirmationView innSendingView) {
            innSendingView.showError(message);
        }
    }

    @Override
    public void showError(String message) {
        ToastShortCommand toastShortCommand = new ToastShortCommand(message);
        j.b(toastShortCommand);
        if (k != null && !k.isEmpty()) {
            for (InnConfirmationView innSendingView : k)
                innSendingView.showError(message);
            j.a(toastShortCommand);
        }
    }

    /**
     * Takes no arguments and replays hideProgress; the string given to super is "toAuthScreen".
     */
    public class ToAuthScreenCommand extends i1.b_2<InnConfirmationView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(InnConfirmationView innSendingView) {
            innSendingView.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        ToAuthScreenCommand toAuthScreenCommand = new ToAuthScreenCommand();
        j.b(toAuthScreenCommand);
        if (k != null && !k.isEmpty()) {
            for (InnConfirmationView innSendingView : k)
                innSendingView.hideProgress();
            j.a(toAuthScreenCommand);
        }
    }

    /**
     * Like ShowProgressCommand, this is built with j1.a_2, while the other commands here use
     * j1.c_2. It carries the enabled flag to setConfirmEnabled.
     */
    public class EnableInnSendingCommand extends i1.b_2<InnConfirmationView> {
        public final boolean enabled;

        EnableInnSendingCommand(boolean enabled) {
            super("enableInnSending", j1.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(InnConfirmationView innSendingView) {
            innSendingView.setConfirmEnabled(enabled);
        }
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        EnableInnSendingCommand enableInnSendingCommand = new EnableInnSendingCommand(enabled);
        j.b(enableInnSendingCommand);
        if (k != null && !k.isEmpty()) {
            for (InnConfirmationView innSendingView : k)
                innSendingView.setConfirmEnabled(enabled);
            j.a(enableInnSendingCommand);
        }
    }

    /**
     * Holds both strings so that a() passes them in the same order, title then description, to
     * navigateToSelfEmployed. The string given to super is "toFailedScreen".
     */
    public class ToFailedScreenCommand extends i1.b_2<InnConfirmationView> {
        public final String title;
        public final String description;


        ToFailedScreenCommand(String title, String description) {
            super("toFailedScreen", j1.c_2.class);
            this.title = title;
            this.description = description;
        }

        @Override
        public void a(InnConfirmationView innSendingView) {
            innSendingView.navigateToSelfEmployed(title, description);
        }
    }

    @Override
    public void navigateToSelfEmployed(String title, String description) {
        // Both arguments are stored as given, so null title or description values reach the views
        // unchanged.
        ToFailedScreenCommand toFailedScreenCommand = new ToFailedScreenCommand(title, description);
        j.b(toFailedScreenCommand);
        if (k != null && !k.isEmpty()) {
            for (InnConfirmationView innSendingView : k)
                innSendingView.navigateToSelfEmployed(title, description);
            j.a(toFailedScreenCommand);
        }
    }

    /**
     * Carries the visible flag to setLoading.
     */
    public class ShowProgressCommand extends i1.b_2<InnConfirmationView> {
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(InnConfirmationView innSendingView) {
            innSendingView.setLoading(visible);
        }
    }

    @Override
    public void setLoading(boolean visible) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(visible);
        j.b(showProgressCommand);
        if (k != null && !k.isEmpty()) {
            for (InnConfirmationView innSendingView : k)
                innSendingView.setLoading(visible);
            j.a(showProgressCommand);
        }
    }

    /**
     * Replays showToast, whereas ToastShortCommand replays showError.
     */
    public class ToastLongCommand extends i1.b_2<InnConfirmationView> {
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(InnConfirmationView innSendingView) {
            innSendingView.showToast(message);
        }
    }

    @Override
    public void showToast(String message) {
        ToastLongCommand toastLongCommand = new ToastLongCommand(message);
        j.b(toastLongCommand);
        if (k != null && !k.isEmpty()) {
            for (InnConfirmationView innSendingView : k)
                innSendingView.showToast(message);
            j.a(toastLongCommand);
        }
    }

    /**
     * Takes no arguments and replays dismiss; the string given to super is
     * "showNoInternetConnectionError".
     */
    public class ShowNoInternetErrorCommand extends i1.b_2<InnConfirmationView> {

        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);

        }

        @Override
        public void a(InnConfirmationView innSendingView) {
            innSendingView.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // A new command is built per call, so each dismiss reaches j.b as its own object.
        ShowNoInternetErrorCommand showNoInternetErrorCommand = new ShowNoInternetErrorCommand();
        j.b(showNoInternetErrorCommand);
        if (k != null && !k.isEmpty()) {
            for (InnConfirmationView innSendingView : k)
                innSendingView.dismiss();
            j.a(showNoInternetErrorCommand);
        }
    }
}
