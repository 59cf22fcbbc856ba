/*
 * Implements AuthView by turning each call into a command object and repeating the call on the
 * AuthView elements held in k. Every method follows one order: the command goes to j.b first, then
 * the call is repeated on each element of k, and only when k is non-null and non-empty is the same
 * command handed to j.a afterwards. Each nested command class stores the call's arguments in final
 * fields, passes a string tag and a class literal to its superclass, and in a(view) repeats the
 * original call on whichever view it is given.
 */
package app.auth8;

import com.daltario.android.presentation.auth.AuthFlow;

import java.util.Iterator;

public class AuthViewDispatcher extends i1.a_2<AuthView> implements AuthView {
    @Override
    public void showError(String message) {
        ToastShortCommand command = new ToastShortCommand(message);
        this.j.b(command);
        // With k null or empty, both the loop and the j.a call are skipped, so the command reaches
        // only j.b.
        if (this.k != null && !this.k.isEmpty()) {
            // The iterator is raw, so each element is cast to AuthView; an element of any other
            // type throws ClassCastException.
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                AuthView view = (AuthView) iterator.next();
                view.showError(message);
            }

            this.j.a(command);
        }
    }

    @Override
    public void hideProgress() {
        AuthViewDispatcher.ToAuthScreenCommand command = new AuthViewDispatcher.ToAuthScreenCommand();
        this.j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                AuthView view = (AuthView) iterator.next();
                view.hideProgress();
            }

            this.j.a(command);
        }
    }

    @Override
    public void setupPasswordValid(boolean isValid) {
        AuthViewDispatcher.SetupPasswordValidCommand command = new AuthViewDispatcher.SetupPasswordValidCommand(isValid);
        this.j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                AuthView view = (AuthView) iterator.next();
                view.setupPasswordValid(isValid);
            }

            this.j.a(command);
        }
    }

    @Override
    public void openPasswordConfirmation(String phone, long confirmLength, String code, AuthFlow authFlow) {
        AuthViewDispatcher.OpenPasswordConfirmationCommand command = new AuthViewDispatcher.OpenPasswordConfirmationCommand(phone, confirmLength, code, authFlow);
        this.j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                AuthView view = (AuthView) iterator.next();
                view.openPasswordConfirmation(phone, confirmLength, code, authFlow);
            }

            this.j.a(command);
        }
    }

    @Override
    public void setLoading(boolean isEnable) {
        AuthViewDispatcher.ShowProgressCommand command = new AuthViewDispatcher.ShowProgressCommand(isEnable);
        this.j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                AuthView view = (AuthView) iterator.next();
                view.setLoading(isEnable);
            }

            this.j.a(command);
        }
    }

    @Override
    public void setupAuthFlow(AuthFlow authFlow) {
        AuthViewDispatcher.SetupAuthFlowCommand command = new AuthViewDispatcher.SetupAuthFlowCommand(authFlow);
        this.j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                AuthView view = (AuthView) iterator.next();
                view.setupAuthFlow(authFlow);
            }

            this.j.a(command);
        }
    }

    @Override
    public void showToast(String text) {
        AuthViewDispatcher.ToastLongCommand command = new AuthViewDispatcher.ToastLongCommand(text);
        this.j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                AuthView view = (AuthView) iterator.next();
                view.showToast(text);
            }

            this.j.a(command);
        }
    }

    @Override
    public void dismiss() {
        AuthViewDispatcher.ShowNoInternetErrorCommand command = new AuthViewDispatcher.ShowNoInternetErrorCommand();
        this.j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                AuthView view = (AuthView) iterator.next();
                view.dismiss();
            }

            this.j.a(command);
        }
    }

    /**
     * Each command sets its tag and class literal once in the constructor; because its fields are
     * final, a command always replays exactly the arguments it was built with.
     */
    public class ToastLongCommand extends i1.b_2<AuthView> {
        public final String text;

        ToastLongCommand(String text) {
            super("toastLong", j1.c_2.class);
            this.text = text;
        }

        @Override
        public void a(AuthView view) {
            view.showToast(this.text);
        }
    }

    /**
     * Carries no arguments, so every instance replays the same hideProgress call.
     */
    public class ToAuthScreenCommand extends i1.b_2<AuthView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(AuthView view) {
            view.hideProgress();
        }
    }

    public class ToastShortCommand extends i1.b_2<AuthView> {
        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(AuthView view) {
            view.showError(this.message);
        }
    }

    public class SetupPasswordValidCommand extends i1.b_2<AuthView> {
        public final boolean isValid;

        SetupPasswordValidCommand(boolean isValid) {
            // Passes j1.a_2.class, unlike the j1.c_2.class used by the toast, hideProgress,
            // dismiss and password-confirmation commands in this class.
            super("setupPasswordValid", j1.a_2.class);
            this.isValid = isValid;
        }

        @Override
        public void a(AuthView view) {
            view.setupPasswordValid(this.isValid);
        }
    }

    public class SetupAuthFlowCommand extends i1.b_2<AuthView> {
        public final AuthFlow authFlow;

        SetupAuthFlowCommand(AuthFlow authFlow) {
            super("setupAuthFlow", j1.a_2.class);
            this.authFlow = authFlow;
        }

        @Override
        public void a(AuthView view) {
            view.setupAuthFlow(this.authFlow);
        }
    }

    public class ShowProgressCommand extends i1.b_2<AuthView> {
        public final boolean isLoading;

        ShowProgressCommand(boolean isLoading) {
            super("showProgress", j1.a_2.class);
            this.isLoading = isLoading;
        }

        @Override
        public void a(AuthView view) {
            view.setLoading(this.isLoading);
        }
    }

    public class ShowNoInternetErrorCommand extends i1.b_2<AuthView> {
        ShowNoInternetErrorCommand() {
            // The tag "showNoInternetConnectionError" is paired with a replay of dismiss, and a()
            // calls nothing else.
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(AuthView view) {
            view.dismiss();
        }
    }

    public class OpenPasswordConfirmationCommand extends i1.b_2<AuthView> {
        public final String email;
        public final long expiresAt;
        public final String secret;
        public final AuthFlow authFlow;

        OpenPasswordConfirmationCommand(String email, long expiresAt, String secret, AuthFlow authFlow) {
            super("openPasswordConfirmation", j1.c_2.class);
            this.email = email;
            this.expiresAt = expiresAt;
            this.secret = secret;
            this.authFlow = authFlow;
        }

        @Override
        public void a(AuthView view) {
            view.openPasswordConfirmation(this.email, this.expiresAt, this.secret, this.authFlow);
        }
    }
}
