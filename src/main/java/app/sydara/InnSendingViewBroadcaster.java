package app.sydara;

import viewstate.ViewCommand;
import viewstate.ViewStateFactory;

import strategy.OneExecutionStrategy;
import strategy.SingleStateStrategy;

/**
 * Turns each view call into a command and forwards the call to every attached view. Every method
 * hands the command to the queue first, then calls the views, and calls afterApply only when views
 * exist.
 */
public class InnSendingViewBroadcaster
        extends ViewStateFactory<InnConfirmationView>
        implements InnConfirmationView {

    /**
     * Applies navigateToNextStep with the captured message.
     */
    public class ToSentScreenCommand extends ViewCommand<InnConfirmationView> {
        public final String message;

        ToSentScreenCommand(String message) {
            super("toSentScreen", OneExecutionStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(InnConfirmationView innSendingView) {
            innSendingView.navigateToNextStep(message);
        }
    }

    @Override
    public void navigateToNextStep(String message) {
        ToSentScreenCommand toSentScreenCommand = new ToSentScreenCommand(message);
        // Runs even when no view is attached, so the queue sees the command before any view can.
        commandQueue.beforeApply(toSentScreenCommand);
        // With views null or empty, the views get no call and afterApply is skipped.
        if (views != null && !views.isEmpty()) {
            for (InnConfirmationView innSendingView : views)
                innSendingView.navigateToNextStep(message);
            commandQueue.afterApply(toSentScreenCommand);
        }
    }

    /**
     * Applies showError with the captured message.
     */
    public class ToastShortCommand extends ViewCommand<InnConfirmationView> {
        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", OneExecutionStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(InnConfirmationView innSendingView) {
            innSendingView.showError(message);
        }
    }

    @Override
    public void showError(String message) {
        ToastShortCommand toastShortCommand = new ToastShortCommand(message);
        commandQueue.beforeApply(toastShortCommand);
        if (views != null && !views.isEmpty()) {
            for (InnConfirmationView innSendingView : views)
                innSendingView.showError(message);
            commandQueue.afterApply(toastShortCommand);
        }
    }

    /**
     * Applies hideProgress and carries no data.
     */
    public class ToAuthScreenCommand extends ViewCommand<InnConfirmationView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", OneExecutionStrategy.class);
        }

        @Override
        public void apply(InnConfirmationView innSendingView) {
            innSendingView.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        ToAuthScreenCommand toAuthScreenCommand = new ToAuthScreenCommand();
        commandQueue.beforeApply(toAuthScreenCommand);
        if (views != null && !views.isEmpty()) {
            for (InnConfirmationView innSendingView : views)
                innSendingView.hideProgress();
            commandQueue.afterApply(toAuthScreenCommand);
        }
    }

    /**
     * Keeps the requested flag so that applying the command repeats the same setConfirmEnabled
     * call.
     */
    public class EnableInnSendingCommand extends ViewCommand<InnConfirmationView> {
        public final boolean enabled;

        EnableInnSendingCommand(boolean enabled) {
            super("enableInnSending", SingleStateStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(InnConfirmationView innSendingView) {
            innSendingView.setConfirmEnabled(enabled);
        }
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        EnableInnSendingCommand enableInnSendingCommand = new EnableInnSendingCommand(enabled);
        commandQueue.beforeApply(enableInnSendingCommand);
        if (views != null && !views.isEmpty()) {
            for (InnConfirmationView innSendingView : views)
                innSendingView.setConfirmEnabled(enabled);
            commandQueue.afterApply(enableInnSendingCommand);
        }
    }

    /**
     * Keeps both title and description so that applying the command passes them unchanged to
     * navigateToSelfEmployed.
     */
    public class ToFailedScreenCommand extends ViewCommand<InnConfirmationView> {
        public final String title;
        public final String description;


        ToFailedScreenCommand(String title, String description) {
            super("toFailedScreen", OneExecutionStrategy.class);
            this.title = title;
            this.description = description;
        }

        @Override
        public void apply(InnConfirmationView innSendingView) {
            innSendingView.navigateToSelfEmployed(title, description);
        }
    }

    @Override
    public void navigateToSelfEmployed(String title, String description) {
        ToFailedScreenCommand toFailedScreenCommand = new ToFailedScreenCommand(title, description);
        commandQueue.beforeApply(toFailedScreenCommand);
        if (views != null && !views.isEmpty()) {
            for (InnConfirmationView innSendingView : views)
                innSendingView.navigateToSelfEmployed(title, description);
            commandQueue.afterApply(toFailedScreenCommand);
        }
    }

    /**
     * Keeps the requested flag so that applying the command repeats the same setLoading call.
     */
    public class ShowProgressCommand extends ViewCommand<InnConfirmationView> {
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", SingleStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(InnConfirmationView innSendingView) {
            innSendingView.setLoading(visible);
        }
    }

    @Override
    public void setLoading(boolean visible) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(visible);
        commandQueue.beforeApply(showProgressCommand);
        if (views != null && !views.isEmpty()) {
            for (InnConfirmationView innSendingView : views)
                innSendingView.setLoading(visible);
            commandQueue.afterApply(showProgressCommand);
        }
    }

    /**
     * Applies showToast with the captured message.
     */
    public class ToastLongCommand extends ViewCommand<InnConfirmationView> {
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", OneExecutionStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(InnConfirmationView innSendingView) {
            innSendingView.showToast(message);
        }
    }

    @Override
    public void showToast(String message) {
        ToastLongCommand toastLongCommand = new ToastLongCommand(message);
        commandQueue.beforeApply(toastLongCommand);
        if (views != null && !views.isEmpty()) {
            for (InnConfirmationView innSendingView : views)
                innSendingView.showToast(message);
            commandQueue.afterApply(toastLongCommand);
        }
    }

    /**
     * Applies dismiss and carries no data.
     */
    public class ShowNoInternetErrorCommand extends ViewCommand<InnConfirmationView> {

        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", OneExecutionStrategy.class);

        }

        @Override
        public void apply(InnConfirmationView innSendingView) {
            innSendingView.dismiss();
        }
    }

    @Override
    public void dismiss() {
        ShowNoInternetErrorCommand showNoInternetErrorCommand = new ShowNoInternetErrorCommand();
        commandQueue.beforeApply(showNoInternetErrorCommand);
        if (views != null && !views.isEmpty()) {
            for (InnConfirmationView innSendingView : views)
                innSendingView.dismiss();
            commandQueue.afterApply(showNoInternetErrorCommand);
        }
    }
}
