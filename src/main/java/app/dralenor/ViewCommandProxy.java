package app.dralenor;

import viewstate.ViewCommand;
import viewstate.ViewStateFactory;

/**
 * Forwards each IxmeNiaErrorView call to every attached view and records it as a command in
 * viewCommands.
 */
public class ViewCommandProxy extends ViewStateFactory<IxmeNiaErrorView> implements IxmeNiaErrorView {

    /**
     * beforeApply always runs, but afterApply runs only if at least one view received the call.
     * The other methods follow the same order.
     */
    @Override
    public void closeScreen() {
        TryAgainCommand command = new TryAgainCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (IxmeNiaErrorView view: views) {
                view.closeScreen();
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showError(String s) {
        ToastShortCommand command = new ToastShortCommand(s);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (IxmeNiaErrorView view: views) {
                view.showError(s);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideProgress() {
        ToAuthScreenCommand command = new ToAuthScreenCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (IxmeNiaErrorView view: views) {
                view.hideProgress();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * The flag is stored in the command, so a later apply passes the last value given.
     */
    @Override
    public void setLoading(boolean isLoading) {
        ShowProgressCommand command = new ShowProgressCommand(isLoading);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (IxmeNiaErrorView view: views) {
                view.setLoading(isLoading);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(String s) {
        ToastLongCommand command = new ToastLongCommand(s);
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (IxmeNiaErrorView view: views) {
                view.showToast(s);
            }
            viewCommands.afterApply(command);
        }
    }

    @Override
    public void dismiss() {
        ShowNoInternetCommand command = new ShowNoInternetCommand();
        viewCommands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (IxmeNiaErrorView view: views) {
                view.dismiss();
            }
            viewCommands.afterApply(command);
        }
    }

    /**
     * Tag "tryAgain" applies closeScreen, with OneExecutionStrategy.
     */
    public class TryAgainCommand extends ViewCommand<IxmeNiaErrorView> {
        TryAgainCommand() {
            super("tryAgain", strategy.OneExecutionStrategy.class);
        }

        @Override
        public void apply(IxmeNiaErrorView view) {
            view.closeScreen();
        }
    }

    /**
     * Tag "toastLong" applies showToast with the stored text.
     */
    public class ToastLongCommand extends ViewCommand<IxmeNiaErrorView> {
        public final String s;

        ToastLongCommand(String s) {
            super("toastLong", strategy.OneExecutionStrategy.class);
            this.s = s;
        }

        @Override
        public void apply(IxmeNiaErrorView view) {
            view.showToast(this.s);
        }

    }

    /**
     * Tag "toastShort" applies showError with the stored text.
     */
    public class ToastShortCommand extends ViewCommand<IxmeNiaErrorView> {
        public final String s;

        ToastShortCommand(String s) {
            super("toastShort", strategy.OneExecutionStrategy.class);
            this.s = s;
        }

        @Override
        public void apply(IxmeNiaErrorView view) {
            view.showError(this.s);
        }

    }

    /**
     * The only command here using SingleStateStrategy; all the others use OneExecutionStrategy.
     */
    public class ShowProgressCommand extends ViewCommand<IxmeNiaErrorView> {
        public final boolean show;

        ShowProgressCommand(boolean show) {
            super("showProgress", strategy.SingleStateStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(IxmeNiaErrorView view) {
            view.setLoading(this.show);
        }

    }

    /**
     * Tag "showNoInternetConnectionError" applies dismiss.
     */
    public class ShowNoInternetCommand extends ViewCommand<IxmeNiaErrorView> {
        ShowNoInternetCommand() {
            super("showNoInternetConnectionError", strategy.OneExecutionStrategy.class);
        }

        @Override
        public void apply(IxmeNiaErrorView view) {
            view.dismiss();
        }
    }

    /**
     * Tag "toAuthScreen" applies hideProgress.
     */
    public class ToAuthScreenCommand extends ViewCommand<IxmeNiaErrorView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", strategy.OneExecutionStrategy.class);
        }

        @Override
        public void apply(IxmeNiaErrorView view) {
            view.hideProgress();
        }

    }
}
