/*
 * Implements PaymentView by turning each call into a command object that keeps the call's
 * arguments and repeats that same call on a given PaymentView through its a(view) method. Every
 * public method follows one order: it builds the command, passes it to j.b, calls the same method
 * on each view in k, and passes it to j.a only if k held at least one view. The commands are inner
 * classes, so each one is tied to the dispatcher instance that built it.
 */
package app.payment;

/**
 * View state of {@link PaymentView}: each call is wrapped into a command, passed to the
 * command list {@code j} and forwarded to the attached views in {@code k}.
 */
public class PaymentViewDispatcher extends i1.a_2<PaymentView> implements PaymentView {
    /**
     * Keeps the message for showError under tag "toastShort" with class j1.c_2.
     */
    public class ToastShortCommand extends i1.b_2<PaymentView> {
        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(PaymentView mvpView) {
            mvpView.showError(message);
        }
    }

    /**
     * With two views in k, showError("x") calls showError("x") on both and then calls j.a once.
     * With k null or empty, only j.b receives the command and no view is called.
     */
    @Override
    public void showError(String message) {
        PaymentViewDispatcher.ToastShortCommand command = new PaymentViewDispatcher.ToastShortCommand(message);
        j.b(command);
        // The null check runs first, so a null k is handled like an empty one rather than failing
        // inside isEmpty().
        boolean values_not_empty = (k != null) && !k.isEmpty();
        if (values_not_empty) {
            for (PaymentView mvpView : k) {
                mvpView.showError(message);
            }
            j.a(command);
        }
    }

    /**
     * Tagged "toAuthScreen". Its a(view) calls hideProgress, the method that creates it, and it
     * carries no arguments.
     */
    public class ToAuthScreenCommand extends i1.b_2<PaymentView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(PaymentView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        PaymentViewDispatcher.ToAuthScreenCommand command = new PaymentViewDispatcher.ToAuthScreenCommand();
        j.b(command);
        boolean values_not_empty = (k != null) && !k.isEmpty();
        if (values_not_empty) {
            for (PaymentView mvpView : k) {
                mvpView.hideProgress();
            }
            j.a(command);
        }
    }

    public class ShowProgressCommand extends i1.b_2<PaymentView> {
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            // Within this dispatcher, only this command passes j1.a_2 instead of j1.c_2 to the
            // superclass.
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(PaymentView mvpView) {
            mvpView.setLoading(visible);
        }
    }

    @Override
    public void setLoading(boolean visible) {
        PaymentViewDispatcher.ShowProgressCommand command = new PaymentViewDispatcher.ShowProgressCommand(visible);
        j.b(command);
        boolean values_not_empty = (k != null) && !k.isEmpty();
        if (values_not_empty) {
            for (PaymentView mvpView : k) {
                mvpView.setLoading(visible);
            }
            j.a(command);
        }
    }

    /**
     * Keeps the message for showToast under tag "toastLong".
     */
    public class ToastLongCommand extends i1.b_2<PaymentView> {
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(PaymentView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void showToast(String message) {
        PaymentViewDispatcher.ToastLongCommand command = new PaymentViewDispatcher.ToastLongCommand(message);
        j.b(command);
        boolean values_not_empty = (k != null) && !k.isEmpty();
        if (values_not_empty) {
            for (PaymentView mvpView : k) {
                mvpView.showToast(message);
            }
            j.a(command);
        }
    }

    /**
     * Tagged "showNoInternetConnectionError". Its a(view) calls dismiss and it holds no arguments.
     */
    public class ShowNoInternetErrorCommand extends i1.b_2<PaymentView> {
        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(PaymentView mvpView) {
            mvpView.dismiss();
        }
    }

    @Override
    public void dismiss() {
        PaymentViewDispatcher.ShowNoInternetErrorCommand command = new PaymentViewDispatcher.ShowNoInternetErrorCommand();
        j.b(command);
        boolean values_not_empty = (k != null) && !k.isEmpty();
        if (values_not_empty) {
            for (PaymentView mvpView : k) {
                mvpView.dismiss();
            }
            j.a(command);
        }
    }
}
