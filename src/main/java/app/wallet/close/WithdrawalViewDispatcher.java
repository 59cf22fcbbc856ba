/*
 * Repeats each CloseWalletView call on the views in k, wrapping it in a matching command that j
 * receives through b before delivery and through a after. If k is null or empty a method returns
 * right after j.b. The command classes store any argument and, in their a method, invoke the same
 * CloseWalletView method on the view handed to them.
 */
package app.wallet.close;

// Each call is recorded as a command and forwarded to the attached views.
public class WithdrawalViewDispatcher extends i1.a_2<CloseWalletView> implements CloseWalletView {
    @Override
    public void showNonFinalOperationsError() {
        // showNonFinalOperationsError is wrapped in ToWaitCommand, which takes no argument.
        ToWaitCommand command = new ToWaitCommand();

        // j.b sees the command first, even when no view will receive the call.
        this.j.b(command);

        // No attached views means an early return, so j.a never gets this command.
        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (CloseWalletView viewToBeUpdated : this.k) {
            viewToBeUpdated.showNonFinalOperationsError();
        }

        // Runs only once the loop has finished; an exception from a view leaves j.a uncalled.
        this.j.a(command);
    }

    @Override
    public void showError(String errorMessage) {
        ToastShortCommand command = new ToastShortCommand(errorMessage);

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (CloseWalletView viewToBeUpdated : this.k) {
            viewToBeUpdated.showError(errorMessage);
        }

        this.j.a(command);
    }

    @Override
    public void hideProgress() {
        // hideProgress is wrapped in ToAuthScreenCommand despite the differing tag.
        ToAuthScreenCommand command = new ToAuthScreenCommand();

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (CloseWalletView viewToBeUpdated : this.k) {
            viewToBeUpdated.hideProgress();
        }

        this.j.a(command);
    }

    @Override
    public void showAccountBalanceError() {
        // showAccountBalanceError is wrapped in ToWithdrawalRemainderCommand.
        ToWithdrawalRemainderCommand command = new ToWithdrawalRemainderCommand();

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (CloseWalletView viewToBeUpdated : this.k) {
            viewToBeUpdated.showAccountBalanceError();
        }

        this.j.a(command);
    }

    @Override
    public void setLoading(boolean shouldShow) {
        // ShowProgressCommand is the only command in this class built with j1.a_2; all the others
        // pass j1.c_2.
        ShowProgressCommand command = new ShowProgressCommand(shouldShow);

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (CloseWalletView viewToBeUpdated : this.k) {
            viewToBeUpdated.setLoading(shouldShow);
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

        for (CloseWalletView viewToBeUpdated : this.k) {
            viewToBeUpdated.showToast(message);
        }

        this.j.a(command);
    }

    @Override
    public void showWalletClosed() {
        // showWalletClosed is wrapped in ToCloseWalletConfirmCommand.
        ToCloseWalletConfirmCommand command = new ToCloseWalletConfirmCommand();

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (CloseWalletView viewToBeUpdated : this.k) {
            viewToBeUpdated.showWalletClosed();
        }

        this.j.a(command);
    }

    @Override
    public void dismiss() {
        // dismiss is wrapped in ShowNoInternetCommand.
        ShowNoInternetCommand command = new ShowNoInternetCommand();

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (CloseWalletView viewToBeUpdated : this.k) {
            viewToBeUpdated.dismiss();
        }

        this.j.a(command);
    }

    /**
     * Inner class tied to its dispatcher instance; replay calls hideProgress.
     */
    public class ToAuthScreenCommand extends i1.b_2<CloseWalletView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(CloseWalletView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Replay calls dismiss on the given view.
     */
    public class ShowNoInternetCommand extends i1.b_2<CloseWalletView> {
        ShowNoInternetCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(CloseWalletView mvpView) {
            mvpView.dismiss();
        }
    }

    /**
     * Keeps the showToast message and passes it back to showToast on replay.
     */
    public class ToastLongCommand extends i1.b_2<CloseWalletView> {
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(CloseWalletView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    /**
     * Keeps the showError text and passes it back to showError on replay.
     */
    public class ToastShortCommand extends i1.b_2<CloseWalletView> {
        public final String errorMessage;

        ToastShortCommand(String errorMessage) {
            super("toastShort", j1.c_2.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(CloseWalletView mvpView) {
            mvpView.showError(this.errorMessage);
        }
    }

    /**
     * No argument; replay calls showWalletClosed.
     */
    public class ToCloseWalletConfirmCommand extends i1.b_2<CloseWalletView> {
        ToCloseWalletConfirmCommand() {
            super("toCloseWalletConfirm", j1.c_2.class);
        }

        @Override
        public void a(CloseWalletView mvpView) {
            mvpView.showWalletClosed();
        }
    }

    /**
     * No argument; replay calls showNonFinalOperationsError.
     */
    public class ToWaitCommand extends i1.b_2<CloseWalletView> {
        ToWaitCommand() {
            super("toWait", j1.c_2.class);
        }

        @Override
        public void a(CloseWalletView mvpView) {
            mvpView.showNonFinalOperationsError();
        }
    }

    /**
     * No argument; replay calls showAccountBalanceError.
     */
    public class ToWithdrawalRemainderCommand extends i1.b_2<CloseWalletView> {
        ToWithdrawalRemainderCommand() {
            super("toWithdrawalRemainder", j1.c_2.class);
        }

        @Override
        public void a(CloseWalletView mvpView) {
            mvpView.showAccountBalanceError();
        }
    }

    /**
     * Keeps the setLoading flag and replays setLoading with it.
     */
    public class ShowProgressCommand extends i1.b_2<CloseWalletView> {
        public final boolean shouldShow;

        ShowProgressCommand(boolean shouldShow) {
            super("showProgress", j1.a_2.class);
            this.shouldShow = shouldShow;
        }

        @Override
        public void a(CloseWalletView mvpView) {
            mvpView.setLoading(this.shouldShow);
        }
    }
}
