/*
 * Implements ChangePhoneView by forwarding each call to every view in the inherited collection k,
 * after wrapping the call and its arguments in a nested command. Each interface method passes its
 * command to j.b first, returns at once when k is null or empty, loops over k calling the matching
 * view method, and passes the command to j.a last. Each command's a(view) repeats exactly one
 * ChangePhoneView call with the values it captured. Which view method a command calls is fixed by
 * its a(), not by its class name or its tag string.
 */
package app.smsverification;

import i1.a_2;
import i1.b_2;

/**
 * Records each command so that views attached later receive it, then forwards it to the attached views.
 */
public class SmsVerificationViewDispatcher extends a_2<ChangePhoneView> implements ChangePhoneView
{
    @Override
    public void resetCodeView()
    {
        // ShowErrorCommand's a() calls resetCodeView, not showError; showError is paired with
        // ToastShortCommand.
        ShowErrorCommand command = new ShowErrorCommand();
        // j.b gets the command before k is checked, so it is called even with no view present.
        j.b(command);
        // A null or empty k ends the method here, so j.a is not reached for this command.
        if (k == null || k.isEmpty()) return;

        for (ChangePhoneView  view : k) {
            // Views are called directly in k's iteration order; the command itself is not applied
            // to them.
            view.resetCodeView();
        }
        // Reached only if no view call threw; an exception from a view skips j.a.
        j.a(command);
    }

    @Override
    public void showError(String error)
    {
        // ToastShortCommand's a() calls showError with the same string.
        ToastShortCommand command = new ToastShortCommand(error);
        j.b(command);
        if (k == null || k.isEmpty()) return;
        for (ChangePhoneView  view : k) {
            view.showError(error);
        }
        j.a(command);
    }

