package app.document.sms;

import com.daltario.android.model.db.references.PartnershipDocumentRealm;

import viewstate.ViewCommand;
import viewstate.ViewStateFactory;

/**
 * Forwards every SignDocumentView call to the attached views and records it as a command. Document
 * setup, code results, signing, countdown, resend and blocked state use KeepStateStrategy. Toasts,
 * errors, file opening, the reject dialog, dismiss and hideProgress use OneExecutionStrategy.
 * Loading uses SingleStateStrategy.
 */
public class VerificationViewProxy extends ViewStateFactory<SignDocumentView> implements SignDocumentView {

    /**
     * beforeApply always runs first. afterApply runs only if at least one view got the call, so a
     * call made with no views attached never reaches afterApply. Every method below keeps this
     * order.
     */
    @Override
    public void showCodeProgress() {
        OnCodeCheckedCommand command = new OnCodeCheckedCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SignDocumentView view: views) {
                view.showCodeProgress();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showSigningDialog() {
        ToSignStateCommand command = new ToSignStateCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SignDocumentView view: views) {
                view.showSigningDialog();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showError(String s) {
        ToastShortCommand command = new ToastShortCommand(s);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SignDocumentView view: views) {
                view.showError(s);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showDocumentSigned() {
        OnCodeVerifiedCommand command = new OnCodeVerifiedCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SignDocumentView view: views) {
                view.showDocumentSigned();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideProgress() {
        ToAuthScreenCommand command = new ToAuthScreenCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SignDocumentView view: views) {
                view.hideProgress();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * The command holds the document object itself, so any later apply passes the same instance.
     */
    @Override
    public void showDocument(PartnershipDocumentRealm document) {
        SetupDocumentCommand command = new SetupDocumentCommand(document);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SignDocumentView view: views) {
                view.showDocument(document);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void enableResend() {
        SetupResendSmsCodeCommand command = new SetupResendSmsCodeCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SignDocumentView view: views) {
                view.enableResend();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * The message is kept in the command and passed again on each apply.
     */
    @Override
    public void showAttemptsError(String s) {
        ToBlockedStateCommand command = new ToBlockedStateCommand(s);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SignDocumentView view: views) {
                view.showAttemptsError(s);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * millis is stored as the command's max. A later apply passes that same value, not a
     * recomputed remaining time. E.g. 60000 stays 60000 however late it is applied.
     */
    @Override
    public void showResendCountdown(long millis) {
        SetupResetTimeCommand command = new SetupResetTimeCommand(millis);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SignDocumentView view: views) {
                view.showResendCountdown(millis);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showRetryDialog() {
        OnResendCodeCommand command = new OnResendCodeCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SignDocumentView view: views) {
                view.showRetryDialog();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showIncorrectCode() {
        OnCodeNotVerifiedCommand command = new OnCodeNotVerifiedCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SignDocumentView view: views) {
                view.showIncorrectCode();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * The flag is stored, so a later apply passes the last value given.
     */
    @Override
    public void setLoading(boolean isLoading) {
        ShowProgressCommand command = new ShowProgressCommand(isLoading);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SignDocumentView view: views) {
                view.setLoading(isLoading);
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * filePath is passed unchanged to each view and kept for apply.
     */
    @Override
    public void openDownloadedFile(String filePath) {
        OpenFileCommand command = new OpenFileCommand(filePath);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SignDocumentView view: views) {
                view.openDownloadedFile(filePath);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(String s) {
        ToastLongCommand command = new ToastLongCommand(s);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SignDocumentView view: views) {
                view.showToast(s);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showRejectConfirmation() {
        ShowRejectDialogCommand command = new ShowRejectDialogCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SignDocumentView view: views) {
                view.showRejectConfirmation();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void dismiss() {
        ShowNoInternetCommand command = new ShowNoInternetCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (SignDocumentView view: views) {
                view.dismiss();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Tag "setupDocument" applies showDocument with the stored document.
     */
    public class SetupDocumentCommand extends ViewCommand<SignDocumentView> {
        public final PartnershipDocumentRealm document;

        SetupDocumentCommand(PartnershipDocumentRealm document) {
            super("setupDocument", strategy.KeepStateStrategy.class);
            this.document = document;
        }

        @Override
        public void apply(SignDocumentView view) {
            view.showDocument(this.document);
        }

    }

    /**
     * Tag "onCodeVerified" applies showDocumentSigned.
     */
    public class OnCodeVerifiedCommand extends ViewCommand<SignDocumentView> {
        OnCodeVerifiedCommand() {
            super("onCodeVerified", strategy.KeepStateStrategy.class);
        }

        @Override
        public void apply(SignDocumentView view) {
            view.showDocumentSigned();
        }
    }

    /**
     * Tag "showNoInternetConnectionError" applies dismiss.
     */
    public class ShowNoInternetCommand extends ViewCommand<SignDocumentView> {
        ShowNoInternetCommand() {
            super("showNoInternetConnectionError", strategy.OneExecutionStrategy.class);
        }

        @Override
        public void apply(SignDocumentView view) {
            view.dismiss();
        }
    }

    /**
     * Tag "toastLong" applies showToast with the stored text.
     */
    public class ToastLongCommand extends ViewCommand<SignDocumentView> {
        public final String s;

        ToastLongCommand(String s) {
            super("toastLong", strategy.OneExecutionStrategy.class);
            this.s = s;
        }

        @Override
        public void apply(SignDocumentView view) {
            view.showToast(this.s);
        }

    }

    /**
     * Tag "showRejectDialog" applies showRejectConfirmation.
     */
    public class ShowRejectDialogCommand extends ViewCommand<SignDocumentView> {
        ShowRejectDialogCommand() {
            super("showRejectDialog", strategy.OneExecutionStrategy.class);
        }

        @Override
        public void apply(SignDocumentView view) {
            view.showRejectConfirmation();
        }
    }

    /**
     * Tag "openFile" applies openDownloadedFile with the stored path.
     */
    public class OpenFileCommand extends ViewCommand<SignDocumentView> {
        public final String filePath;

        OpenFileCommand(String filePath) {
            super("openFile", strategy.OneExecutionStrategy.class);
            this.filePath = filePath;
        }

        @Override
        public void apply(SignDocumentView view) {
            view.openDownloadedFile(this.filePath);
        }

    }

    /**
     * The only command here using SingleStateStrategy.
     */
    public class ShowProgressCommand extends ViewCommand<SignDocumentView> {
        public final boolean show;

        ShowProgressCommand(boolean show) {
            super("showProgress", strategy.SingleStateStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(SignDocumentView view) {
            view.setLoading(this.show);
        }

    }

    /**
     * Tag "onCodeNotVerified" applies showIncorrectCode.
     */
    public class OnCodeNotVerifiedCommand extends ViewCommand<SignDocumentView> {
        OnCodeNotVerifiedCommand() {
            super("onCodeNotVerified", strategy.KeepStateStrategy.class);
        }

        @Override
        public void apply(SignDocumentView view) {
            view.showIncorrectCode();
        }
    }

    /**
     * max holds the millis given to showResendCountdown.
     */
    public class SetupResetTimeCommand extends ViewCommand<SignDocumentView> {
        public final long max;

        SetupResetTimeCommand(long max) {
            super("setupResetTime", strategy.KeepStateStrategy.class);
            this.max = max;
        }

        @Override
        public void apply(SignDocumentView view) {
            view.showResendCountdown(this.max);
        }

    }

    /**
     * Tag "toastShort" applies showError with the stored text.
     */
    public class ToastShortCommand extends ViewCommand<SignDocumentView> {
        public final String s;

        ToastShortCommand(String s) {
            super("toastShort", strategy.OneExecutionStrategy.class);
            this.s = s;
        }

        @Override
        public void apply(SignDocumentView view) {
            view.showError(this.s);
        }

    }

    /**
     * Tag "onCodeChecked" applies showCodeProgress.
     */
    public class OnCodeCheckedCommand extends ViewCommand<SignDocumentView> {
        OnCodeCheckedCommand() {
            super("onCodeChecked", strategy.KeepStateStrategy.class);
        }

        @Override
        public void apply(SignDocumentView view) {
            view.showCodeProgress();
        }
    }

    /**
     * Tag "toAuthScreen" applies hideProgress, with OneExecutionStrategy.
     */
    public class ToAuthScreenCommand extends ViewCommand<SignDocumentView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", strategy.OneExecutionStrategy.class);
        }

        @Override
        public void apply(SignDocumentView view) {
            view.hideProgress();
        }

    }

    /**
     * Tag "toSignState" applies showSigningDialog.
     */
    public class ToSignStateCommand extends ViewCommand<SignDocumentView> {
        ToSignStateCommand() {
            super("toSignState", strategy.KeepStateStrategy.class);
        }

        @Override
        public void apply(SignDocumentView view) {
            view.showSigningDialog();
        }
    }

    /**
     * state holds the text given to showAttemptsError.
     */
    public class ToBlockedStateCommand extends ViewCommand<SignDocumentView> {
        public final String state;

        ToBlockedStateCommand(String state) {
            super("toBlockedState", strategy.KeepStateStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(SignDocumentView view) {
            view.showAttemptsError(this.state);
        }
    }

    /**
     * Tag "onResendCode" applies showRetryDialog.
     */
    public class OnResendCodeCommand extends ViewCommand<SignDocumentView> {
        OnResendCodeCommand() {
            super("onResendCode", strategy.KeepStateStrategy.class);
        }

        @Override
        public void apply(SignDocumentView view) {
            view.showRetryDialog();
        }
    }

    /**
     * Tag "setupBtnResendSmsCode" applies enableResend.
     */
    public class SetupResendSmsCodeCommand extends ViewCommand<SignDocumentView> {
        SetupResendSmsCodeCommand() {
            super("setupBtnResendSmsCode", strategy.KeepStateStrategy.class);
        }

        @Override
        public void apply(SignDocumentView view) {
            view.enableResend();
        }
    }
}
