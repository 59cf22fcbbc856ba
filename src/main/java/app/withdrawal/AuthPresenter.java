package app.withdrawal;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.Iterator;

// Forwards each call to the attached views and records it as a command for views attached later.
public class AuthPresenter extends MvpViewState<WithdrawalReminderView> implements WithdrawalReminderView {

    @Override
    public void toastShort(String message) {
        AuthPresenter.ToastShortCommand cmd = new AuthPresenter.ToastShortCommand(message);
        // beforeApply runs first so the command is recorded by its strategy even when no view is
        // attached. A view attached later replays that queue.
        this.mViewCommands.beforeApply(cmd);
        // With no attached views nothing is shown now and afterApply is skipped, so the command
        // stays queued.
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator<WithdrawalReminderView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                WithdrawalReminderView v = iterator.next();
                v.toastShort(message);
            }

            // This runs only after every attached view has handled the call. A one-execution
            // command leaves the queue here, so it is not replayed.
            this.mViewCommands.afterApply(cmd);
        }

    }

    @Override
    public void toAuthScreen() {
        AuthPresenter.ToAuthScreenCommand cmd = new AuthPresenter.ToAuthScreenCommand();
        this.mViewCommands.beforeApply(cmd);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator<WithdrawalReminderView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                WithdrawalReminderView v = iterator.next();
                v.toAuthScreen();
            }

            this.mViewCommands.afterApply(cmd);
        }

    }

    @Override
    public void toTransferScreen() {
        AuthPresenter.ToTransferScreenCommand cmd = new AuthPresenter.ToTransferScreenCommand();
        this.mViewCommands.beforeApply(cmd);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator<WithdrawalReminderView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                WithdrawalReminderView v = iterator.next();
                v.toTransferScreen();
            }

            this.mViewCommands.afterApply(cmd);
        }

    }

    /**
     * Progress visibility is state, not an event, so its command stays queued after delivery and
     * reaches views attached later.
     */
    @Override
    public void showProgress(boolean visible) {
        AuthPresenter.ShowProgressCommand cmd = new AuthPresenter.ShowProgressCommand(visible);
        this.mViewCommands.beforeApply(cmd);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator<WithdrawalReminderView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                WithdrawalReminderView v = iterator.next();
                v.showProgress(visible);
            }

            this.mViewCommands.afterApply(cmd);
        }

    }

    @Override
    public void toastLong(String message) {
        AuthPresenter.ToastLongCommand cmd = new AuthPresenter.ToastLongCommand(message);
        this.mViewCommands.beforeApply(cmd);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator<WithdrawalReminderView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                WithdrawalReminderView v = iterator.next();
                v.toastLong(message);
            }

            this.mViewCommands.afterApply(cmd);
        }

    }

    @Override
    public void showNoInternetConnectionError() {
        AuthPresenter.ShowNoInternetErrorCommand cmd = new AuthPresenter.ShowNoInternetErrorCommand();
        this.mViewCommands.beforeApply(cmd);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator<WithdrawalReminderView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                WithdrawalReminderView v = iterator.next();
                v.showNoInternetConnectionError();
            }

            this.mViewCommands.afterApply(cmd);
        }

    }

    /**
     * One-execution command: it is shown on the views attached now, or held until the next attach,
     * and then dropped so the toast is not repeated.
     */
    public class ToastShortCommand extends ViewCommand<WithdrawalReminderView> {
        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(WithdrawalReminderView v) {
            v.toastShort(this.message);
        }
    }

    public class ToastLongCommand extends ViewCommand<WithdrawalReminderView> {
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(WithdrawalReminderView v) {
            v.toastLong(this.message);
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the newest showProgress command. After showProgress(true)
     * then showProgress(false), a view attached later replays only false.
     */
    public class ShowProgressCommand extends ViewCommand<WithdrawalReminderView> {
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(WithdrawalReminderView v) {
            v.showProgress(this.visible);
        }
    }

    /**
     * Navigation is one-execution, so a recreated view does not navigate again once the command
     * has been delivered.
     */
    public class ToAuthScreenCommand extends ViewCommand<WithdrawalReminderView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WithdrawalReminderView v) {
            v.toAuthScreen();
        }
    }

    public class ToTransferScreenCommand extends ViewCommand<WithdrawalReminderView> {
        ToTransferScreenCommand() {
            super("toTransferScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WithdrawalReminderView v) {
            v.toTransferScreen();
        }
    }

    public class ShowNoInternetErrorCommand extends ViewCommand<WithdrawalReminderView> {
        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WithdrawalReminderView v) {
            v.showNoInternetConnectionError();
        }
    }
}
