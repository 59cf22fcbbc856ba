/*
 * Implements LoginView by turning each of its seven calls into a matching nested command object
 * and forwarding the call to every view in this.k. Every method keeps the same order: build the
 * command, pass it to this.j.b, return if this.k is null or empty, call the same method on each
 * view, then pass the same command to this.j.a. Each command class keeps any call argument in a
 * final field and replays that one call on a view through a(view).
 */
package app.login;

import i1.a_2;
import i1.b_2;

// Each call is queued as a command, passed to the attached views, and marked applied once they got it.
public class LoginDispatcher extends a_2<LoginView> implements LoginView {

    @Override
    public void showError(String message) {
        // The message goes into the command, so a replay shows the same text.
        ToastShortCommand command = new ToastShortCommand(message);

        this.j.b(command);

        // With no views the method returns after this.j.b, so this.j.a is not called for that
        // command; all seven methods share this rule.
        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (LoginView v : this.k) {
            v.showError(message);
        }
        // Reached only when the loop ends; an exception from a view leaves the method before
        // this.j.a.
        this.j.a(command);
    }

    @Override
    public void hideProgress() {
        // hideProgress builds ToAuthScreenCommand, whose a(view) calls hideProgress back, so the
        // "toAuthScreen" tag goes with this method.
        ToAuthScreenCommand command = new ToAuthScreenCommand();

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (LoginView v : this.k) {
            v.hideProgress();
        }
        this.j.a(command);
    }

    @Override
    public void toLogin() {
        ToLoginCommand command = new ToLoginCommand();

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (LoginView v : this.k) {
            v.toLogin();
        }
        this.j.a(command);
    }

    @Override
    public void toRegistration() {
        ToRegistrationCommand command = new ToRegistrationCommand();

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (LoginView v : this.k) {
            v.toRegistration();
        }
        this.j.a(command);
    }

    @Override
    public void setLoading(boolean show) {
        ShowProgressCommand command = new ShowProgressCommand(show);

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (LoginView v : this.k) {
            v.setLoading(show);
        }
        this.j.a(command);
    }

    @Override
    public void showToast(String message) {
        ToastLongCommand command = new ToastLongCommand(message);

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (LoginView v : this.k) {
            v.showToast(message);
        }
        this.j.a(command);
    }

    @Override
    public void dismiss() {
        // dismiss pairs with ShowNoInternetCommand, whose a(view) calls dismiss.
        ShowNoInternetCommand command = new ShowNoInternetCommand();

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (LoginView v : this.k) {
            v.dismiss();
        }
        this.j.a(command);
    }

    /**
     * Each command passes a tag string and a class to b_2; only ShowProgressCommand uses
     * j1.a_2.class, the other six use j1.c_2.class.
     */
    public class ToLoginCommand extends b_2<LoginView> {
        ToLoginCommand() {
            super("toLogin", j1.c_2.class);
        }

        @Override
        public void a(LoginView v) {
            v.toLogin();
        }
    }

    public class ToAuthScreenCommand extends b_2<LoginView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(LoginView v) {
            v.hideProgress();
        }
    }

    public class ToRegistrationCommand extends b_2<LoginView> {
        ToRegistrationCommand() {
            super("toRegistration", j1.c_2.class);
        }

        @Override
        public void a(LoginView v) {
            v.toRegistration();
        }
    }

    public class ShowProgressCommand extends b_2<LoginView> {
        /**
         * Final and set once, so replaying passes the same show value the setLoading call got.
         */
        public final boolean show;

        ShowProgressCommand(boolean show) {
            super("showProgress", j1.a_2.class);
            this.show = show;
        }

        @Override
        public void a(LoginView v) {
            v.setLoading(show);
        }
    }

    public class ToastLongCommand extends b_2<LoginView> {
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(LoginView v) {
            v.showToast(message);
        }
    }

    public class ToastShortCommand extends b_2<LoginView> {
        /**
         * ToastShortCommand replays showError with the stored message, while ToastLongCommand
         * replays showToast.
         */
        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(LoginView v) {
            v.showError(message);
        }
    }

    public class ShowNoInternetCommand extends b_2<LoginView> {
        ShowNoInternetCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(LoginView v) {
            v.dismiss();
        }
    }
}
