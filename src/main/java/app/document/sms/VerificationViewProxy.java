/*
 * Implements SignDocumentView as a proxy on top of i1.a_2. Each view method wraps its call and
 * arguments in a command object, passes that command to j.b, calls the same method on every view
 * in k, and then passes the same command to j.a. The forwarding loop and the j.a call run only
 * when k is non-null and non-empty. Each nested command class stores the arguments it was built
 * with, and its a(view) reissues exactly one SignDocumentView call with them, so the call can be
 * replayed on a view later. Every command gives the i1.b_2 constructor a string tag and one of
 * j1.a_2, j1.b_2 or j1.c_2.
 */
package app.document.sms;

import com.daltario.android.model.db.references.PartnershipDocumentRealm;


public class VerificationViewProxy extends i1.a_2<SignDocumentView> implements SignDocumentView {

    @Override
    public void showCodeProgress() {
        // The command is built and handed to j.b before any view is touched, so j.b receives it
        // even when no view is attached.
        OnCodeCheckedCommand command = new OnCodeCheckedCommand();
        j.b(command);
        // When k is null or empty, both the loop and j.a are skipped; in that case the j.b call
        // above is the only thing that has happened.
        if (k != null && !k.isEmpty()) {
            for (SignDocumentView view: k) {
                view.showCodeProgress();
            }
            // j.a gets the same command instance, and only after every attached view has run
            // showCodeProgress.
            j.a(command);
        }
    }

