package app.requestmoney2;

import com.daltario.android.model.RequestMoneyDto;

import strategy.OneExecutionStrategy;
import strategy.SingleStateStrategy;
import viewstate.ViewCommand;
import viewstate.ViewStateFactory;

import java.util.Set;

/**
 * Each RequestMoneyView call is wrapped in a ViewCommand, passed to commandQueue and then
 * forwarded to every attached view. beforeCommand runs on every call. afterCommand runs only when
 * views is non-null and non-empty, so with nothing attached only beforeCommand sees the command.
 */
public class RequestMoneyViewImpl extends ViewStateFactory<RequestMoneyView> implements RequestMoneyView {

    @Override
    public void showNoInternetConnectionError() {
        ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();

        // Runs ahead of the null/empty check, so it is reached even when no view is attached.
        commandQueue.beforeCommand(command);
        Set<RequestMoneyView> currentViews = this.views;
        // A null set and an empty set are treated alike: no view call and no afterCommand.
        if (currentViews != null && !currentViews.isEmpty()) {
            for (RequestMoneyView view : this.views) {
                view.showNoInternetConnectionError();
            }
            commandQueue.afterCommand(command);
        }
    }

    /**
     * One-off notices (no internet, both toasts, sent screen, toAuthScreen) use
     * OneExecutionStrategy. The state setters below use SingleStateStrategy. Keep that split when
     * adding commands.
     */
    public class ShowNoInternetErrorCommand extends ViewCommand<RequestMoneyView> {
        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", OneExecutionStrategy.class);
        }

