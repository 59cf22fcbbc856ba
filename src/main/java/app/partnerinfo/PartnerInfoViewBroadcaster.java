package app.partnerinfo;

import com.daltario.android.model.db.PartnershipRealm;

import viewstate.ViewCommand;
import viewstate.ViewStateFactory;

import strategy.AddToEndStrategy;
import strategy.OneExecutionStrategy;
import strategy.SingleStateStrategy;

/**
 * Turns each view call into a command and forwards the call to every attached view. All methods
 * keep the same order: hand the command to the queue, call the views, then call afterApply.
 */
public class PartnerInfoViewBroadcaster
        extends ViewStateFactory<PartnerInfoView>
        implements PartnerInfoView {

    /**
     * Holds the partnership so that applying the command later repeats the same showPartnerInfo
     * call.
     */
    public class SetupPartnerInfoCommand extends ViewCommand<PartnerInfoView> {
        public final PartnershipRealm partnership;

        SetupPartnerInfoCommand(PartnershipRealm partnership) {
            super("setupPartnerInfo", AddToEndStrategy.class);
            this.partnership = partnership;
        }

        @Override
        public void apply(PartnerInfoView partnerInfoView) {
            partnerInfoView.showPartnerInfo(partnership);
        }
    }

    @Override
    public void showPartnerInfo(PartnershipRealm partnership) {
        SetupPartnerInfoCommand setupPartnerInfoCommand = new SetupPartnerInfoCommand(partnership);
        // Runs even when no view is attached, so the queue sees every command, including those
        // that reach no view yet.
        commandQueue.beforeApply(setupPartnerInfoCommand);
        // afterApply is reached only when at least one view received the call. With views null or
        // empty it is skipped.
        if (views != null && !views.isEmpty()) {
            for (PartnerInfoView partnerInfoView : views)
                partnerInfoView.showPartnerInfo(partnership);
            commandQueue.afterApply(setupPartnerInfoCommand);
        }
    }

    /**
     * Applies showError with the captured message.
     */
    public class ToastShortCommand extends ViewCommand<PartnerInfoView> {
        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", OneExecutionStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PartnerInfoView partnerInfoView) {
            partnerInfoView.showError(message);
        }
    }

    @Override
    public void showError(String message) {
        ToastShortCommand toastShortCommand = new ToastShortCommand(message);
        commandQueue.beforeApply(toastShortCommand);
        if (views != null && !views.isEmpty()) {
            for (PartnerInfoView partnerInfoView : views)
                partnerInfoView.showError(message);
            commandQueue.afterApply(toastShortCommand);
        }
    }

    /**
     * Applies hideProgress and carries no data.
     */
    public class ToAuthScreenCommand extends ViewCommand<PartnerInfoView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", OneExecutionStrategy.class);
        }

        @Override
        public void apply(PartnerInfoView partnerInfoView) {
            partnerInfoView.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        ToAuthScreenCommand toAuthScreenCommand = new ToAuthScreenCommand();
        commandQueue.beforeApply(toAuthScreenCommand);
        if (views != null && !views.isEmpty()) {
            for (PartnerInfoView partnerInfoView : views)
                partnerInfoView.hideProgress();
            commandQueue.afterApply(toAuthScreenCommand);
        }
    }

    /**
     * Keeps cardId so applying the command opens the same card that was requested.
     */
    public class ToEditCardScreenCommand extends ViewCommand<PartnerInfoView> {
        public final long cardId;

        ToEditCardScreenCommand(long cardId) {
            super("toEditCardScreen", OneExecutionStrategy.class);
            this.cardId = cardId;
        }

        @Override
        public void apply(PartnerInfoView partnerInfoView) {
            partnerInfoView.openEditCard(cardId);
        }
    }

    @Override
    public void openEditCard(long cardId) {
        ToEditCardScreenCommand toEditCardScreenCommand = new ToEditCardScreenCommand(cardId);
        commandQueue.beforeApply(toEditCardScreenCommand);
        if (views != null && !views.isEmpty()) {
            for (PartnerInfoView partnerInfoView : views)
                partnerInfoView.openEditCard(cardId);
            commandQueue.afterApply(toEditCardScreenCommand);
        }
    }

    /**
     * Keeps the last requested flag so that applying the command repeats that exact setLoading
     * call.
     */
    public class ShowProgressCommand extends ViewCommand<PartnerInfoView> {
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", SingleStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PartnerInfoView partnerInfoView) {
            partnerInfoView.setLoading(visible);
        }
    }

    @Override
    public void setLoading(boolean visible) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(visible);
        commandQueue.beforeApply(showProgressCommand);
        if (views != null && !views.isEmpty()) {
            for (PartnerInfoView partnerInfoView : views)
                partnerInfoView.setLoading(visible);
            commandQueue.afterApply(showProgressCommand);
        }
    }

    /**
     * Applies showToast with the captured message.
     */
    public class ToastLongCommand extends ViewCommand<PartnerInfoView> {
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", OneExecutionStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PartnerInfoView partnerInfoView) {
            partnerInfoView.showToast(message);
        }
    }

    @Override
    public void showToast(String message) {
        ToastLongCommand toastLongCommand = new ToastLongCommand(message);
        commandQueue.beforeApply(toastLongCommand);
        if (views != null && !views.isEmpty()) {
            for (PartnerInfoView partnerInfoView : views)
                partnerInfoView.showToast(message);
            commandQueue.afterApply(toastLongCommand);
        }
    }

    /**
     * Applies dismiss and carries no data.
     */
    public class ShowNoInternetErrorCommand extends ViewCommand<PartnerInfoView> {

        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", OneExecutionStrategy.class);

        }

        @Override
        public void apply(PartnerInfoView partnerInfoView) {
            partnerInfoView.dismiss();
        }
    }

    @Override
    public void dismiss() {
        ShowNoInternetErrorCommand showNoInternetErrorCommand = new ShowNoInternetErrorCommand();
        commandQueue.beforeApply(showNoInternetErrorCommand);
        if (views != null && !views.isEmpty()) {
            for (PartnerInfoView partnerInfoView : views)
                partnerInfoView.dismiss();
            commandQueue.afterApply(showNoInternetErrorCommand);
        }
    }
}
