package app.transferflow;

import com.daltario.android.model.TransferType;

import i1.ViewCommand;
import j1.OneExecutionStrategy;
import j1.SingleStateStrategy;

// Records each call as a command and forwards it to every attached view.
public class TransfersViewDispatcher extends i1.ViewStateFactory<TransferTypeView> implements TransferTypeView {

    @Override
    public void setLoading(boolean loading) {
        ShowProgressCommand showProgressCmd = new ShowProgressCommand(loading);
        // beforeApply runs before the view check, so the command is recorded even when no view is
        // attached.
        viewCommands.beforeApply(showProgressCmd);

        // With views null or empty, the method returns early and afterApply is not called.
        if(views == null || views.isEmpty()) {
            return;
        }

        for (TransferTypeView v : views) {
            v.setLoading(loading);
        }

        // Reached only after every attached view has been called. If any view throws, the
        // exception propagates and afterApply is skipped.
        viewCommands.afterApply(showProgressCmd);
    }

    public class ShowProgressCommand extends ViewCommand<TransferTypeView> {

        public final boolean showing;

        ShowProgressCommand(boolean showing) {
            super("showProgress", SingleStateStrategy.class);
            this.showing = showing;
        }

        @Override
        public void apply(TransferTypeView transfersTypeView) {
            transfersTypeView.setLoading(showing);
        }
    }


    @Override
    public void showToast(String message) {
        ToastLongCommand toastLongCmd = new ToastLongCommand(message);
        viewCommands.beforeApply(toastLongCmd);

        if(views == null || views.isEmpty()) {
            return;
        }

        for (TransferTypeView v : views) {
            v.showToast(message);
        }

        viewCommands.afterApply(toastLongCmd);
    }

    public class ToastLongCommand extends ViewCommand<TransferTypeView> {

        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", OneExecutionStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TransferTypeView transfersTypeView) {
            transfersTypeView.showToast(message);
        }
    }


    @Override
    public void showMessageRes(int messageRes) {
        // Stored as a resource id and passed to each view unchanged.
        ToastLongResCommand toastLongResCmd = new ToastLongResCommand(messageRes);
        viewCommands.beforeApply(toastLongResCmd);

        if(views == null || views.isEmpty()) {
            return;
        }

        for (TransferTypeView v : views) {
            v.showMessageRes(messageRes);
        }

        viewCommands.afterApply(toastLongResCmd);
    }

    public class ToastLongResCommand extends ViewCommand<TransferTypeView> {

        public final int resId;

        ToastLongResCommand(int resId) {
            // Uses the same tag "toastLong" as ToastLongCommand, so commands are not distinguished
            // by tag alone.
            super("toastLong", OneExecutionStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(TransferTypeView transfersTypeView) {
            transfersTypeView.showMessageRes(resId);
        }
    }


    @Override
    public void dismiss() {
        // dismiss is recorded under the tag "showNoInternetConnectionError" with
        // OneExecutionStrategy.
        ShowNoInternetErrorCommand showNoInternetErrorCmd = new ShowNoInternetErrorCommand();
        viewCommands.beforeApply(showNoInternetErrorCmd);

        if(views == null || views.isEmpty()) {
            return;
        }

        for (TransferTypeView v : views) {
            v.dismiss();
        }

        viewCommands.afterApply(showNoInternetErrorCmd);
    }

    public class ShowNoInternetErrorCommand extends ViewCommand<TransferTypeView> {

        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", OneExecutionStrategy.class);
        }

        @Override
        public void apply(TransferTypeView transfersTypeView) {
            transfersTypeView.dismiss();
        }
    }


    @Override
    public void showError(String message) {
        // showError is recorded as ToastShortCommand, tagged "toastShort". showToast uses the tag
        // "toastLong".
        ToastShortCommand toastShortCmd = new ToastShortCommand(message);
        viewCommands.beforeApply(toastShortCmd);

        if(views == null || views.isEmpty()) {
            return;
        }

        for (TransferTypeView v : views) {
            v.showError(message);
        }

        viewCommands.afterApply(toastShortCmd);
    }

    public class ToastShortCommand extends ViewCommand<TransferTypeView> {

        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", OneExecutionStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TransferTypeView transfersTypeView) {
            transfersTypeView.showError(message);
        }
    }


    @Override
    public void hideProgress() {
        // hideProgress is recorded under the tag "toAuthScreen" with OneExecutionStrategy, and the
        // command has no arguments.
        ToAuthScreenCommand toAuthScreenCmd = new ToAuthScreenCommand();
        viewCommands.beforeApply(toAuthScreenCmd);

        if(views == null || views.isEmpty()) {
            return;
        }

        for (TransferTypeView v : views) {
            v.hideProgress();
        }

        viewCommands.afterApply(toAuthScreenCmd);
    }

    public class ToAuthScreenCommand extends ViewCommand<TransferTypeView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", OneExecutionStrategy.class);
        }

        @Override
        public void apply(TransferTypeView transfersTypeView) {
            transfersTypeView.hideProgress();
        }
    }


    @Override
    public void showTransferTypes() {
        // The command has no arguments and uses SingleStateStrategy, unlike the event-style
        // commands in this class.
        SetupTransfersTypeCommand setupTransfersTypeCmd = new SetupTransfersTypeCommand();
        viewCommands.beforeApply(setupTransfersTypeCmd);

        if(views == null || views.isEmpty()) {
            return;
        }

        for (TransferTypeView v : views) {
            v.showTransferTypes();
        }

        viewCommands.afterApply(setupTransfersTypeCmd);
    }

    public class SetupTransfersTypeCommand extends ViewCommand<TransferTypeView> {

        SetupTransfersTypeCommand() {
            super("setupTransfersType", SingleStateStrategy.class);
        }

        @Override
        public void apply(TransferTypeView transfersTypeView) {
            transfersTypeView.showTransferTypes();
        }
    }

    @Override
    public void openTransferType(TransferType type) {
        // The TransferType reference is stored as given, and a null reaches each view unchanged.
        OpenTransferTypeCommand openTransferTypeCmd = new OpenTransferTypeCommand(type);
        viewCommands.beforeApply(openTransferTypeCmd);

        if(views == null || views.isEmpty()) {
            return;
        }

        for (TransferTypeView v : views) {
            v.openTransferType(type);
        }

        viewCommands.afterApply(openTransferTypeCmd);
    }

    public class OpenTransferTypeCommand extends ViewCommand<TransferTypeView> {

        public final TransferType type;

        OpenTransferTypeCommand(TransferType type) {
            // Uses OneExecutionStrategy, like the toast and dismiss commands.
            super("openTransferType", OneExecutionStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(TransferTypeView transfersTypeView) {
            transfersTypeView.openTransferType(type);
        }
    }

}
