package app.reporting2;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.Iterator;

// Forwards each call to the attached views and records it as a command for views attached later.
public class MainPresenter extends MvpViewState<ReportingMainView> implements ReportingMainView {

    @Override
    public void toastShort(String message) {
        MainPresenter.ToastShortCommand cmd = new MainPresenter.ToastShortCommand(message);
        // The command is recorded before delivery, so a call made while no view is attached still
        // reaches the next view that attaches.
        this.mViewCommands.beforeApply(cmd);
        // When no view is attached, both delivery and afterApply are skipped and the command waits
        // in the queue.
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator<ReportingMainView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                ReportingMainView v = iterator.next();
                v.toastShort(message);
            }

            // afterApply follows delivery to every view. One-execution commands are removed from
            // the queue here, while state commands stay.
            this.mViewCommands.afterApply(cmd);
        }

    }

    /**
     * The selected tab is state, so a view attaching later still receives the latest tab id.
     */
    @Override
    public void showTab(String tabId) {
        MainPresenter.ShowTabCommand cmd = new MainPresenter.ShowTabCommand(tabId);
        this.mViewCommands.beforeApply(cmd);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator<ReportingMainView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                ReportingMainView v = iterator.next();
                v.showTab(tabId);
            }

            this.mViewCommands.afterApply(cmd);
        }

    }

    @Override
    public void toAuthScreen() {
        MainPresenter.ToAuthScreenCommand cmd = new MainPresenter.ToAuthScreenCommand();
        this.mViewCommands.beforeApply(cmd);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator<ReportingMainView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                ReportingMainView v = iterator.next();
                v.toAuthScreen();
            }

            this.mViewCommands.afterApply(cmd);
        }

    }

    @Override
    public void showProgress(boolean visible) {
        MainPresenter.ShowProgressCommand cmd = new MainPresenter.ShowProgressCommand(visible);
        this.mViewCommands.beforeApply(cmd);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator<ReportingMainView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                ReportingMainView v = iterator.next();
                v.showProgress(visible);
            }

            this.mViewCommands.afterApply(cmd);
        }

    }

    @Override
    public void toastLong(String message) {
        MainPresenter.ToastLongCommand cmd = new MainPresenter.ToastLongCommand(message);
        this.mViewCommands.beforeApply(cmd);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator<ReportingMainView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                ReportingMainView v = iterator.next();
                v.toastLong(message);
            }

            this.mViewCommands.afterApply(cmd);
        }

    }

    @Override
    public void showNoInternetConnectionError() {
        MainPresenter.ShowNoInternetErrorCommand cmd = new MainPresenter.ShowNoInternetErrorCommand();
        this.mViewCommands.beforeApply(cmd);
        if(this.mViews != null && !this.mViews.isEmpty()) {
            Iterator<ReportingMainView> iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                ReportingMainView v = iterator.next();
                v.showNoInternetConnectionError();
            }

            this.mViewCommands.afterApply(cmd);
        }

    }

    /**
     * One-execution command: it is delivered once, either now or to the next attached view, and
     * then removed so it is not shown again.
     */
    public class ToastShortCommand extends ViewCommand<ReportingMainView> {
        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ReportingMainView v) {
            v.toastShort(this.message);
        }
    }

    public class ToastLongCommand extends ViewCommand<ReportingMainView> {
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ReportingMainView v) {
            v.toastLong(this.message);
        }
    }

    /**
     * AddToEndSingleStrategy keeps one showTab command, the newest. After showTab("a") then
     * showTab("b"), only "b" is replayed.
     */
    public class ShowTabCommand extends ViewCommand<ReportingMainView> {
        public final String tab;

        ShowTabCommand(String tab) {
            super("showTab", AddToEndSingleStrategy.class);
            this.tab = tab;
        }

        @Override
        public void apply(ReportingMainView v) {
            v.showTab(this.tab);
        }
    }

    /**
     * Only the latest entry is kept, so after showProgress(true) and then showProgress(false), a
     * later view replays only false.
     */
    public class ShowProgressCommand extends ViewCommand<ReportingMainView> {
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ReportingMainView v) {
            v.showProgress(this.visible);
        }
    }

    /**
     * One-execution, so navigation to the auth screen is not repeated when a view re-attaches.
     */
    public class ToAuthScreenCommand extends ViewCommand<ReportingMainView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReportingMainView v) {
            v.toAuthScreen();
        }
    }

    /**
     * The error is an event, so it is delivered once and then removed from the queue.
     */
    public class ShowNoInternetErrorCommand extends ViewCommand<ReportingMainView> {
        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReportingMainView v) {
            v.showNoInternetConnectionError();
        }
    }
}
