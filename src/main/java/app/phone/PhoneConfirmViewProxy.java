/*
 * Implements DeleteWalletConfirmView for ten calls that share one order: build a command holding
 * the argument, pass it to j.b, make the same call on each view in k, then pass the command to
 * j.a. Each nested command stores its argument in a final field, and its a(v) repeats the original
 * call on one view. The commands differ in the tag string and the j1 class they give the
 * superclass: ShowProgressCommand uses j1.a_2, the resend-button and timer commands use j1.b_2,
 * and the rest use j1.c_2.
 */
package app.phone;

// Records each command and forwards it to every attached view.
public class PhoneConfirmViewProxy extends i1.a_2<DeleteWalletConfirmView> implements DeleteWalletConfirmView {
    @Override
    public void showWalletClosed() {
        // showWalletClosed records a ToFinishScreenCommand; replaying that command calls
        // showWalletClosed.
        final ToFinishScreenCommand command = new ToFinishScreenCommand();
        j.b(command);

        // If k is null or empty the method stops here, after j.b but before j.a; each method below
        // has the same guard.
        if (k == null || k.isEmpty()) return;

        for (DeleteWalletConfirmView v : k) {
            v.showWalletClosed();
        }

        j.a(command);
    }

    @Override
    public void showError(final String text) {
        final ToastShortCommand command = new ToastShortCommand(text);
        j.b(command);

        if (k == null || k.isEmpty()) return;

        // Each view receives the text as given, including null or empty strings, since nothing
        // here checks it.
        for (DeleteWalletConfirmView v : k) {
            v.showError(text);
        }

        j.a(command);
    }

    @Override
    public void hideProgress() {
        final ToAuthScreenCommand command = new ToAuthScreenCommand();
        j.b(command);

        if (k == null || k.isEmpty()) return;

        for (DeleteWalletConfirmView v : k) {
            v.hideProgress();
        }

        j.a(command);
    }

    @Override
    public void clearCodeInput() {
        // clearCodeInput records an OnFailStateCommand, whose a(v) calls clearCodeInput again.
        final OnFailStateCommand command = new OnFailStateCommand();
        j.b(command);

        if (k == null || k.isEmpty()) return;

        for (DeleteWalletConfirmView v : k) {
            v.clearCodeInput();
        }

        j.a(command);
    }

    @Override
    public void showResendButton() {
        final SetupResendSmsButtonCommand command = new SetupResendSmsButtonCommand();
        j.b(command);

        if (k == null || k.isEmpty()) return;

        for (DeleteWalletConfirmView v : k) {
            v.showResendButton();
        }

        j.a(command);
    }

    @Override
    public void showTimer(final long ms) {
        // The long is kept in the command, so replaying it later passes the same value, for
        // example 30000 stays 30000, not one adjusted for the time since.
        final SetupResetTimeCommand command = new SetupResetTimeCommand(ms);
        j.b(command);

        if (k == null || k.isEmpty()) return;

        for (DeleteWalletConfirmView v : k) {
            v.showTimer(ms);
        }

        j.a(command);
    }

    @Override
    public void showMaskedPhone(final String masked) {
        // The masked string is stored as SetupPhoneNumberCommand.phone and passed unchanged to
        // showMaskedPhone on replay; no masking happens in this class.
        final SetupPhoneNumberCommand command = new SetupPhoneNumberCommand(masked);
        j.b(command);

        if (k == null || k.isEmpty()) return;

        for (DeleteWalletConfirmView v : k) {
            v.showMaskedPhone(masked);
        }

        j.a(command);
    }

    @Override
    public void setLoading(final boolean visible) {
        final ShowProgressCommand command = new ShowProgressCommand(visible);
        j.b(command);

        if (k == null || k.isEmpty()) return;

        for (DeleteWalletConfirmView v : k) {
            v.setLoading(visible);
        }

        j.a(command);
    }

