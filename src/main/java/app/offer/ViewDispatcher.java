package app.offer;

import i1.ViewCommand;
import i1.ViewStateFactory;
import j1.OneExecutionStrategy;
import j1.SingleStateStrategy;

import java.util.Set;

// Each call is recorded as a command and forwarded to every attached view.
public class ViewDispatcher extends ViewStateFactory<OfferView> implements OfferView {

    /**
     * Created by hideProgress(). apply replays hideProgress() on one view.
     */
    public class ToAuthScreenCommand extends ViewCommand<OfferView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", OneExecutionStrategy.class);
        }

        @Override
        public void apply(OfferView offerView) {
            offerView.hideProgress();
        }
    }

    /**
     * This is the only command using SingleStateStrategy, and the only one carrying a state flag.
     * Every other command uses OneExecutionStrategy.
     */
    public class ShowProgressCommand extends ViewCommand<OfferView> {
        public final boolean visible;

        ShowProgressCommand(boolean z) {
            super("showProgress", SingleStateStrategy.class);
            this.visible = z;
        }

        @Override
        public void apply(OfferView offerView) {
            offerView.setLoading(this.visible);
        }
    }

    /**
     * Created by dismiss(). apply replays dismiss() on one view.
     */
    public class ShowNoInternetConnectionErrorCommand extends ViewCommand<OfferView> {
        ShowNoInternetConnectionErrorCommand() {
            super("showNoInternetConnectionError", OneExecutionStrategy.class);
        }

        @Override
        public void apply(OfferView offerView) {
            offerView.dismiss();
        }
    }

    /**
     * Created by showToast(). apply replays showToast() with the stored message.
     */
    public class ToastLongCommand extends ViewCommand<OfferView> {
        public final String message;

        ToastLongCommand(String str) {
            super("toastLong", OneExecutionStrategy.class);
            this.message = str;
        }

        @Override
        public void apply(OfferView offerView) {
            offerView.showToast(this.message);
        }
    }

    /**
     * Created by showError(). apply replays showError() with the stored message.
     */
    public class ToastShortCommand extends ViewCommand<OfferView> {
        public final String message;

        ToastShortCommand(String str) {
            super("toastShort", OneExecutionStrategy.class);
            this.message = str;
        }

        @Override
        public void apply(OfferView offerView) {
            offerView.showError(this.message);
        }
    }

    /**
     * Created by openUrl(). apply replays openUrl() with the stored string.
     */
    public class ShowTermsOfUseCommand extends ViewCommand<OfferView> {
        public final String terms;

        ShowTermsOfUseCommand(String str) {
            super("showTermsOfUse", OneExecutionStrategy.class);
            this.terms = str;
        }

        @Override
        public void apply(OfferView offerView) {
            offerView.openUrl(this.terms);
        }
    }

    /**
     * Created by onOfferRejected(). apply replays the same call on one view.
     */
    public class OnOfferRejectedCommand extends ViewCommand<OfferView> {
        OnOfferRejectedCommand() {
            super("onOfferRejected", OneExecutionStrategy.class);
        }

        @Override
        public void apply(OfferView offerView) {
            offerView.onOfferRejected();
        }
    }

    /**
     * Created by navigateToLogin(). apply replays navigateToLogin() on one view.
     */
    public class ToPinCodeScreenCommand extends ViewCommand<OfferView> {
        ToPinCodeScreenCommand() {
            super("toPinCodeScreen", OneExecutionStrategy.class);
        }

        @Override
        public void apply(OfferView offerView) {
            offerView.navigateToLogin();
        }
    }

    /**
     * Every method here follows the same order. It builds the command, passes it to
     * commands.beforeApply, then calls the same method on each attached view. commands.afterApply
     * runs only when at least one view was attached; with none, only beforeApply has seen the
     * command.
     */
    @Override
    public void onOfferRejected() {
        OnOfferRejectedCommand onOfferRejectedCommand = new OnOfferRejectedCommand();
        commands.beforeApply(onOfferRejectedCommand);
        Set<OfferView> set = this.views;
        if (set != null && !set.isEmpty()) {
            for (OfferView offerView : this.views) {
                offerView.onOfferRejected();
            }
            commands.afterApply(onOfferRejectedCommand);
        }
    }

    @Override
    public void showError(String str) {
        ToastShortCommand toastShortCommand = new ToastShortCommand(str);
        commands.beforeApply(toastShortCommand);
        Set<OfferView> set = this.views;
        if (set != null && !set.isEmpty()) {
            for (OfferView offerView : this.views) {
                offerView.showError(str);
            }
            commands.afterApply(toastShortCommand);
        }
    }

    @Override
    public void hideProgress() {
        ToAuthScreenCommand toAuthScreenCommand = new ToAuthScreenCommand();
        commands.beforeApply(toAuthScreenCommand);
        Set<OfferView> set = this.views;
        if (set != null && !set.isEmpty()) {
            for (OfferView offerView : this.views) {
                offerView.hideProgress();
            }
            commands.afterApply(toAuthScreenCommand);
        }
    }

    @Override
    public void openUrl(String str) {
        ShowTermsOfUseCommand showTermsOfUseCommand = new ShowTermsOfUseCommand(str);
        commands.beforeApply(showTermsOfUseCommand);
        Set<OfferView> set = this.views;
        if (set != null && !set.isEmpty()) {
            for (OfferView offerView : this.views) {
                offerView.openUrl(str);
            }
            commands.afterApply(showTermsOfUseCommand);
        }
    }

    @Override
    public void navigateToLogin() {
        ToPinCodeScreenCommand toPinCodeScreenCommand = new ToPinCodeScreenCommand();
        commands.beforeApply(toPinCodeScreenCommand);
        Set<OfferView> set = this.views;
        if (set != null && !set.isEmpty()) {
            for (OfferView offerView : this.views) {
                offerView.navigateToLogin();
            }
            commands.afterApply(toPinCodeScreenCommand);
        }
    }

    /**
     * The flag goes both to the views and into the command, so a replay applies the value from the
     * most recent call.
     */
    @Override
    public void setLoading(boolean z) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(z);
        commands.beforeApply(showProgressCommand);
        Set<OfferView> set = this.views;
        if (set != null && !set.isEmpty()) {
            for (OfferView offerView : this.views) {
                offerView.setLoading(z);
            }
            commands.afterApply(showProgressCommand);
        }
    }

    @Override
    public void showToast(String str) {
        ToastLongCommand toastLongCommand = new ToastLongCommand(str);
        commands.beforeApply(toastLongCommand);
        Set<OfferView> set = this.views;
        if (set != null && !set.isEmpty()) {
            for (OfferView offerView : this.views) {
                offerView.showToast(str);
            }
            commands.afterApply(toastLongCommand);
        }
    }

    @Override
    public void dismiss() {
        ShowNoInternetConnectionErrorCommand showNoInternetConnectionErrorCommand = new ShowNoInternetConnectionErrorCommand();
        commands.beforeApply(showNoInternetConnectionErrorCommand);
        Set<OfferView> set = this.views;
        if (set != null && !set.isEmpty()) {
            for (OfferView offerView : this.views) {
                offerView.dismiss();
            }
            commands.afterApply(showNoInternetConnectionErrorCommand);
        }
    }
}