    /**
     * Follows the same order (build, j.b, forward, j.a) and wraps the call in the command tagged
     * "toSignState".
     */
    @Override
    public void showSigningDialog() {
        ToSignStateCommand command = new ToSignStateCommand();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (SignDocumentView view: k) {
                view.showSigningDialog();
            }
            j.a(command);
        }
    }

    /**
     * The message is captured in a ToastShortCommand, so a replay passes the same string to
     * showError; a null s is stored and forwarded unchanged.
     */
    @Override
    public void showError(String s) {
        ToastShortCommand command = new ToastShortCommand(s);
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (SignDocumentView view: k) {
                view.showError(s);
            }
            j.a(command);
        }
    }

    /**
     * Wrapped in the command tagged "onCodeVerified", whose a(view) calls showDocumentSigned.
     */
    @Override
    public void showDocumentSigned() {
        OnCodeVerifiedCommand command = new OnCodeVerifiedCommand();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (SignDocumentView view: k) {
                view.showDocumentSigned();
            }
            j.a(command);
        }
    }

    /**
     * Uses the command tagged "toAuthScreen"; that command's a(view) calls hideProgress.
     */
    @Override
    public void hideProgress() {
        ToAuthScreenCommand command = new ToAuthScreenCommand();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (SignDocumentView view: k) {
                view.hideProgress();
            }
            j.a(command);
        }
    }

    /**
     * SetupDocumentCommand keeps the same PartnershipDocumentRealm reference that is forwarded
     * here, and a replay passes that reference to showDocument again.
     */
    @Override
    public void showDocument(PartnershipDocumentRealm document) {
        SetupDocumentCommand command = new SetupDocumentCommand(document);
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (SignDocumentView view: k) {
                view.showDocument(document);
            }
            j.a(command);
        }
    }

    /**
     * The command carries no arguments; a replay calls enableResend.
     */
    @Override
    public void enableResend() {
        SetupResendSmsCodeCommand command = new SetupResendSmsCodeCommand();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (SignDocumentView view: k) {
                view.enableResend();
            }
            j.a(command);
        }
    }

    /**
     * s is kept in ToBlockedStateCommand.state, so a replayed showAttemptsError receives the same
     * text.
     */
    @Override
    public void showAttemptsError(String s) {
        ToBlockedStateCommand command = new ToBlockedStateCommand(s);
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (SignDocumentView view: k) {
                view.showAttemptsError(s);
            }
            j.a(command);
        }
    }

    /**
     * millis is stored as the command's max field and is not recomputed on replay. For example,
     * 60000 captured now is passed as 60000 to showResendCountdown whenever the command is
     * replayed.
     */
    @Override
    public void showResendCountdown(long millis) {
        SetupResetTimeCommand command = new SetupResetTimeCommand(millis);
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (SignDocumentView view: k) {
                view.showResendCountdown(millis);
            }
            j.a(command);
        }
    }

    @Override
    public void showRetryDialog() {
        OnResendCodeCommand command = new OnResendCodeCommand();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (SignDocumentView view: k) {
                view.showRetryDialog();
            }
            j.a(command);
        }
    }

    @Override
    public void showIncorrectCode() {
        OnCodeNotVerifiedCommand command = new OnCodeNotVerifiedCommand();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (SignDocumentView view: k) {
                view.showIncorrectCode();
            }
            j.a(command);
        }
    }

    /**
     * ShowProgressCommand keeps the boolean for replay; it is the only command in this proxy built
     * with j1.a_2.
     */
    @Override
    public void setLoading(boolean isLoading) {
        ShowProgressCommand command = new ShowProgressCommand(isLoading);
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (SignDocumentView view: k) {
                view.setLoading(isLoading);
            }
            j.a(command);
        }
    }

    /**
     * filePath is stored in OpenFileCommand, so a replayed openDownloadedFile opens the same path.
     */
    @Override
    public void openDownloadedFile(String filePath) {
        OpenFileCommand command = new OpenFileCommand(filePath);
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (SignDocumentView view: k) {
                view.openDownloadedFile(filePath);
            }
            j.a(command);
        }
    }

    @Override
    public void showToast(String s) {
        ToastLongCommand command = new ToastLongCommand(s);
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (SignDocumentView view: k) {
                view.showToast(s);
            }
            j.a(command);
        }
    }

    /**
     * Tagged "showRejectDialog" with j1.c_2; a replay calls showRejectConfirmation.
     */
    @Override
    public void showRejectConfirmation() {
        ShowRejectDialogCommand command = new ShowRejectDialogCommand();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (SignDocumentView view: k) {
                view.showRejectConfirmation();
            }
            j.a(command);
        }
    }

    /**
     * Wrapped in the command tagged "showNoInternetConnectionError", whose a(view) calls dismiss.
     */
    @Override
    public void dismiss() {
        ShowNoInternetCommand command = new ShowNoInternetCommand();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (SignDocumentView view: k) {
                view.dismiss();
            }
            j.a(command);
        }
    }

    /**
     * Tag "setupDocument" with j1.b_2; a(view) calls showDocument with the stored document.
     */
    public class SetupDocumentCommand extends i1.b_2<SignDocumentView> {
        public final PartnershipDocumentRealm document;

        SetupDocumentCommand(PartnershipDocumentRealm document) {
            super("setupDocument", j1.b_2.class);
            this.document = document;
        }

        @Override
        public void a(SignDocumentView view) {
            view.showDocument(this.document);
        }

    }

    public class OnCodeVerifiedCommand extends i1.b_2<SignDocumentView> {
        OnCodeVerifiedCommand() {
            super("onCodeVerified", j1.b_2.class);
        }

        @Override
        public void a(SignDocumentView view) {
            view.showDocumentSigned();
        }
    }

    /**
     * ShowNoInternet, ToastLong, ShowRejectDialog, OpenFile, ToastShort and ToAuthScreen use
     * j1.c_2; the remaining commands use j1.b_2, apart from ShowProgressCommand.
     */
    public class ShowNoInternetCommand extends i1.b_2<SignDocumentView> {
        ShowNoInternetCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(SignDocumentView view) {
            view.dismiss();
        }
    }

    public class ToastLongCommand extends i1.b_2<SignDocumentView> {
        public final String s;

        ToastLongCommand(String s) {
            super("toastLong", j1.c_2.class);
            this.s = s;
        }

        @Override
        public void a(SignDocumentView view) {
            view.showToast(this.s);
        }

    }

    public class ShowRejectDialogCommand extends i1.b_2<SignDocumentView> {
        ShowRejectDialogCommand() {
            super("showRejectDialog", j1.c_2.class);
        }

        @Override
        public void a(SignDocumentView view) {
            view.showRejectConfirmation();
        }
    }

    public class OpenFileCommand extends i1.b_2<SignDocumentView> {
        public final String filePath;

        OpenFileCommand(String filePath) {
            super("openFile", j1.c_2.class);
            this.filePath = filePath;
        }

        @Override
        public void a(SignDocumentView view) {
            view.openDownloadedFile(this.filePath);
        }

    }

    /**
     * show mirrors the isLoading argument of setLoading.
     */
    public class ShowProgressCommand extends i1.b_2<SignDocumentView> {
        public final boolean show;

        ShowProgressCommand(boolean show) {
            super("showProgress", j1.a_2.class);
            this.show = show;
        }

        @Override
        public void a(SignDocumentView view) {
            view.setLoading(this.show);
        }

    }

    public class OnCodeNotVerifiedCommand extends i1.b_2<SignDocumentView> {
        OnCodeNotVerifiedCommand() {
            super("onCodeNotVerified", j1.b_2.class);
        }

        @Override
        public void a(SignDocumentView view) {
            view.showIncorrectCode();
        }
    }

    /**
     * max holds the milliseconds value that was passed to showResendCountdown.
     */
    public class SetupResetTimeCommand extends i1.b_2<SignDocumentView> {
        public final long max;

        SetupResetTimeCommand(long max) {
            super("setupResetTime", j1.b_2.class);
            this.max = max;
        }

        @Override
        public void a(SignDocumentView view) {
            view.showResendCountdown(this.max);
        }

    }

    public class ToastShortCommand extends i1.b_2<SignDocumentView> {
        public final String s;

        ToastShortCommand(String s) {
            super("toastShort", j1.c_2.class);
            this.s = s;
        }

        @Override
        public void a(SignDocumentView view) {
            view.showError(this.s);
        }

    }

    public class OnCodeCheckedCommand extends i1.b_2<SignDocumentView> {
        OnCodeCheckedCommand() {
            super("onCodeChecked", j1.b_2.class);
        }

        @Override
        public void a(SignDocumentView view) {
            view.showCodeProgress();
        }
    }

    public class ToAuthScreenCommand extends i1.b_2<SignDocumentView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(SignDocumentView view) {
            view.hideProgress();
        }

    }

    public class ToSignStateCommand extends i1.b_2<SignDocumentView> {
        ToSignStateCommand() {
            super("toSignState", j1.b_2.class);
        }

        @Override
        public void a(SignDocumentView view) {
            view.showSigningDialog();
        }
    }

    /**
     * state holds the text that was passed to showAttemptsError.
     */
    public class ToBlockedStateCommand extends i1.b_2<SignDocumentView> {
        public final String state;

        ToBlockedStateCommand(String state) {
            super("toBlockedState", j1.b_2.class);
            this.state = state;
        }

        @Override
        public void a(SignDocumentView view) {
            view.showAttemptsError(this.state);
        }
    }

    public class OnResendCodeCommand extends i1.b_2<SignDocumentView> {
        OnResendCodeCommand() {
            super("onResendCode", j1.b_2.class);
        }

        @Override
        public void a(SignDocumentView view) {
            view.showRetryDialog();
        }
    }

    public class SetupResendSmsCodeCommand extends i1.b_2<SignDocumentView> {
        SetupResendSmsCodeCommand() {
            super("setupBtnResendSmsCode", j1.b_2.class);
        }

        @Override
        public void a(SignDocumentView view) {
            view.enableResend();
        }
    }
}
