/*
 * Records every ChangeEmailView command as an event before passing it to views. Each of the nine
 * methods builds its event from the arguments and gives it to j.b. Then, only when k is non-null
 * and non-empty, it calls the same method on each view in k and gives the event to j.a. The nested
 * events store their arguments in final fields and replay the call on one view through a(...).
 */
package app.login2;

import i1.a_2;
import i1.b_2;

/**
 * View state that queues each command and forwards it to the attached views.
 */
public class LoginViewDispatcher extends a_2<ChangeEmailView> implements ChangeEmailView {

    @Override
    public void showError9(String message) {
        // showError9 uses LoginShowErrorEvent, tagged "showError", while showError below uses
        // LoginToastShortEvent, tagged "toastShort". The tag names and method names cross over, so
        // match them by event class.
        LoginShowErrorEvent event = new LoginShowErrorEvent(message);
        j.b(event);
        // If no view is in k, the loop and j.a are skipped and the method ends after j.b.
        if (k != null && !k.isEmpty()) {
            for (ChangeEmailView view : k) {
                view.showError9(message);
            }
            // Runs once, after every view in k has been called, so a view that throws keeps j.a
            // from running for this event.
            j.a(event);
        }
    }

    @Override
    public void showError(String message) {
        LoginToastShortEvent event = new LoginToastShortEvent(message);
        j.b(event);
        if (k != null && !k.isEmpty()) {
            for (ChangeEmailView view : k) {
                view.showError(message);
            }
            j.a(event);
        }
    }

    @Override
    public void showSuccess() {
        LoginShowSuccessEvent event = new LoginShowSuccessEvent();
        j.b(event);
        if (k != null && !k.isEmpty()) {
            for (ChangeEmailView view : k) {
                view.showSuccess();
            }
            j.a(event);
        }
    }

    @Override
    public void setSendEnabled(boolean valid) {
        // The valid flag is frozen into the event, so setSendEnabled(false) then
        // setSendEnabled(true) makes two events carrying false and then true.
        LoginValidEmailEvent event = new LoginValidEmailEvent(valid);
        j.b(event);
        if (k != null && !k.isEmpty()) {
            for (ChangeEmailView view : k) {
                view.setSendEnabled(valid);
            }
            j.a(event);
        }
    }

    @Override
    public void hideProgress() {
        // hideProgress is recorded as LoginToAuthEvent, tagged "toAuthScreen", whose a(...) calls
        // hideProgress.
        LoginToAuthEvent event = new LoginToAuthEvent();
        j.b(event);
        if (k != null && !k.isEmpty()) {
            for (ChangeEmailView view : k) {
                view.hideProgress();
            }
            j.a(event);
        }
    }

    @Override
    public void hideError() {
        // Takes no arguments, so LoginHideErrorEvent stores nothing and each replay is a plain
        // hideError call.
        LoginHideErrorEvent event = new LoginHideErrorEvent();
        j.b(event);
        if (k != null && !k.isEmpty()) {
            for (ChangeEmailView view : k) {
                view.hideError();
            }
            j.a(event);
        }
    }

    @Override
    public void setLoading(boolean visible) {
        LoginProgressEvent event = new LoginProgressEvent(visible);
        j.b(event);
        if (k != null && !k.isEmpty()) {
            for (ChangeEmailView view : k) {
                view.setLoading(visible);
            }
            j.a(event);
        }
    }

    @Override
    public void showToast(String message) {
        LoginToastLongEvent event = new LoginToastLongEvent(message);
        j.b(event);
        if (k != null && !k.isEmpty()) {
            for (ChangeEmailView view : k) {
                view.showToast(message);
            }
            j.a(event);
        }
    }

    @Override
    public void dismiss() {
        // dismiss() is recorded as LoginNoInternetEvent, tagged "showNoInternetConnectionError".
        LoginNoInternetEvent event = new LoginNoInternetEvent();
        j.b(event);
        if (k != null && !k.isEmpty()) {
            for (ChangeEmailView view : k) {
                view.dismiss();
            }
            j.a(event);
        }
    }

    /**
     * LoginProgressEvent, LoginShowErrorEvent, LoginHideErrorEvent, LoginValidEmailEvent and
     * LoginShowSuccessEvent pass j1.a_2 to the super constructor, and the other four events pass
     * j1.c_2.
     */
    public class LoginProgressEvent extends b_2<ChangeEmailView> {

        public final boolean visible;

        LoginProgressEvent(boolean visible0) {
            super("showProgress", j1.a_2.class);
            this.visible = visible0;
        }

        @Override
        public void a(ChangeEmailView view) {
            view.setLoading(visible);
        }
    }

    public class LoginNoInternetEvent extends b_2<ChangeEmailView> {

        LoginNoInternetEvent() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(ChangeEmailView view) {
            view.dismiss();
        }
    }

    public class LoginShowErrorEvent extends b_2<ChangeEmailView> {

        /**
         * Holds the message given to showError9, and a(...) passes it back to showError9, not
         * showError.
         */
        public final String s;

        LoginShowErrorEvent(String s0) {
            super("showError", j1.a_2.class);
            this.s = s0;
        }

        @Override
        public void a(ChangeEmailView view) {
            view.showError9(s);
        }
    }

    public class LoginToAuthEvent extends b_2<ChangeEmailView> {

        LoginToAuthEvent() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(ChangeEmailView view) {
            view.hideProgress();
        }
    }

    public class LoginHideErrorEvent extends b_2<ChangeEmailView> {

        LoginHideErrorEvent() {
            super("hideError", j1.a_2.class);
        }

        @Override
        public void a(ChangeEmailView view) {
            view.hideError();
        }
    }

    /**
     * Built by showError, and its a(...) calls showError with the stored message.
     */
    public class LoginToastShortEvent extends b_2<ChangeEmailView> {

        public final String message;

        LoginToastShortEvent(String message0) {
            super("toastShort", j1.c_2.class);
            this.message = message0;
        }

        @Override
        public void a(ChangeEmailView view) {
            view.showError(message);
        }
    }

    public class LoginValidEmailEvent extends b_2<ChangeEmailView> {

        public final boolean valid;

        LoginValidEmailEvent(boolean valid0) {
            super("validEmail", j1.a_2.class);
            this.valid = valid0;
        }

        @Override
        public void a(ChangeEmailView view) {
            view.setSendEnabled(valid);
        }
    }

    /**
     * Built by showToast and replayed through showToast with the stored message.
     */
    public class LoginToastLongEvent extends b_2<ChangeEmailView> {

        public final String message;

        LoginToastLongEvent(String message0) {
            super("toastLong", j1.c_2.class);
            this.message = message0;
        }

        @Override
        public void a(ChangeEmailView view) {
            view.showToast(message);
        }
    }

    /**
     * Carries no data, so every replay calls showSuccess with no arguments.
     */
    public class LoginShowSuccessEvent extends b_2<ChangeEmailView> {

        LoginShowSuccessEvent() {
            super("showSuccess", j1.a_2.class);
        }

        @Override
        public void a(ChangeEmailView view) {
            view.showSuccess();
        }
    }

}
