/*
 * Implements CancelDealView by turning each call into a command object that stores the call's
 * arguments and can replay that call on a view. Every method follows one sequence: build the
 * command and pass it to j.b. Then, only if k is non-null and non-empty, it calls the same method
 * on each view in k and passes the command to j.a. With no views in k, j.b still receives the
 * command. Each nested command's a method replays one view method with its stored values.
 */
package app.auth.view;


import java.util.Set;

// Records each command in the view state and forwards it to every attached view.
public class AuthViewDispatcher extends i1.a_2<CancelDealView> implements CancelDealView {

    /**
     * The flag is copied into a ShowProgressCommand, so the stored command replays the same value:
     * setLoading(true) with two views in k calls setLoading(true) on both, then hands the command
     * to j.a once.
     */
    @Override
    public void setLoading(boolean loading) {
        i1.b_2<CancelDealView> command = new AuthViewDispatcher.ShowProgressCommand(loading);
        j.b(command);
        // j.a sits inside this branch, so when k is null or empty only j.b receives the command
        // and no view is called.
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            // The raw set from k is cast element by element to CancelDealView; an element of any
            // other type would throw ClassCastException here.
            for (CancelDealView view : (Set<CancelDealView>) viewSet) {
                view.setLoading(loading);
            }

            j.a(command);
        }
    }

    /**
     * The int title travels in a ToastShortCommand, whose a method replays showTitle with it.
     */
    @Override
    public void showTitle(int title) {
        i1.b_2<CancelDealView> command = new AuthViewDispatcher.ToastShortCommand(title);
        j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (CancelDealView view : (Set<CancelDealView>) viewSet) {
                view.showTitle(title);
            }

            j.a(command);
        }
    }

    /**
     * The local is typed as ToastShortMessageCommand rather than the base command type; the flow
     * is the same as in the other methods.
     */
    @Override
    public void showError(String errorMessage) {
        ToastShortMessageCommand command = new AuthViewDispatcher.ToastShortMessageCommand(errorMessage);
        j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (CancelDealView view : (Set<CancelDealView>) viewSet) {
                view.showError(errorMessage);
            }

            j.a(command);
        }
    }

    /**
     * Takes no arguments, so each SelectRefundToBuyerCommand replays an identical
     * selectRevertOption call.
     */
    @Override
    public void selectRevertOption() {
        i1.b_2<CancelDealView> command = new AuthViewDispatcher.SelectRefundToBuyerCommand();
        j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (CancelDealView view : (Set<CancelDealView>) viewSet) {
                view.selectRevertOption();
            }

            j.a(command);
        }
    }

    @Override
    public void selectErrorOption() {
        i1.b_2<CancelDealView> command = new AuthViewDispatcher.SelectDealErrorCommand();
        j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (CancelDealView view : (Set<CancelDealView>) viewSet) {
                view.selectErrorOption();
            }

            j.a(command);
        }

    }

    /**
     * UpdateDeleteEnabledCommand keeps the flag, so setConfirmEnabled(false) is replayed as
     * setConfirmEnabled(false).
     */
    @Override
    public void setConfirmEnabled(boolean enabled) {
        i1.b_2<CancelDealView> command = new AuthViewDispatcher.UpdateDeleteEnabledCommand(enabled);
        j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (CancelDealView view : (Set<CancelDealView>) viewSet) {
                view.setConfirmEnabled(enabled);
            }

            j.a(command);
        }
    }

    /**
     * FinishThisCommand replays closeScreen; as in every method here, views are called after j.b
     * and before j.a.
     */
    @Override
    public void closeScreen() {
        i1.b_2<CancelDealView> command = new AuthViewDispatcher.FinishThisCommand();
        j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (CancelDealView view : (Set<CancelDealView>) viewSet) {
                view.closeScreen();
            }

            j.a(command);
        }
    }

    /**
     * Wrapped in ToAuthScreenCommand, whose a method calls hideProgress.
     */
    @Override
    public void hideProgress() {
        i1.b_2<CancelDealView> command = new AuthViewDispatcher.ToAuthScreenCommand();
        j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (CancelDealView view : (Set<CancelDealView>) viewSet) {
                view.hideProgress();
            }

            j.a(command);
        }
    }

    /**
     * The text is kept in a ToastLongCommand and passed through without a null check.
     */
    @Override
    public void showToast(String messageText) {
        i1.b_2<CancelDealView> command = new AuthViewDispatcher.ToastLongCommand(messageText);
        j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (CancelDealView view : (Set<CancelDealView>) viewSet) {
                view.showToast(messageText);
            }

            j.a(command);
        }
    }

    /**
     * Wrapped in ShowNoInternetErrorCommand, whose a method calls dismiss.
     */
    @Override
    public void dismiss() {
        i1.b_2<CancelDealView> command = new AuthViewDispatcher.ShowNoInternetErrorCommand();
        j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (CancelDealView view : (Set<CancelDealView>) viewSet) {
                view.dismiss();
            }

            j.a(command);
        }
    }


    /**
     * Argument-free command built by hideProgress; it passes the toAuthScreen tag and j1.c_2.class
     * to the superclass.
     */
    public class ToAuthScreenCommand extends i1.b_2<CancelDealView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(CancelDealView instance) {
            instance.hideProgress();
        }
    }

    public class ShowNoInternetErrorCommand extends i1.b_2<CancelDealView> {
        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(CancelDealView instance) {
            instance.dismiss();
        }
    }

    public class FinishThisCommand extends i1.b_2<CancelDealView> {
        FinishThisCommand() {
            super("finishThis", j1.c_2.class);
        }

        @Override
        public void a(CancelDealView instance) {
            instance.closeScreen();
        }
    }

    public class UpdateDeleteEnabledCommand extends i1.b_2<CancelDealView> {
        /**
         * Final and set once in the constructor, so a replay uses the value from the original
         * call.
         */
        public final boolean enabled;

        UpdateDeleteEnabledCommand(boolean enabled) {
            // Passes j1.a_2.class, as do the progress command and the two selection commands; the
            // argument-free and message commands pass j1.c_2.class.
            super("updateDeleteEnabled", j1.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(CancelDealView instance) {
            instance.setConfirmEnabled(this.enabled);
        }
    }

    public class ShowProgressCommand extends i1.b_2<CancelDealView> {
        public final boolean loading;

        ShowProgressCommand(boolean loading) {
            super("showProgress", j1.a_2.class);
            this.loading = loading;
        }

        @Override
        public void a(CancelDealView instance) {
            instance.setLoading(this.loading);
        }
    }


    public class SelectDealErrorCommand extends i1.b_2<CancelDealView> {
        SelectDealErrorCommand() {
            super("selectDealError", j1.a_2.class);
        }

        @Override
        public void a(CancelDealView instance) {
            instance.selectErrorOption();
        }
    }

    public class SelectRefundToBuyerCommand extends i1.b_2<CancelDealView> {
        SelectRefundToBuyerCommand() {
            super("selectRefundToBuyer", j1.a_2.class);
        }

        @Override
        public void a(CancelDealView instance) {
            instance.selectRevertOption();
        }
    }

    /**
     * Uses the same toastShort tag as ToastShortCommand below, but carries a String and replays
     * showError.
     */
    public class ToastShortMessageCommand extends i1.b_2<CancelDealView> {
        public final String errorMessage;

        ToastShortMessageCommand(String errorMessage) {
            super("toastShort", j1.c_2.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(CancelDealView instance) {
            instance.showError(this.errorMessage);
        }
    }

    /**
     * Carries an int and replays showTitle under the toastShort tag.
     */
    public class ToastShortCommand extends i1.b_2<CancelDealView> {
        public final int title;

        ToastShortCommand(int title) {
            super("toastShort", j1.c_2.class);
            this.title = title;
        }

        @Override
        public void a(CancelDealView instance) {
            instance.showTitle(this.title);
        }
    }

    /**
     * Replays showToast with the stored text.
     */
    public class ToastLongCommand extends i1.b_2<CancelDealView> {
        public final String messageText;

        ToastLongCommand(String messageText) {
            super("toastLong", j1.c_2.class);
            this.messageText = messageText;
        }

        @Override
        public void a(CancelDealView instance) {
            instance.showToast(this.messageText);
        }
    }
}