    @Override
    public void setPhoneValid(boolean isValid)
    {
        // The flag is captured unchanged; setPhoneValid(true) builds a command whose a() calls
        // setPhoneValid(true).
        ValidPhoneCommand command = new ValidPhoneCommand(isValid);
        j.b(command);
        if (k == null || k.isEmpty()) return;
        for (ChangePhoneView  view : k) {
            view.setPhoneValid(isValid);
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
        for (ChangePhoneView  view : k) {
            view.hideProgress();
        }
        j.a(command);
    }

    @Override
    public void clearCode()
    {
        // ClearCodeCommand's a() calls clearCode; resetCodeView uses ShowErrorCommand instead.
        ClearCodeCommand command = new ClearCodeCommand();
        j.b(command);
        if (k == null || k.isEmpty()) return;
        for (ChangePhoneView  view : k) {
            view.clearCode();
        }
        j.a(command);
    }

    @Override
    public void showSuccess()
    {
        // ShowSuccessCommand's a() calls showSuccess and captures no data.
        ShowSuccessCommand command = new ShowSuccessCommand();
        j.b(command);
        if (k == null || k.isEmpty()) return;
        for (ChangePhoneView  view : k) {
            view.showSuccess();
        }
        j.a(command);

    }

    @Override
    public void showResendLink()
    {
        // SetupResendSmsButtonCommand backs this method: its a() calls showResendLink.
        SetupResendSmsButtonCommand command = new SetupResendSmsButtonCommand();
        j.b(command);
        if (k == null || k.isEmpty()) return;
        for (ChangePhoneView  view : k) {
            view.showResendLink();
        }
        j.a(command);
    }

    @Override
    public void showResendTimer(long resetTime)
    {
        // resetTime passes through unchanged: showResendTimer(30000) yields a command holding
        // 30000 whose a() calls showResendTimer(30000).
        SetupResetTimeCommand command = new SetupResetTimeCommand(resetTime);
        j.b(command);
        if (k == null || k.isEmpty()) return;
        for (ChangePhoneView  view : k) {
            view.showResendTimer(resetTime);
        }
        j.a(command);
    }

    @Override
    public void showCodeInput()
    {
        // ShowPinConfirmationCommand backs showCodeInput.
        ShowPinConfirmationCommand command = new ShowPinConfirmationCommand();
        j.b(command);
        if (k == null || k.isEmpty()) return;
        for (ChangePhoneView  view : k) {
            view.showCodeInput();
        }
        j.a(command);
    }

    @Override
    public void setLoading(boolean visible) {
        // ShowProgressCommand keeps the flag, so its a() repeats setLoading with the same value.
        ShowProgressCommand command = new ShowProgressCommand(visible);
        j.b(command);
        if (k == null || k.isEmpty()) return;
        for (ChangePhoneView  view : k) {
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
        for (ChangePhoneView  view : k) {
            view.showToast(message);
        }
        j.a(command);
    }

    @Override
    public void dismiss() {
        // ShowNoInternetErrorCommand's a() calls dismiss.
        ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();
        j.b(command);
        if (k == null || k.isEmpty()) return;
        for (ChangePhoneView  view : k) {
            view.dismiss();
        }
        j.a(command);
    }

    public class ShowAuthScreenCommand extends b_2<ChangePhoneView>
    {
        ShowAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(ChangePhoneView  view) {
            view.hideProgress();
        }
    }

    public class ShowProgressCommand extends b_2<ChangePhoneView>
    {
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            // One of four commands here built with j1.a_2, along with SetupResendSmsButtonCommand,
            // SetupResetTimeCommand and ValidPhoneCommand; the other seven pass j1.c_2.
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(ChangePhoneView  view) {
            view.setLoading(visible);
        }
    }

    public class ShowNoInternetErrorCommand extends b_2<ChangePhoneView>
    {
        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(ChangePhoneView view) {
            view.dismiss();
        }
    }

    public class ToastLongCommand extends b_2<ChangePhoneView>
    {
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(ChangePhoneView view) {
            view.showToast(message);
        }
    }

    public class ToastShortCommand extends b_2<ChangePhoneView>
    {
        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(ChangePhoneView view) {
            view.showError(message);
        }
    }

    public class ShowErrorCommand extends b_2<ChangePhoneView>
    {
        ShowErrorCommand() {
            super("toError", j1.c_2.class);
        }

        @Override
        public void a(ChangePhoneView view) {
            view.resetCodeView();
        }
    }

    public class ShowSuccessCommand extends b_2<ChangePhoneView>
    {
        ShowSuccessCommand() {
            super("toSuccessState", j1.c_2.class);
        }

        @Override
        public void a(ChangePhoneView view) {
            view.showSuccess();
        }
    }

    public class ClearCodeCommand extends b_2<ChangePhoneView>
    {
        ClearCodeCommand() {
            super("clearCode", j1.c_2.class);
        }

        @Override
        public void a(ChangePhoneView view) {
            view.clearCode();
        }
    }

    public class SetupResendSmsButtonCommand extends b_2<ChangePhoneView>
    {
        SetupResendSmsButtonCommand() {
            super("setupBtnResendSmsCode", j1.a_2.class);
        }

        @Override
        public void a(ChangePhoneView view) {
            view.showResendLink();
        }
    }

    public class SetupResetTimeCommand extends b_2<ChangePhoneView>
    {
        /**
         * Stored as given with no range check, so zero or negative values reach showResendTimer
         * unchanged.
         */
        public final long resetTime;

        SetupResetTimeCommand(long resetTime) {
            super("setupResetTime", j1.a_2.class);
            this.resetTime = resetTime;
        }

        @Override
        public void a(ChangePhoneView view) {
            view.showResendTimer(resetTime);
        }
    }

    public class ShowPinConfirmationCommand extends b_2<ChangePhoneView>
    {
        ShowPinConfirmationCommand() {
            super("toPinConfirmation", j1.c_2.class);
        }

        @Override
        public void a(ChangePhoneView view) {
            view.showCodeInput();
        }
    }

    public class ValidPhoneCommand extends b_2<ChangePhoneView>
    {
        /**
         * Holds the isValid argument of setPhoneValid; a() passes it back to setPhoneValid.
         */
        public final boolean valid;

        ValidPhoneCommand(boolean valid) {
            super("validPhone", j1.a_2.class);
            this.valid = valid;
        }

        @Override
        public void a(ChangePhoneView view) {
            view.setPhoneValid(valid);
        }
    }
}
