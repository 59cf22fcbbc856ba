/*
 * Implements PresenterView by turning each of its six calls into a matching nested command object
 * and forwarding the call to every view in this.k. Every method keeps the same order: build the
 * command, pass it to this.j.b, return if this.k is null or empty, call the same method on each
 * view, then pass the same command to this.j.a. Each command class stores any call arguments in
 * final fields and replays that single call on one view through a(view).
 */
package app.cashbox;

import i1.a_2;
import i1.b_2;

// Each call is queued as a command, passed to the attached views, and marked applied once they got it.
public class CashboxDispatcher extends a_2<PresenterView> implements PresenterView {

    @Override
    public void showError(String message) {
        ToastShortCommand command = new ToastShortCommand(message);

        this.j.b(command);

        // With no views the method returns right after this.j.b, so this.j.a is never reached for
        // that command; every method here follows this rule.
        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (PresenterView v : this.k) {
            v.showError(message);
        }
        // Reached only after the loop ends; if a view throws, the exception leaves the method and
        // this.j.a is skipped.
        this.j.a(command);
    }

    @Override
    public void loadData() {
        SetupMainCommand command = new SetupMainCommand();

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (PresenterView v : this.k) {
            v.loadData();
        }
        this.j.a(command);
    }

    @Override
    public void hideProgress() {
        // hideProgress builds a ToAuthScreenCommand, whose a(view) calls hideProgress, so the
        // "toAuthScreen" tag goes with this method.
        ToAuthScreenCommand command = new ToAuthScreenCommand();

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (PresenterView v : this.k) {
            v.hideProgress();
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

        for (PresenterView v : this.k) {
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

        for (PresenterView v : this.k) {
            v.showToast(message);
        }
        this.j.a(command);
    }

    @Override
    public void dismiss() {
        // Likewise dismiss pairs with ShowNoInternetCommand, whose a(view) calls dismiss.
        ShowNoInternetCommand command = new ShowNoInternetCommand();

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (PresenterView v : this.k) {
            v.dismiss();
        }
        this.j.a(command);
    }

    /**
     * Each command passes a tag string and a class to b_2; SetupMainCommand and
     * ShowProgressCommand pass j1.a_2.class, the other four pass j1.c_2.class.
     */
    public class SetupMainCommand extends b_2<PresenterView> {
        SetupMainCommand() {
            super("setupMain", j1.a_2.class);
        }

        @Override
        public void a(PresenterView v) {
            v.loadData();
        }
    }

    public class ToAuthScreenCommand extends b_2<PresenterView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(PresenterView v) {
            v.hideProgress();
        }
    }

    public class ShowProgressCommand extends b_2<PresenterView> {
        /**
         * Final and set once, so a replay passes the same value the original setLoading call
         * received.
         */
        public final boolean show;

        ShowProgressCommand(boolean show) {
            super("showProgress", j1.a_2.class);
            this.show = show;
        }

        @Override
        public void a(PresenterView v) {
            v.setLoading(show);
        }
    }

    public class ToastLongCommand extends b_2<PresenterView> {
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(PresenterView v) {
            v.showToast(message);
        }
    }

    public class ToastShortCommand extends b_2<PresenterView> {
        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(PresenterView v) {
            v.showError(message);
        }
    }

    public class ShowNoInternetCommand extends b_2<PresenterView> {
        ShowNoInternetCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(PresenterView v) {
            v.dismiss();
        }
    }
}