        @Override
        public void dispatch(RequestMoneyView view) {
            // Mirrors the direct call in showNoInternetConnectionError; the two paths must stay
            // identical.
            view.showNoInternetConnectionError();
        }
    }

    @Override
    public void showLinkMode() {
        SelectByLinkCommand command = new SelectByLinkCommand();

        commandQueue.beforeCommand(command);
        Set<RequestMoneyView> currentViews = this.views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (RequestMoneyView view : this.views) {
                view.showLinkMode();
            }
            commandQueue.afterCommand(command);
        }
    }

    public class SelectByLinkCommand extends ViewCommand<RequestMoneyView> {
        SelectByLinkCommand() {
            // The tag string differs from the method name showLinkMode, so search for both when
            // tracing.
            super("selectByLink", SingleStateStrategy.class);
        }

        @Override
        public void dispatch(RequestMoneyView view) {
            view.showLinkMode();
        }
    }

    @Override
    public void setEmailMarkVisible(boolean visible) {
        // visible goes into the command before forwarding, so the command and the direct call
        // carry the same value.
        ShowEmailMarkCommand command = new ShowEmailMarkCommand(visible);

        commandQueue.beforeCommand(command);
        Set<RequestMoneyView> currentViews = this.views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (RequestMoneyView view : this.views) {
                view.setEmailMarkVisible(visible);
            }
            commandQueue.afterCommand(command);
        }
    }

    public class ShowEmailMarkCommand extends ViewCommand<RequestMoneyView> {
        public final boolean visible;

        ShowEmailMarkCommand(boolean visible) {
            super("showEmailMark", SingleStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void dispatch(RequestMoneyView view) {
            // Uses the value stored at construction, not whatever is current when dispatch runs.
            view.setEmailMarkVisible(visible);
        }
    }

    @Override
    public void showRequestCreated(RequestMoneyDto dto) {
        ShowSentScreenCommand command = new ShowSentScreenCommand(dto);

        commandQueue.beforeCommand(command);
        Set<RequestMoneyView> currentViews = this.views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (RequestMoneyView view : this.views) {
                view.showRequestCreated(dto);
            }
            commandQueue.afterCommand(command);
        }
    }

    public class ShowSentScreenCommand extends ViewCommand<RequestMoneyView> {
        /**
         * Only the reference is kept, so later changes to that dto object are seen when dispatch
         * runs.
         */
        public final RequestMoneyDto dto;

        ShowSentScreenCommand(RequestMoneyDto dto) {
            super("showSentScreen", OneExecutionStrategy.class);
            this.dto = dto;
        }

        @Override
        public void dispatch(RequestMoneyView view) {
            view.showRequestCreated(dto);
        }
    }

    @Override
    public void setAmountLimits(long minAmount, long maxAmount) {
        // Both limits are stored as passed and are always dispatched together as a pair.
        SetupAmountLimitsCommand command = new SetupAmountLimitsCommand(minAmount, maxAmount);

        commandQueue.beforeCommand(command);
        Set<RequestMoneyView> currentViews = this.views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (RequestMoneyView view : this.views) {
                view.setAmountLimits(minAmount, maxAmount);
            }
            commandQueue.afterCommand(command);
        }
    }

    public class SetupAmountLimitsCommand extends ViewCommand<RequestMoneyView> {
        public final long minAmount;
        public final long maxAmount;

        SetupAmountLimitsCommand(long minAmount, long maxAmount) {
            super("setupAmountLimits", SingleStateStrategy.class);
            this.minAmount = minAmount;
            this.maxAmount = maxAmount;
        }

        @Override
        public void dispatch(RequestMoneyView view) {
            view.setAmountLimits(minAmount, maxAmount);
        }
    }

    @Override
    public void showEmailMode() {
        SelectByEmailCommand command = new SelectByEmailCommand();

        commandQueue.beforeCommand(command);
        Set<RequestMoneyView> currentViews = this.views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (RequestMoneyView view : this.views) {
                view.showEmailMode();
            }
            commandQueue.afterCommand(command);
        }
    }

    public class SelectByEmailCommand extends ViewCommand<RequestMoneyView> {
        SelectByEmailCommand() {
            super("selectByEmail", SingleStateStrategy.class);
        }

        @Override
        public void dispatch(RequestMoneyView view) {
            view.showEmailMode();
        }
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        EnableRequestBtnCommand command = new EnableRequestBtnCommand(enabled);

        commandQueue.beforeCommand(command);
        Set<RequestMoneyView> currentViews = this.views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (RequestMoneyView view : this.views) {
                view.setSubmitEnabled(enabled);
            }
            commandQueue.afterCommand(command);
        }
    }

    public class EnableRequestBtnCommand extends ViewCommand<RequestMoneyView> {
        public final boolean enabled;

        EnableRequestBtnCommand(boolean enabled) {
            super("enableRequestBtn", SingleStateStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void dispatch(RequestMoneyView view) {
            view.setSubmitEnabled(enabled);
        }
    }

    @Override
    public void showError(String error) {
        // showError travels under the tag "toastShort", while showToast below uses "toastLong".
        ToastShortCommand command = new ToastShortCommand(error);

        commandQueue.beforeCommand(command);
        Set<RequestMoneyView> currentViews = this.views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (RequestMoneyView view : this.views) {
                view.showError(error);
            }
            commandQueue.afterCommand(command);
        }
    }

    public class ToastShortCommand extends ViewCommand<RequestMoneyView> {
        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", OneExecutionStrategy.class);
            this.message = message;
        }

        @Override
        public void dispatch(RequestMoneyView view) {
            view.showError(message);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        ShowProgressCommand command = new ShowProgressCommand(loading);

        commandQueue.beforeCommand(command);
        Set<RequestMoneyView> currentViews = this.views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (RequestMoneyView view : this.views) {
                view.setLoading(loading);
            }
            commandQueue.afterCommand(command);
        }
    }

    public class ShowProgressCommand extends ViewCommand<RequestMoneyView> {
        /**
         * Named visible, but it carries the loading flag from setLoading.
         */
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", SingleStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void dispatch(RequestMoneyView view) {
            view.setLoading(visible);
        }
    }

    @Override
    public void showToast(String text) {
        ToastLongCommand command = new ToastLongCommand(text);

        commandQueue.beforeCommand(command);
        Set<RequestMoneyView> currentViews = this.views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (RequestMoneyView view : this.views) {
                view.showToast(text);
            }
            commandQueue.afterCommand(command);
        }
    }

    public class ToastLongCommand extends ViewCommand<RequestMoneyView> {
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", OneExecutionStrategy.class);
            this.message = message;
        }

        @Override
        public void dispatch(RequestMoneyView view) {
            view.showToast(message);
        }
    }

    @Override
    public void hideProgress() {
        // hideProgress is recorded as ToAuthScreenCommand with the tag "toAuthScreen"; dispatch
        // still calls only hideProgress.
        ToAuthScreenCommand command = new ToAuthScreenCommand();

        commandQueue.beforeCommand(command);
        Set<RequestMoneyView> currentViews = this.views;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (RequestMoneyView view : this.views) {
                view.hideProgress();
            }
            commandQueue.afterCommand(command);
        }
    }

    public class ToAuthScreenCommand extends ViewCommand<RequestMoneyView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", OneExecutionStrategy.class);
        }

        @Override
        public void dispatch(RequestMoneyView view) {
            view.hideProgress();
        }
    }
}
