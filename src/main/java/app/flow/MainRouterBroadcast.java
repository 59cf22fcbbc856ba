package app.flow;

/**
 * Implements FlowView by wrapping each of its eleven calls in a command object and fanning the
 * call out. Each method builds its command, hands it to j.b, calls the same FlowView method on
 * every view in k, and then hands that same command to j.a. If k is null or empty, only j.b
 * receives the command. Each command's a(view) repeats one FlowView call, so applying a command to
 * a view matches the direct call. Only three commands carry data: a message or a loading flag.
 */
public class MainRouterBroadcast extends i1.a_2<FlowView> implements FlowView {
    @Override
    public void showLoader() {
        // showLoader is carried by OpenHistoryEvent, whose a(view) calls showLoader.
        OpenHistoryEvent command = new OpenHistoryEvent();
        j.b(command);
        // For example, with three views in k, showLoader runs three times and j.a then gets the
        // single command; with k empty, nothing after j.b runs.
        if (k != null && !k.isEmpty()) {
            for (FlowView view : k) {
                view.showLoader();
            }
            j.a(command);
        }
    }

    public class OpenHistoryEvent extends i1.b_2<FlowView> {
        OpenHistoryEvent() {
            super("openHistoryScreen", j1.c_2.class);
        }

        @Override
        public void a(FlowView view) {
            view.showLoader();
        }
    }

    @Override
    public void showErrorMessage() {
        // showErrorMessage is carried by OpenTransfersEvent, a command with no fields.
        OpenTransfersEvent command = new OpenTransfersEvent();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (FlowView view : k) {
                view.showErrorMessage();
            }
            j.a(command);
        }
    }

    public class OpenTransfersEvent extends i1.b_2<FlowView> {
        OpenTransfersEvent() {
            super("openTransfersScreen", j1.c_2.class);
        }

        @Override
        public void a(FlowView view) {
            view.showErrorMessage();
        }
    }

    @Override
    public void hideKeyboard() {
        // hideKeyboard is carried by OpenDraleNorEvent, whose a(view) calls hideKeyboard.
        OpenDraleNorEvent command = new OpenDraleNorEvent();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (FlowView view : k) {
                view.hideKeyboard();
            }
            j.a(command);
        }
    }

    public class OpenDraleNorEvent extends i1.b_2<FlowView> {
        OpenDraleNorEvent() {
            super("openDraleNorScreen", j1.c_2.class);
        }

        @Override
        public void a(FlowView view) {
            view.hideKeyboard();
        }
    }

    @Override
    public void showError(String message) {
        ToastShortEvent command = new ToastShortEvent(message);
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (FlowView view : k) {
                view.showError(message);
            }
            j.a(command);
        }
    }

    /**
     * Keeps the message in a final field, so a(view) repeats showError with the same text. Its
     * constructor is package-private.
     */
    public class ToastShortEvent extends i1.b_2<FlowView> {

        public final String message;

        ToastShortEvent(String msg) {
            super("toastShort", j1.c_2.class);
            message = msg;
        }

        @Override
        public void a(FlowView view) {
            view.showError(message);
        }
    }

    @Override
    public void navigateBack() {
        // navigateBack is carried by OpenInvoiceEvent.
        OpenInvoiceEvent command = new OpenInvoiceEvent();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (FlowView view : k) {
                view.navigateBack();
            }
            j.a(command);
        }
    }

    public class OpenInvoiceEvent extends i1.b_2<FlowView> {
        OpenInvoiceEvent() {
            super("openInvoiceScreen", j1.c_2.class);
        }

        @Override
        public void a(FlowView view) {
            view.navigateBack();
        }
    }

    @Override
    public void hideProgress() {
        // The command here is ToAuthScreenEvent, declared at the end of the class; its a(view)
        // calls hideProgress.
        ToAuthScreenEvent command = new ToAuthScreenEvent();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (FlowView view : k) {
                view.hideProgress();
            }
            j.a(command);
        }
    }

    /**
     * Created by dismiss further down; its a(view) calls dismiss.
     */
    public class ShowNoInternetErrorEvent extends i1.b_2<FlowView> {
        ShowNoInternetErrorEvent() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(FlowView view) {
            view.dismiss();
        }
    }

    @Override
    public void showSuccess() {
        // showSuccess is carried by OpenRequestMoneyEvent.
        OpenRequestMoneyEvent command = new OpenRequestMoneyEvent();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (FlowView view : k) {
                view.showSuccess();
            }
            j.a(command);
        }
    }

    public class OpenRequestMoneyEvent extends i1.b_2<FlowView> {
        OpenRequestMoneyEvent() {
            super("openRequestMoneyScreen", j1.c_2.class);
        }

        @Override
        public void a(FlowView view) {
            view.showSuccess();
        }
    }

    @Override
    public void showContent() {
        // showContent is carried by OpenSplashScreenEvent.
        OpenSplashScreenEvent command = new OpenSplashScreenEvent();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (FlowView view : k) {
                view.showContent();
            }
            j.a(command);
        }
    }

    public class OpenSplashScreenEvent extends i1.b_2<FlowView> {
        OpenSplashScreenEvent() {
            super("openSplashScreen", j1.c_2.class);
        }

        @Override
        public void a(FlowView view) {
            view.showContent();
        }
    }

    @Override
    public void setLoading(boolean inProgress) {
        // The flag is fixed when the command is built: a command from setLoading(true) still
        // applies true in a(view) even after a later setLoading(false) creates its own command.
        ShowProgressEvent command = new ShowProgressEvent(inProgress);
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (FlowView view : k) {
                view.setLoading(inProgress);
            }
            j.a(command);
        }
    }

    /**
     * The only command in this class that passes j1.a_2.class; all the others pass j1.c_2.class.
     */
    public class ShowProgressEvent extends i1.b_2<FlowView> {

        public final boolean inProgress;

        ShowProgressEvent(boolean inProgress) {
            super("showProgress", j1.a_2.class);
            this.inProgress = inProgress;
        }

        @Override
        public void a(FlowView view) {
            view.setLoading(inProgress);
        }
    }

    @Override
    public void showToast(String message) {
        ToastLongEvent command = new ToastLongEvent(message);
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (FlowView view : k) {
                view.showToast(message);
            }
            j.a(command);
        }
    }

    /**
     * Stores the message for showToast, whereas ToastShortEvent repeats showError.
     */
    public class ToastLongEvent extends i1.b_2<FlowView> {

        public final String message;

        ToastLongEvent(String msg) {
            super("toastLong", j1.c_2.class);
            message = msg;
        }

        @Override
        public void a(FlowView view) {
            view.showToast(message);
        }
    }

    @Override
    public void dismiss() {
        // The same ShowNoInternetErrorEvent instance goes to j.b, and to j.a when k has views.
        ShowNoInternetErrorEvent command = new ShowNoInternetErrorEvent();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (FlowView view : k) {
                view.dismiss();
            }
            j.a(command);
        }
    }

    /**
     * Used by hideProgress above; replaying it only calls hideProgress.
     */
    public class ToAuthScreenEvent extends i1.b_2<FlowView> {
        ToAuthScreenEvent() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(FlowView view) {
            view.hideProgress();
        }
    }
}
