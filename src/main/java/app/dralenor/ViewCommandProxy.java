/*
 * Uses the same proxy scheme for IxmeNiaErrorView. Each method creates a command holding its
 * arguments, passes it to j.b, calls the matching method on each view in k, and then passes the
 * command to j.a. The loop and the j.a call run only when k is non-null and non-empty. Each nested
 * command's a(view) reissues exactly one IxmeNiaErrorView call with the stored values.
 */
package app.dralenor;


/**
 * Forwards each IxmeNiaErrorView call to every attached view and records it as a command in
 * viewCommands.
 */
public class ViewCommandProxy extends i1.a_2<IxmeNiaErrorView> implements IxmeNiaErrorView {

    /**
     * closeScreen is carried by the command tagged "tryAgain", whose a(view) calls closeScreen.
     */
    @Override
    public void closeScreen() {
        TryAgainCommand command = new TryAgainCommand();
        j.b(command);
        // With no views attached, closeScreen reaches no view and j.a is skipped, but j.b has
        // already received the command.
        if (k != null && !k.isEmpty()) {
            for (IxmeNiaErrorView view: k) {
                view.closeScreen();
            }
            j.a(command);
        }
    }

    /**
     * s is kept in ToastShortCommand.s, so a replay calls showError with the same string.
     */
    @Override
    public void showError(String s) {
        ToastShortCommand command = new ToastShortCommand(s);
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (IxmeNiaErrorView view: k) {
                view.showError(s);
            }
            j.a(command);
        }
    }

    /**
     * Tagged "toAuthScreen"; a replay calls hideProgress.
     */
    @Override
    public void hideProgress() {
        ToAuthScreenCommand command = new ToAuthScreenCommand();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (IxmeNiaErrorView view: k) {
                view.hideProgress();
            }
            j.a(command);
        }
    }

    /**
     * isLoading is stored in ShowProgressCommand.show. That command alone uses j1.a_2; every other
     * command in this proxy uses j1.c_2.
     */
    @Override
    public void setLoading(boolean isLoading) {
        ShowProgressCommand command = new ShowProgressCommand(isLoading);
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (IxmeNiaErrorView view: k) {
                view.setLoading(isLoading);
            }
            j.a(command);
        }
    }

    /**
     * s goes into ToastLongCommand and is replayed through showToast.
     */
    @Override
    public void showToast(String s) {
        ToastLongCommand command = new ToastLongCommand(s);
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (IxmeNiaErrorView view: k) {
                view.showToast(s);
            }
            j.a(command);
        }
    }

    /**
     * Tagged "showNoInternetConnectionError"; its a(view) calls dismiss.
     */
    @Override
    public void dismiss() {
        ShowNoInternetCommand command = new ShowNoInternetCommand();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (IxmeNiaErrorView view: k) {
                view.dismiss();
            }
            j.a(command);
        }
    }

    /**
     * Carries no state and only replays closeScreen.
     */
    public class TryAgainCommand extends i1.b_2<IxmeNiaErrorView> {
        TryAgainCommand() {
            super("tryAgain", j1.c_2.class);
        }

        @Override
        public void a(IxmeNiaErrorView view) {
            view.closeScreen();
        }
    }

    public class ToastLongCommand extends i1.b_2<IxmeNiaErrorView> {
        public final String s;

        ToastLongCommand(String s) {
            super("toastLong", j1.c_2.class);
            this.s = s;
        }

        @Override
        public void a(IxmeNiaErrorView view) {
            view.showToast(this.s);
        }

    }

    public class ToastShortCommand extends i1.b_2<IxmeNiaErrorView> {
        public final String s;

        ToastShortCommand(String s) {
            super("toastShort", j1.c_2.class);
            this.s = s;
        }

        @Override
        public void a(IxmeNiaErrorView view) {
            view.showError(this.s);
        }

    }

    public class ShowProgressCommand extends i1.b_2<IxmeNiaErrorView> {
        public final boolean show;

        ShowProgressCommand(boolean show) {
            super("showProgress", j1.a_2.class);
            this.show = show;
        }

        @Override
        public void a(IxmeNiaErrorView view) {
            view.setLoading(this.show);
        }

    }

    public class ShowNoInternetCommand extends i1.b_2<IxmeNiaErrorView> {
        ShowNoInternetCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(IxmeNiaErrorView view) {
            view.dismiss();
        }
    }

    public class ToAuthScreenCommand extends i1.b_2<IxmeNiaErrorView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(IxmeNiaErrorView view) {
            view.hideProgress();
        }

    }
}