    @Override
    public void showToast(final String text) {
        final ToastLongCommand command = new ToastLongCommand(text);
        j.b(command);

        if (k == null || k.isEmpty()) return;

        for (DeleteWalletConfirmView v : k) {
            v.showToast(text);
        }

        j.a(command);
    }

    @Override
    public void dismiss() {
        final ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();
        j.b(command);

        if (k == null || k.isEmpty()) return;

        for (DeleteWalletConfirmView v : k) {
            v.dismiss();
        }

        j.a(command);
    }

    public class ToAuthScreenCommand extends i1.b_2<DeleteWalletConfirmView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(DeleteWalletConfirmView v) {
            // Replays hideProgress, the method that creates this command.
            v.hideProgress();
        }
    }

    public class ShowProgressCommand extends i1.b_2<DeleteWalletConfirmView> {
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(DeleteWalletConfirmView v) {
            // Passes the stored boolean to setLoading, so a replay shows or hides loading exactly
            // as first requested.
            v.setLoading(visible);
        }
    }

    public class ToastLongCommand extends i1.b_2<DeleteWalletConfirmView> {
        /**
         * Held in a final field, so the text cannot be changed after the command is built.
         */
        public final String text;

        ToastLongCommand(String text) {
            super("toastLong", j1.c_2.class);
            this.text = text;
        }

        @Override
        public void a(DeleteWalletConfirmView v) {
            v.showToast(text);
        }
    }

    public class ShowNoInternetErrorCommand extends i1.b_2<DeleteWalletConfirmView> {
        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(DeleteWalletConfirmView v) {
            // Replays dismiss, the method that creates this command.
            v.dismiss();
        }
    }

    public class ToFinishScreenCommand extends i1.b_2<DeleteWalletConfirmView> {
        ToFinishScreenCommand() {
            super("toFinishScreen", j1.c_2.class);
        }

        @Override
        public void a(DeleteWalletConfirmView v) {
            // Replays showWalletClosed, the method that creates this command.
            v.showWalletClosed();
        }
    }

    public class OnFailStateCommand extends i1.b_2<DeleteWalletConfirmView> {
        OnFailStateCommand() {
            super("onFailState", j1.c_2.class);
        }

        @Override
        public void a(DeleteWalletConfirmView v) {
            // Replays clearCodeInput, the method that creates this command.
            v.clearCodeInput();
        }
    }

    public class ToastShortCommand extends i1.b_2<DeleteWalletConfirmView> {
        public final String text;

        ToastShortCommand(String text) {
            super("toastShort", j1.c_2.class);
            this.text = text;
        }

        @Override
        public void a(DeleteWalletConfirmView v) {
            // Replays showError with the stored text.
            v.showError(text);
        }
    }

    public class SetupResendSmsButtonCommand extends i1.b_2<DeleteWalletConfirmView> {
        SetupResendSmsButtonCommand() {
            // Takes no argument, so every replay of it is identical.
            super("setupBtnResendSmsCode", j1.b_2.class);
        }

        @Override
        public void a(DeleteWalletConfirmView v) {
            v.showResendButton();
        }
    }

    public class SetupResetTimeCommand extends i1.b_2<DeleteWalletConfirmView> {
        public final long ms;

        SetupResetTimeCommand(long ms) {
            super("setupResetTime", j1.b_2.class);
            this.ms = ms;
        }

        @Override
        public void a(DeleteWalletConfirmView v) {
            // Replays showTimer with the stored long, not a new value.
            v.showTimer(ms);
        }
    }

    public class SetupPhoneNumberCommand extends i1.b_2<DeleteWalletConfirmView> {
        public final String phone;

        SetupPhoneNumberCommand(String phone) {
            super("setupPhoneNumber", j1.c_2.class);
            this.phone = phone;
        }

        @Override
        public void a(DeleteWalletConfirmView v) {
            // Replays showMaskedPhone with the string held in phone.
            v.showMaskedPhone(phone);
        }
    }
}
