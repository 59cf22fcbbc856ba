/*
 * Implements WithdrawalReminderView by pairing each view method with a command class that holds
 * that method's argument. A method first passes its command to this.j.b, then calls the same
 * method on every element of this.k, and finally passes the command to this.j.a. Each command's
 * a() calls one view method with the stored value. Pairing goes by the called method, not the
 * class name: hideProgress uses ToAuthScreenCommand, dismissReminder uses ToTransferScreenCommand
 * and dismiss uses ShowNoInternetErrorCommand.
 */
package app.withdrawal;


import java.util.Iterator;

// Forwards each call to the attached views and records it as a command for views attached later.
public class AuthPresenter extends i1.a_2<WithdrawalReminderView> implements WithdrawalReminderView {

    @Override
    public void showError(String message) {
        AuthPresenter.ToastShortCommand cmd = new AuthPresenter.ToastShortCommand(message);
        // b is reached on every call, before the views; a is reached only when k is non-null and
        // non-empty and only after each view has been called, so with no views the command goes to
        // b alone.
        this.j.b(cmd);
        if(this.k != null && !this.k.isEmpty()) {
            Iterator<WithdrawalReminderView> iterator = this.k.iterator();

            // Each element of k receives showError with the same message, in iteration order.
            while(iterator.hasNext()) {
                WithdrawalReminderView v = iterator.next();
                v.showError(message);
            }

            this.j.a(cmd);
        }

    }

    @Override
    public void hideProgress() {
        // Recorded as a ToAuthScreenCommand, whose a() calls hideProgress.
        AuthPresenter.ToAuthScreenCommand cmd = new AuthPresenter.ToAuthScreenCommand();
        this.j.b(cmd);
        if(this.k != null && !this.k.isEmpty()) {
            Iterator<WithdrawalReminderView> iterator = this.k.iterator();

            while(iterator.hasNext()) {
                WithdrawalReminderView v = iterator.next();
                v.hideProgress();
            }

            this.j.a(cmd);
        }

    }

    @Override
    public void dismissReminder() {
        // dismissReminder is recorded as a ToTransferScreenCommand, whose a() calls
        // dismissReminder, so applying it repeats this call.
        AuthPresenter.ToTransferScreenCommand cmd = new AuthPresenter.ToTransferScreenCommand();
        this.j.b(cmd);
        if(this.k != null && !this.k.isEmpty()) {
            Iterator<WithdrawalReminderView> iterator = this.k.iterator();

            while(iterator.hasNext()) {
                WithdrawalReminderView v = iterator.next();
                v.dismissReminder();
            }

            this.j.a(cmd);
        }

    }

    @Override
    public void setLoading(boolean visible) {
        AuthPresenter.ShowProgressCommand cmd = new AuthPresenter.ShowProgressCommand(visible);
        this.j.b(cmd);
        if(this.k != null && !this.k.isEmpty()) {
            Iterator<WithdrawalReminderView> iterator = this.k.iterator();

            while(iterator.hasNext()) {
                WithdrawalReminderView v = iterator.next();
                v.setLoading(visible);
            }

            this.j.a(cmd);
        }

    }

    @Override
    public void showToast(String message) {
        AuthPresenter.ToastLongCommand cmd = new AuthPresenter.ToastLongCommand(message);
        this.j.b(cmd);
        if(this.k != null && !this.k.isEmpty()) {
            Iterator<WithdrawalReminderView> iterator = this.k.iterator();

            while(iterator.hasNext()) {
                WithdrawalReminderView v = iterator.next();
                v.showToast(message);
            }

            this.j.a(cmd);
        }

    }

    @Override
    public void dismiss() {
        // dismiss is recorded as a ShowNoInternetErrorCommand, whose a() calls dismiss.
        AuthPresenter.ShowNoInternetErrorCommand cmd = new AuthPresenter.ShowNoInternetErrorCommand();
        this.j.b(cmd);
        if(this.k != null && !this.k.isEmpty()) {
            Iterator<WithdrawalReminderView> iterator = this.k.iterator();

            while(iterator.hasNext()) {
                WithdrawalReminderView v = iterator.next();
                v.dismiss();
            }

            this.j.a(cmd);
        }

    }

    /**
     * An inner, non-static class, so each command holds a reference to the AuthPresenter that
     * created it; the package-private constructor limits creation to app.withdrawal code.
     */
    public class ToastShortCommand extends i1.b_2<WithdrawalReminderView> {
        /**
         * Final and assigned once, so a() passes the exact string showError received, including
         * null.
         */
        public final String message;

        ToastShortCommand(String message) {
            // ToastLongCommand, ToAuthScreenCommand, ToTransferScreenCommand and
            // ShowNoInternetErrorCommand also pass j1.c_2.class; only ShowProgressCommand passes
            // j1.a_2.class.
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(WithdrawalReminderView v) {
            // Calls showError, not showToast; showToast is paired with ToastLongCommand.
            v.showError(this.message);
        }
    }

    public class ToastLongCommand extends i1.b_2<WithdrawalReminderView> {
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(WithdrawalReminderView v) {
            v.showToast(this.message);
        }
    }

    public class ShowProgressCommand extends i1.b_2<WithdrawalReminderView> {
        /**
         * Stored as a primitive, so a() gives setLoading exactly the true or false it originally
         * received.
         */
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(WithdrawalReminderView v) {
            v.setLoading(this.visible);
        }
    }

    public class ToAuthScreenCommand extends i1.b_2<WithdrawalReminderView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(WithdrawalReminderView v) {
            v.hideProgress();
        }
    }

    public class ToTransferScreenCommand extends i1.b_2<WithdrawalReminderView> {
        ToTransferScreenCommand() {
            super("toTransferScreen", j1.c_2.class);
        }

        @Override
        public void a(WithdrawalReminderView v) {
            v.dismissReminder();
        }
    }

    public class ShowNoInternetErrorCommand extends i1.b_2<WithdrawalReminderView> {
        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(WithdrawalReminderView v) {
            v.dismiss();
        }
    }
}
