/*
 * Implements PinCodeChangeView2 by turning each of its eight calls into a command object and
 * fanning the call out to views. Every method follows the same order: build the command, pass it
 * to j.b, call the same method directly on each view in k, then pass the same command to j.a. When
 * k is null or empty, only j.b sees the command and no view is called. Each command's a(view)
 * repeats exactly one view method with the argument it stored, so applying a command to a view has
 * the same effect as the direct call.
 */
package app.codeconfirm;

public class CodeConfirmRouterBroadcast extends i1.a_2<PinCodeChangeView2> implements PinCodeChangeView2 {
    @Override
    public void showError(String message) {
        ToastShortEvent command = new ToastShortEvent(message);
        j.b(command);
        // The null check runs before isEmpty, so a null k skips the loop without an exception. For
        // example, with two views in k, showError("x") reaches both views and then j.a once; with
        // k empty, only j.b runs.
        if (k != null && !k.isEmpty()) {
            for (PinCodeChangeView2 view : k) {
                view.showError(message);
            }
            j.a(command);
        }
    }

    /**
     * Non-static inner class, so each instance holds its enclosing broadcast. It passes
     * j1.c_2.class, as do the hideProgress, showToast and dismiss commands; the other four
     * commands pass j1.a_2.class.
     */
    public class ToastShortEvent extends i1.b_2<PinCodeChangeView2> {

        /**
         * Final, so a(view) always repeats showError with the text given when the command was
         * built.
         */
        public final String message;

        ToastShortEvent(String msg) {
            super("toastShort", j1.c_2.class);
            message = msg;
        }

        @Override
        public void a(PinCodeChangeView2 view) {
            view.showError(message);
        }
    }

    @Override
    public void showEnterNewPin() {
        // A fresh command is built on each call, and that one instance goes to both j.b and j.a.
        ToNotEqualCodeStateEvent command = new ToNotEqualCodeStateEvent();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (PinCodeChangeView2 view : k) {
                view.showEnterNewPin();
            }
            j.a(command);
        }
    }

    public class ToNotEqualCodeStateEvent extends i1.b_2<PinCodeChangeView2> {
        ToNotEqualCodeStateEvent() {
            super("toNotEqualCodeState", j1.a_2.class);
        }

        @Override
        public void a(PinCodeChangeView2 view) {
            // This command carries no fields; replaying it only calls showEnterNewPin.
            view.showEnterNewPin();
        }
    }

    @Override
    public void hideProgress() {
        // The command used here is ToAuthScreenEvent, whose a(view) calls hideProgress. Keep the
        // two in step when changing either one.
        ToAuthScreenEvent command = new ToAuthScreenEvent();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (PinCodeChangeView2 view : k) {
                view.hideProgress();
            }
            j.a(command);
        }
    }

    public class ToAuthScreenEvent extends i1.b_2<PinCodeChangeView2> {
        ToAuthScreenEvent() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(PinCodeChangeView2 view) {
            view.hideProgress();
        }
    }

    @Override
    public void showConfirmNewPin() {
        // Uses ToConfirmStateEvent, which replays showConfirmNewPin and passes j1.a_2.class.
        ToConfirmStateEvent command = new ToConfirmStateEvent();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (PinCodeChangeView2 view : k) {
                view.showConfirmNewPin();
            }
            j.a(command);
        }
    }

    public class ToConfirmStateEvent extends i1.b_2<PinCodeChangeView2> {
        ToConfirmStateEvent() {
            super("toConfirmState", j1.a_2.class);
        }

        @Override
        public void a(PinCodeChangeView2 view) {
            view.showConfirmNewPin();
        }
    }

    @Override
    public void showSuccess() {
        // Uses ToSuccessChangingStateEvent, whose a(view) calls showSuccess.
        ToSuccessChangingStateEvent command = new ToSuccessChangingStateEvent();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (PinCodeChangeView2 view : k) {
                view.showSuccess();
            }
            j.a(command);
        }
    }

    public class ToSuccessChangingStateEvent extends i1.b_2<PinCodeChangeView2> {
        ToSuccessChangingStateEvent() {
            super("toSuccessChangingState", j1.a_2.class);
        }

        @Override
        public void a(PinCodeChangeView2 view) {
            view.showSuccess();
        }
    }

    @Override
    public void setLoading(boolean inProgress) {
        // The flag is copied into the command, so a command built by setLoading(true) still
        // applies true even after a later setLoading(false) builds its own command.
        ShowProgressEvent command = new ShowProgressEvent(inProgress);
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (PinCodeChangeView2 view : k) {
                view.setLoading(inProgress);
            }
            j.a(command);
        }
    }

    public class ShowProgressEvent extends i1.b_2<PinCodeChangeView2> {

        public final boolean inProgress;

        ShowProgressEvent(boolean inProgress) {
            super("showProgress", j1.a_2.class);
            this.inProgress = inProgress;
        }

        @Override
        public void a(PinCodeChangeView2 view) {
            view.setLoading(inProgress);
        }
    }

    @Override
    public void showToast(String message) {
        ToastLongEvent command = new ToastLongEvent(message);
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (PinCodeChangeView2 view : k) {
                view.showToast(message);
            }
            j.a(command);
        }
    }

    /**
     * Stores the message for showToast, while ToastShortEvent above repeats showError instead.
     */
    public class ToastLongEvent extends i1.b_2<PinCodeChangeView2> {

        public final String message;

        ToastLongEvent(String msg) {
            super("toastLong", j1.c_2.class);
            message = msg;
        }

        @Override
        public void a(PinCodeChangeView2 view) {
            view.showToast(message);
        }
    }

    @Override
    public void dismiss() {
        // dismiss travels as ShowNoInternetErrorEvent, whose a(view) calls dismiss.
        ShowNoInternetErrorEvent command = new ShowNoInternetErrorEvent();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (PinCodeChangeView2 view : k) {
                view.dismiss();
            }
            j.a(command);
        }
    }

    public class ShowNoInternetErrorEvent extends i1.b_2<PinCodeChangeView2> {
        ShowNoInternetErrorEvent() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(PinCodeChangeView2 view) {
            view.dismiss();
        }
    }
}
