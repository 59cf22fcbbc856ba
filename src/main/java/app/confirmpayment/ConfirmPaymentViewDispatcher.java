/*
 * Implements ConfirmPaymentView by forwarding each call to every view in the inherited collection
 * k, after wrapping the call and its arguments in a nested command object. Every interface method
 * follows the same order: build the command, pass it to j.b, stop if k is null or empty, call the
 * same method on each view in k, then pass the command to j.a. Each nested command's a(view) makes
 * exactly one view call with the values it captured, so the command holds everything needed to
 * repeat that call on another view. Read each pairing from a() rather than from the class name or
 * tag string.
 */
package app.confirmpayment;

import i1.a_2;
import i1.b_2;

/**
 * Records each command so that views attached later receive it, then forwards it to the attached views.
 */
public class ConfirmPaymentViewDispatcher extends a_2<ConfirmPaymentView> implements ConfirmPaymentView
{
    /**
     * Wraps the model in SetupOperationInfoCommand, whose a() calls showOperationDetails with the
     * same model reference.
     */
    @Override
    public void showOperationDetails(ConfirmPaymentModel operationInfo)
    {
        SetupOperationInfoCommand command = new SetupOperationInfoCommand(operationInfo);
        // j.b gets the command before k is checked, so it is called even when no view is present.
        j.b(command);
        // With k null or empty the method returns here, so j.a is not called for this command;
        // only j.b has run.
        if (k == null || k.isEmpty()) return;
        for (ConfirmPaymentView view : k) {
            // Views are called directly, in k's iteration order; the command object is not applied
            // to them.
            view.showOperationDetails(operationInfo);
        }
        // Reached only after every view call returns; if a view throws, j.a is skipped.
        j.a(command);
    }

    @Override
    public void showError(String error)
    {
        // ToastShortCommand's a() calls showError, not showToast, with the same string.
        ToastShortCommand command = new ToastShortCommand(error);
        j.b(command);
        if (k == null || k.isEmpty()) return;
        for (ConfirmPaymentView view : k) {
            view.showError(error);
        }
        j.a(command);
    }

    @Override
    public void showEmptyState()
    {
        OnQueryIsEmptyCommand command = new OnQueryIsEmptyCommand();
        j.b(command);
        if (k == null || k.isEmpty()) return;
        for (ConfirmPaymentView view : k) {
            view.showEmptyState();
        }
        j.a(command);
    }

    @Override
    public void showProgress()
    {
        // HideConfirmScreenCommand backs this method: its a() calls showProgress.
        HideConfirmScreenCommand command = new HideConfirmScreenCommand();
        j.b(command);
        if (k == null || k.isEmpty()) return;
        for (ConfirmPaymentView view : k) {
            view.showProgress();
        }
        j.a(command);
    }

    @Override
    public void hideProgress()
    {
        // ShowAuthScreenCommand backs this method: its a() calls hideProgress.
        ShowAuthScreenCommand command = new ShowAuthScreenCommand();
        j.b(command);
        if (k == null || k.isEmpty()) return;
        for (ConfirmPaymentView view : k) {
            view.hideProgress();
        }
        j.a(command);
    }

    @Override
    public void showSuccess()
    {
        OnPaymentConfirmedCommand command = new OnPaymentConfirmedCommand();
        j.b(command);
        if (k == null || k.isEmpty()) return;
        for (ConfirmPaymentView view : k) {
            view.showSuccess();
        }
        j.a(command);
    }

    @Override
    public void hideSuccess()
    {
        HideSuccessScreenCommand command = new HideSuccessScreenCommand();
        j.b(command);
        if (k == null || k.isEmpty()) return;
        for (ConfirmPaymentView view : k) {
            view.hideSuccess();
        }
        j.a(command);
    }

    @Override
    public void setLoading(boolean visible) {
        // The flag is captured as given; for setLoading(false) the command holds visible == false
        // and its a() calls setLoading(false).
        ShowProgressCommand command = new ShowProgressCommand(visible);
        j.b(command);
        if (k == null || k.isEmpty()) return;
        for (ConfirmPaymentView view : k) {
            view.setLoading(visible);
        }
        j.a(command);
    }

    @Override
    public void showToast(String message) {
        // ToastLongCommand's a() calls showToast; showError uses ToastShortCommand instead.
        ToastLongCommand command = new ToastLongCommand(message);
        j.b(command);
        if (k == null || k.isEmpty()) return;
        for (ConfirmPaymentView view : k) {
            view.showToast(message);
        }
        j.a(command);
    }

    @Override
    public void dismiss() {
        // ShowNoInternetErrorCommand backs dismiss; its a() calls dismiss and carries no data.
        ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();
        j.b(command);
        if (k == null || k.isEmpty()) return;
        for (ConfirmPaymentView view : k) {
            view.dismiss();
        }
        j.a(command);
    }

    public class ShowAuthScreenCommand extends b_2<ConfirmPaymentView>
    {
        ShowAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(ConfirmPaymentView  view) {
            view.hideProgress();
        }
    }

    public class ShowProgressCommand extends b_2<ConfirmPaymentView>
    {
        /**
         * Public and final, so the captured flag cannot change after the command is built.
         */
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            // The only command here that passes j1.a_2; SetupOperationInfoCommand passes j1.b_2
            // and every other command passes j1.c_2.
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(ConfirmPaymentView  view) {
            view.setLoading(visible);
        }
    }

    public class ShowNoInternetErrorCommand extends b_2<ConfirmPaymentView>
    {
        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(ConfirmPaymentView view) {
            view.dismiss();
        }
    }

    public class ToastLongCommand extends b_2<ConfirmPaymentView>
    {
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(ConfirmPaymentView view) {
            view.showToast(message);
        }
    }

    public class ToastShortCommand extends b_2<ConfirmPaymentView>
    {
        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(ConfirmPaymentView view) {
            view.showError(message);
        }
    }

    public class HideSuccessScreenCommand extends b_2<ConfirmPaymentView>
    {
        HideSuccessScreenCommand() {
            super("hideSuccessScreen", j1.c_2.class);
        }

        @Override
        public void a(ConfirmPaymentView view) {
            view.hideSuccess();
        }
    }

    public class HideConfirmScreenCommand extends b_2<ConfirmPaymentView>
    {
        HideConfirmScreenCommand() {
            super("hideConfirmScreen", j1.c_2.class);
        }

        @Override
        public void a(ConfirmPaymentView view) {
            view.showProgress();
        }
    }

    public class OnQueryIsEmptyCommand extends b_2<ConfirmPaymentView>
    {
        OnQueryIsEmptyCommand() {
            super("onQueryIsEmpty", j1.c_2.class);
        }

        @Override
        public void a(ConfirmPaymentView view) {
            view.showEmptyState();
        }
    }

    public class SetupOperationInfoCommand extends b_2<ConfirmPaymentView>
    {
        /**
         * Stores the reference passed in without copying, and a() hands that same reference to the
         * view.
         */
        public final ConfirmPaymentModel operationInfo;

        SetupOperationInfoCommand(ConfirmPaymentModel operationInfo) {
            super("setupOperationInfo", j1.b_2.class);
            this.operationInfo = operationInfo;
        }

        @Override
        public void a(ConfirmPaymentView view) {
            view.showOperationDetails(operationInfo);
        }
    }

    public class OnPaymentConfirmedCommand extends b_2<ConfirmPaymentView>
    {
        OnPaymentConfirmedCommand() {
            super("onPaymentConfirmed", j1.c_2.class);
        }

        @Override
        public void a(ConfirmPaymentView view) {
            view.showSuccess();
        }
    }
}
