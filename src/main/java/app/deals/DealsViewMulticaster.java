package app.deals;

import strategy.OneExecutionStrategy;
import strategy.SingleStateStrategy;
import viewstate.MvpViewState;
import viewstate.ViewCommand;
import java.util.Calendar;

/**
 * Records every view call as a command and forwards it to all attached views.
 */
public class DealsViewMulticaster extends MvpViewState<DealsView> implements DealsView {

    /**
     * The command built here is CollapseRevenueInfoCommand, and its apply calls showLoading. The
     * class name and the tag given to super need not match the view method they carry.
     */
    @Override
    public void showLoading() {

        CollapseRevenueInfoCommand command = new CollapseRevenueInfoCommand();
        // The command is handed to mViewCommands before the attached-view check, so it is passed
        // on even when no view is attached. afterApply is reached only after the loop has called
        // every attached view. Every public method in this class follows this same order, and a
        // new view method should too.
        mViewCommands.beforeApply(command);
        // When mViews is null or empty, nothing is forwarded, and afterApply is skipped for this
        // command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DealsView view : mViews) {
            view.showLoading();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showToast(String message) {

        ToastLongCommand command = new ToastLongCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DealsView view : mViews) {
            view.showToast(message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setupAdapter(DealsAdapter _adapter) {

        SetupAdapterCommand command = new SetupAdapterCommand(_adapter);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DealsView view : mViews) {
            view.setupAdapter(_adapter);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setIncomesVisible(boolean incomesVisible) {

        SetVisibilityRevenueInfoCommand command = new SetVisibilityRevenueInfoCommand(incomesVisible);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DealsView view : mViews) {
            view.setIncomesVisible(incomesVisible);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showIncomesLoading() {

        ShowRevenueProgressCommand command = new ShowRevenueProgressCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DealsView view : mViews) {
            view.showIncomesLoading();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showPeriod(Calendar calendar) {

        SetupMonthCommand command = new SetupMonthCommand(calendar);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DealsView view : mViews) {
            view.showPeriod(calendar);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * dismiss is carried by ShowNoInternetErrorCommand, whose apply calls dismiss under the tag
     * "showNoInternetConnectionError".
     */
    @Override
    public void dismiss() {

        ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DealsView view : mViews) {
            view.dismiss();
        }

        mViewCommands.afterApply(command);
    }

    public class ToastLongCommand extends ViewCommand<DealsView> {

        public final String message;

        ToastLongCommand(String message) {
            // The first super argument is the command's tag. The second is the strategy class that
            // mViewCommands is given for this command.
            super("toastLong", OneExecutionStrategy.class);
            this.message = message;
        }

        /**
         * apply repeats the original call on one view with the stored argument. Each field must
         * therefore hold everything that call needs.
         */
        @Override
        public void apply(DealsView mvpView) {
            mvpView.showToast(message);
        }
    }

    public class SetupAdapterCommand extends ViewCommand<DealsView> {

        public final DealsAdapter adapter;

        SetupAdapterCommand(DealsAdapter adapter) {

            // Adapter setup is tagged with SingleStateStrategy. So are showLoading,
            // setTaxStatusVisible, scrollToDeal, setLoadingState, showSelfEmployedHint and
            // setLoading; every other command here uses OneExecutionStrategy. Switching the class
            // changes how mViewCommands treats the command, not what apply does.
            super("setupAdapter", SingleStateStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void apply(DealsView mvpView) {
            mvpView.setupAdapter(adapter);
        }
    }

    public class SetVisibilityRevenueInfoCommand extends ViewCommand<DealsView> {

        public final boolean incomesVisible;


        SetVisibilityRevenueInfoCommand(boolean incomesVisible) {
            super("setVisibilityRevenueInfo", OneExecutionStrategy.class);
            this.incomesVisible = incomesVisible;
        }

        @Override
        public void apply(DealsView mvpView) {
            mvpView.setIncomesVisible(incomesVisible);
        }
    }

    public class ShowRevenueProgressCommand extends ViewCommand<DealsView> {

        ShowRevenueProgressCommand() {
            super("showRevenueProgress", OneExecutionStrategy.class);
        }

        @Override
        public void apply(DealsView mvpView) {
            mvpView.showIncomesLoading();
        }
    }

    public class SetupMonthCommand extends ViewCommand<DealsView> {

        public final Calendar calendar;

        SetupMonthCommand(Calendar calendar) {

            super("setupMonth", OneExecutionStrategy.class);
            // The Calendar reference is stored as passed, with no copy. Any later change the
            // caller makes to that object shows up when apply runs.
            this.calendar = calendar;
        }

        @Override
        public void apply(DealsView mvpView) {
            mvpView.showPeriod(calendar);
        }
    }

    public class ShowNoInternetErrorCommand extends ViewCommand<DealsView> {

        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", OneExecutionStrategy.class);
        }

        @Override
        public void apply(DealsView mvpView) {
            mvpView.dismiss();
        }
    }

    public class CollapseRevenueInfoCommand extends ViewCommand<DealsView> {

        CollapseRevenueInfoCommand() {
            super("collapseRevenueInfo", SingleStateStrategy.class);
        }

        @Override
        public void apply(DealsView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * setDetailsMode is carried by SetupScrollFlagCommand. mode goes through unchecked, so any int
     * the caller passes reaches every view.
     */
    @Override
    public void setDetailsMode(int mode) {

        SetupScrollFlagCommand setupScrollFlagCommand = new SetupScrollFlagCommand(mode);
        mViewCommands.beforeApply(setupScrollFlagCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DealsView view : mViews) {
            view.setDetailsMode(mode);
        }

        mViewCommands.afterApply(setupScrollFlagCommand);
    }

    public class SetupScrollFlagCommand extends ViewCommand<DealsView> {

        public final int mode;

        /**
         * The constructor argument cmd is stored as the field mode, which apply passes to
         * setDetailsMode.
         */
        SetupScrollFlagCommand(int cmd) {
            super("setupScrollFlag", OneExecutionStrategy.class);
            mode = cmd;
        }

        @Override
        public void apply(DealsView mvpView) {
            mvpView.setDetailsMode(mode);
        }
    }

    /**
     * The argument is named stateNotSZ and is passed straight to setTaxStatusVisible, with no
     * inversion.
     */
    @Override
    public void setTaxStatusVisible(boolean stateNotSZ) {

        SetStateIsUserNotSzCommand command = new SetStateIsUserNotSzCommand(stateNotSZ);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DealsView view : mViews) {
            view.setTaxStatusVisible(stateNotSZ);
        }

        mViewCommands.afterApply(command);
    }

    public class SetStateIsUserNotSzCommand extends ViewCommand<DealsView> {

        public final boolean stateNotSZ;

        SetStateIsUserNotSzCommand(boolean stateNotSZ) {

            super("setStateIsUserNotSZ", SingleStateStrategy.class);
            this.stateNotSZ = stateNotSZ;
        }

        @Override
        public void apply(DealsView mvpView) {
            mvpView.setTaxStatusVisible(stateNotSZ);
        }
    }

    @Override
    public void showTotalIncome(Calendar calendar, int state) {

        SetupRevenueCommand setupRevenueCommand = new SetupRevenueCommand(calendar, state);
        mViewCommands.beforeApply(setupRevenueCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DealsView view : mViews) {
            view.showTotalIncome(calendar, state);
        }

        mViewCommands.afterApply(setupRevenueCommand);
    }

    public class SetupRevenueCommand extends ViewCommand<DealsView> {

        public final Calendar calendar;
        public final int state;

        SetupRevenueCommand(Calendar calendar, int state) {
            super("setupRevenue", OneExecutionStrategy.class);
            // As with SetupMonthCommand, the Calendar is kept by reference alongside the int
            // state. Both reach showTotalIncome unchanged.
            this.calendar = calendar;
            this.state = state;
        }

        @Override
        public void apply(DealsView mvpView) {
            mvpView.showTotalIncome(calendar, state);
        }
    }

    /**
     * index and animate are passed to the views as given. No range check against the deal list is
     * made here.
     */
    @Override
    public void scrollToDeal(int index, boolean animate) {

        ScrollToPositionCommand scrollToPositionCommand = new ScrollToPositionCommand(index, animate);
        mViewCommands.beforeApply(scrollToPositionCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DealsView view : mViews) {
            view.scrollToDeal(index, animate);
        }

        mViewCommands.afterApply(scrollToPositionCommand);
    }

    public class ScrollToPositionCommand extends ViewCommand<DealsView> {

        public final int index;
        public final boolean animate;

        ScrollToPositionCommand(int index, boolean animate) {
            super("scrollToPosition", SingleStateStrategy.class);
            this.index = index;
            this.animate = animate;
        }

        @Override
        public void apply(DealsView mvpView) {
            mvpView.scrollToDeal(index, animate);
        }
    }

    /**
     * setLoadingState is carried by ShowNotAvailableFnsCommand, tagged "showNotAvailableFns".
     */
    @Override
    public void setLoadingState(boolean showLoader) {

        ShowNotAvailableFnsCommand command = new ShowNotAvailableFnsCommand(showLoader);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DealsView view : mViews) {
            view.setLoadingState(showLoader);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowNotAvailableFnsCommand extends ViewCommand<DealsView> {

        public final boolean showLoader;

        ShowNotAvailableFnsCommand(boolean showLoader) {
            super("showNotAvailableFns", SingleStateStrategy.class);
            this.showLoader = showLoader;
        }

        @Override
        public void apply(DealsView mvpView) {
            mvpView.setLoadingState(showLoader);
        }
    }

    /**
     * showError is carried by ToastShortCommand. showToast uses the separate ToastLongCommand, so
     * the two calls have different tags.
     */
    @Override
    public void showError(String message) {

        ToastShortCommand toastShortCommand = new ToastShortCommand(message);
        mViewCommands.beforeApply(toastShortCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DealsView view : mViews) {
            view.showError(message);
        }

        mViewCommands.afterApply(toastShortCommand);
    }

    public class ToastShortCommand extends ViewCommand<DealsView> {

        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", OneExecutionStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DealsView mvpView) {
            mvpView.showError(message);
        }
    }

    /**
     * showIncomeChart is carried by OpenLimitsCommand. status and s go through in the same order
     * they arrive.
     */
    @Override
    public void showIncomeChart(int status, int s) {

        OpenLimitsCommand openLimitsCommand = new OpenLimitsCommand(status, s);
        mViewCommands.beforeApply(openLimitsCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DealsView view : mViews) {
            view.showIncomeChart(status, s);
        }

        mViewCommands.afterApply(openLimitsCommand);
    }

    public class OpenLimitsCommand extends ViewCommand<DealsView> {

        public final int status;
        /**
         * s is kept as given and becomes the second argument of showIncomeChart.
         */
        public final int s;


        OpenLimitsCommand(int status, int s) {

            super("openLimits", OneExecutionStrategy.class);
            this.status = status;
            this.s = s;
        }

        @Override
        public void apply(DealsView mvpView) {
            mvpView.showIncomeChart(status, s);
        }
    }

    /**
     * showIncomeDetails is carried by OpenConfirmStatusSamozScreenCommand, which holds no
     * arguments.
     */
    @Override
    public void showIncomeDetails() {

        OpenConfirmStatusSamozScreenCommand openConfirmStatusSamozScreenCommand = new OpenConfirmStatusSamozScreenCommand();
        mViewCommands.beforeApply(openConfirmStatusSamozScreenCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DealsView view : mViews) {
            view.showIncomeDetails();
        }

        mViewCommands.afterApply(openConfirmStatusSamozScreenCommand);
    }

    public class OpenConfirmStatusSamozScreenCommand extends ViewCommand<DealsView> {

        OpenConfirmStatusSamozScreenCommand() {
            super("openConfirmStatusSamozScreen", OneExecutionStrategy.class);
        }

        @Override
        public void apply(DealsView mvpView) {
            mvpView.showIncomeDetails();
        }
    }

    /**
     * The previous and next buttons use separate commands and tags, so a setting for one does not
     * stand in for the other.
     */
    @Override
    public void setPrevButtonEnabled(boolean enabled) {

        ChangeVisibilityBtnPrevCommand changeVisibilityBtnPrevCommand = new ChangeVisibilityBtnPrevCommand(enabled);
        mViewCommands.beforeApply(changeVisibilityBtnPrevCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DealsView view : mViews) {
            view.setPrevButtonEnabled(enabled);
        }

        mViewCommands.afterApply(changeVisibilityBtnPrevCommand);
    }

    public class ChangeVisibilityBtnPrevCommand extends ViewCommand<DealsView> {

        public final boolean enabled;

        ChangeVisibilityBtnPrevCommand(boolean enabled) {

            super("changeVisibilityBtnPrev", OneExecutionStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(DealsView mvpView) {
            mvpView.setPrevButtonEnabled(enabled);
        }
    }

    @Override
    public void setNextButtonEnabled(boolean enabled) {

        ChangeVisibilityBtnNextCommand changeVisibilityBtnNextCommand = new ChangeVisibilityBtnNextCommand(enabled);
        mViewCommands.beforeApply(changeVisibilityBtnNextCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DealsView view : mViews) {
            view.setNextButtonEnabled(enabled);
        }

        mViewCommands.afterApply(changeVisibilityBtnNextCommand);
    }

    public class ChangeVisibilityBtnNextCommand extends ViewCommand<DealsView> {

        public final boolean enabled;

        ChangeVisibilityBtnNextCommand(boolean enabled) {

            super("changeVisibilityBtnNext", OneExecutionStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(DealsView mvpView) {
            mvpView.setNextButtonEnabled(enabled);
        }
    }

    /**
     * showSelfEmployedHint is carried by ShowNotAvailableInfoCommand, tagged
     * "showNotAvailableInfo".
     */
    @Override
    public void showSelfEmployedHint() {

        ShowNotAvailableInfoCommand showNotAvailableInfoCommand = new ShowNotAvailableInfoCommand();
        mViewCommands.beforeApply(showNotAvailableInfoCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DealsView view : mViews) {
            view.showSelfEmployedHint();
        }

        mViewCommands.afterApply(showNotAvailableInfoCommand);
    }

    public class ShowNotAvailableInfoCommand extends ViewCommand<DealsView> {

        ShowNotAvailableInfoCommand() {
            super("showNotAvailableInfo", SingleStateStrategy.class);
        }

        @Override
        public void apply(DealsView mvpView) {
            mvpView.showSelfEmployedHint();
        }
    }

    @Override
    public void setEmptyVisible(boolean empty) {

        ChangeVisibilityEmptyViewCommand changeVisibilityEmptyViewCommand = new ChangeVisibilityEmptyViewCommand(empty);
        mViewCommands.beforeApply(changeVisibilityEmptyViewCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DealsView view : mViews) {
            view.setEmptyVisible(empty);
        }

        mViewCommands.afterApply(changeVisibilityEmptyViewCommand);
    }

    public class ChangeVisibilityEmptyViewCommand extends ViewCommand<DealsView> {

        public final boolean empty;

        ChangeVisibilityEmptyViewCommand(boolean empty) {

            super("changeVisibilityEmptyView", OneExecutionStrategy.class);
            this.empty = empty;
        }

        @Override
        public void apply(DealsView mvpView) {
            mvpView.setEmptyVisible(empty);
        }
    }

    /**
     * id is stored as given. A null id reaches openDealDetails on every attached view, and again
     * when apply runs.
     */
    @Override
    public void openDealDetails(String id) {

        OpenDealCommand openDealCommand = new OpenDealCommand(id);
        mViewCommands.beforeApply(openDealCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DealsView view : mViews) {
            view.openDealDetails(id);
        }

        mViewCommands.afterApply(openDealCommand);
    }

    public class OpenDealCommand extends ViewCommand<DealsView> {

        public final String id;

        OpenDealCommand(String id) {

            super("openDeal", OneExecutionStrategy.class);
            this.id = id;
        }

        @Override
        public void apply(DealsView mvpView) {
            mvpView.openDealDetails(id);
        }
    }

    /**
     * The argument is named hasIncomes, and it is passed straight to setDealsVisible.
     */
    @Override
    public void setDealsVisible(boolean hasIncomes) {

        ChangeVisibilityDealsCommand changeVisibilityDealsCommand = new ChangeVisibilityDealsCommand(hasIncomes);
        mViewCommands.beforeApply(changeVisibilityDealsCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DealsView view : mViews) {
            view.setDealsVisible(hasIncomes);
        }

        mViewCommands.afterApply(changeVisibilityDealsCommand);
    }

    public class ChangeVisibilityDealsCommand extends ViewCommand<DealsView> {

        public final boolean hasIncomes;

        ChangeVisibilityDealsCommand(boolean hasIncomes) {
            super("changeVisibilityDeals", OneExecutionStrategy.class);
            this.hasIncomes = hasIncomes;
        }

        @Override
        public void apply(DealsView mvpView) {
            mvpView.setDealsVisible(hasIncomes);
        }
    }

    /**
     * setLoading uses ShowProgressCommand. showIncomesLoading and setLoadingState are separate
     * methods with separate commands.
     */
    @Override
    public void setLoading(boolean show) {

        ShowProgressCommand showProgressCommand = new ShowProgressCommand(show);
        mViewCommands.beforeApply(showProgressCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DealsView view : mViews) {
            view.setLoading(show);
        }

        mViewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<DealsView> {

        public final boolean show;

        ShowProgressCommand(boolean show) {
            super("showProgress", SingleStateStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(DealsView mvpView) {
            mvpView.setLoading(show);
        }
    }

    /**
     * hideProgress is carried by ToAuthScreenCommand, whose apply calls hideProgress under the tag
     * "toAuthScreen".
     */
    @Override
    public void hideProgress() {

        ToAuthScreenCommand toAuthScreenCommand = new ToAuthScreenCommand();
        mViewCommands.beforeApply(toAuthScreenCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (DealsView view : mViews) {
            view.hideProgress();
        }

        mViewCommands.afterApply(toAuthScreenCommand);
    }

    public class ToAuthScreenCommand extends ViewCommand<DealsView> {

        ToAuthScreenCommand() {
            super("toAuthScreen", OneExecutionStrategy.class);
        }

        @Override
        public void apply(DealsView mvpView) {
            mvpView.hideProgress();
        }
    }
}
