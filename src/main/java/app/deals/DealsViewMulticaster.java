/*
 * Implements DealsView as a fan-out over the views held in the inherited collection k. Each
 * overridden method wraps its arguments in a nested command object and passes that command to j.b.
 * If k holds at least one view, it then calls the same method with the same arguments on each view
 * and finally passes the command to j.a. Every command extends i1.b_2 and gives its superclass a
 * string tag and either j1.c_2.class or j1.a_2.class. Its a(DealsView) repeats its one stored call
 * on whichever view it is given. Because j.b always runs before the check on k, a command reaches
 * j.b even when no view is attached.
 */
package app.deals;

import java.util.Calendar;

/**
 * Records every view call as a command and forwards it to all attached views.
 */
public class DealsViewMulticaster extends i1.a_2<DealsView> implements DealsView {

    /**
     * Paired with CollapseRevenueInfoCommand, whose a calls showLoading, so a replay of that
     * command repeats this exact call with no data.
     */
    @Override
    public void showLoading() {

        CollapseRevenueInfoCommand command = new CollapseRevenueInfoCommand();
        // Runs before the empty check on purpose of order: with k null or empty, this is the only
        // call made, and j.a is skipped.
        j.b(command);
        // Handles both a null k and an empty one the same way; returning here skips both the loop
        // and the j.a call below.
        if (k == null || k.isEmpty()) {
            return;
        }

        // Views are called in k's iteration order; with two views attached, showLoading runs once
        // on each before j.a is reached.
        for (DealsView view : k) {
            view.showLoading();
        }

        // Reached only after the loop finishes; if any view throws, the exception leaves this
        // method and j.a is never called for this command.
        j.a(command);
    }

    /**
     * ToastLongCommand keeps the same String reference that every view receives; a null message is
     * passed on unchecked to the command and to each view.
     */
    @Override
    public void showToast(String message) {

        ToastLongCommand command = new ToastLongCommand(message);
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }

        for (DealsView view : k) {
            view.showToast(message);
        }

        j.a(command);
    }

    /**
     * SetupAdapterCommand stores the adapter reference, not a copy, so a replay hands a view the
     * very object given here, including any changes made to it since.
     */
    @Override
    public void setDealsAdapter(DealsAdapter _adapter) {

        SetupAdapterCommand command = new SetupAdapterCommand(_adapter);
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }

        for (DealsView view : k) {
            view.setDealsAdapter(_adapter);
        }

        j.a(command);
    }

    /**
     * The boolean is copied into the command's final field, so a call with true is replayed as
     * setIncomesVisible(true) whatever the caller does afterwards.
     */
    @Override
    public void setIncomesVisible(boolean incomesVisible) {

        SetVisibilityRevenueInfoCommand command = new SetVisibilityRevenueInfoCommand(incomesVisible);
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }

        for (DealsView view : k) {
            view.setIncomesVisible(incomesVisible);
        }

        j.a(command);
    }

    /**
     * ShowRevenueProgressCommand has no fields, so every instance replays the same
     * showIncomesLoading call.
     */
    @Override
    public void showIncomesLoading() {

        ShowRevenueProgressCommand command = new ShowRevenueProgressCommand();
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }

        for (DealsView view : k) {
            view.showIncomesLoading();
        }

        j.a(command);
    }

    /**
     * SetupMonthCommand stores this Calendar reference; Calendar is mutable, so changes the caller
     * makes to the object later are what a replay passes to showPeriod.
     */
    @Override
    public void showPeriod(Calendar calendar) {

        SetupMonthCommand command = new SetupMonthCommand(calendar);
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }

        for (DealsView view : k) {
            view.showPeriod(calendar);
        }

        j.a(command);
    }

    /**
     * ShowNoInternetErrorCommand carries no data, and its a calls dismiss, so this call and its
     * replay are the same no-argument call.
     */
    @Override
    public void dismiss() {

        ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }

        for (DealsView view : k) {
            view.dismiss();
        }

        j.a(command);
    }

    /**
     * Holds one showToast call. a(DealsView) sends the stored message to the view passed in,
     * independent of which views are in k at that moment.
     */
    public class ToastLongCommand extends i1.b_2<DealsView> {

        /**
         * Assigned once in the constructor; public final lets holders of the command read the
         * message but never replace it.
         */
        public final String message;

        /**
         * Package-private, so only code in app.deals can build it, and as a non-static inner class
         * it also needs an enclosing multicaster instance.
         */
        ToastLongCommand(String message) {
            // Java requires the superclass constructor to run first, so i1.b_2 receives the tag
            // and class before message is assigned.
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(DealsView mvpView) {
            mvpView.showToast(message);
        }
    }

    /**
     * Replays setDealsAdapter with the stored adapter on whatever view a is given.
     */
    public class SetupAdapterCommand extends i1.b_2<DealsView> {

        public final DealsAdapter adapter;

        SetupAdapterCommand(DealsAdapter adapter) {

            // Passes j1.a_2.class; seven commands in this file pass j1.a_2.class and the remaining
            // sixteen pass j1.c_2.class.
            super("setupAdapter", j1.a_2.class);
            this.adapter = adapter;
        }

        @Override
        public void a(DealsView mvpView) {
            mvpView.setDealsAdapter(adapter);
        }
    }

    /**
     * Replays setIncomesVisible with the flag captured when the command was built.
     */
    public class SetVisibilityRevenueInfoCommand extends i1.b_2<DealsView> {

        public final boolean incomesVisible;


        SetVisibilityRevenueInfoCommand(boolean incomesVisible) {
            super("setVisibilityRevenueInfo", j1.c_2.class);
            this.incomesVisible = incomesVisible;
        }

        @Override
        public void a(DealsView mvpView) {
            mvpView.setIncomesVisible(incomesVisible);
        }
    }

    /**
     * Field-less command; a calls showIncomesLoading on the given view.
     */
    public class ShowRevenueProgressCommand extends i1.b_2<DealsView> {

        ShowRevenueProgressCommand() {
            super("showRevenueProgress", j1.c_2.class);
        }

        @Override
        public void a(DealsView mvpView) {
            mvpView.showIncomesLoading();
        }
    }

    /**
     * Replays showPeriod with the captured Calendar reference.
     */
    public class SetupMonthCommand extends i1.b_2<DealsView> {

        public final Calendar calendar;

        SetupMonthCommand(Calendar calendar) {

            super("setupMonth", j1.c_2.class);
            this.calendar = calendar;
        }

        @Override
        public void a(DealsView mvpView) {
            mvpView.showPeriod(calendar);
        }
    }

    /**
     * Field-less command; a calls dismiss on the given view.
     */
    public class ShowNoInternetErrorCommand extends i1.b_2<DealsView> {

        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(DealsView mvpView) {
            mvpView.dismiss();
        }
    }

    /**
     * Field-less command passing j1.a_2.class; a calls showLoading on the given view.
     */
    public class CollapseRevenueInfoCommand extends i1.b_2<DealsView> {

        CollapseRevenueInfoCommand() {
            super("collapseRevenueInfo", j1.a_2.class);
        }

        @Override
        public void a(DealsView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * The mode is forwarded unchanged and unchecked; any int, including a negative one, reaches
     * the command and every view.
     */
    @Override
    public void setDetailsMode(int mode) {

        SetupScrollFlagCommand setupScrollFlagCommand = new SetupScrollFlagCommand(mode);
        j.b(setupScrollFlagCommand);
        if (k == null || k.isEmpty()) {
            return;
        }

        for (DealsView view : k) {
            view.setDetailsMode(mode);
        }

        j.a(setupScrollFlagCommand);
    }

    public class SetupScrollFlagCommand extends i1.b_2<DealsView> {

        public final int mode;

        /**
         * The parameter is named cmd but lands in mode; a later a passes exactly this int to
         * setDetailsMode.
         */
        SetupScrollFlagCommand(int cmd) {
            super("setupScrollFlag", j1.c_2.class);
            mode = cmd;
        }

        @Override
        public void a(DealsView mvpView) {
            mvpView.setDetailsMode(mode);
        }
    }

    /**
     * The same stateNotSZ value goes to the command and to each view, so the replayed flag always
     * matches the forwarded one.
     */
    @Override
    public void setTaxStatusVisible(boolean stateNotSZ) {

        SetStateIsUserNotSzCommand command = new SetStateIsUserNotSzCommand(stateNotSZ);
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }

        for (DealsView view : k) {
            view.setTaxStatusVisible(stateNotSZ);
        }

        j.a(command);
    }

    public class SetStateIsUserNotSzCommand extends i1.b_2<DealsView> {

        public final boolean stateNotSZ;

        SetStateIsUserNotSzCommand(boolean stateNotSZ) {

            // Passes j1.a_2.class, unlike most commands here.
            super("setStateIsUserNotSZ", j1.a_2.class);
            this.stateNotSZ = stateNotSZ;
        }

        @Override
        public void a(DealsView mvpView) {
            mvpView.setTaxStatusVisible(stateNotSZ);
        }
    }

    /**
     * SetupRevenueCommand keeps the Calendar reference and the int together; for example, state 2
     * is replayed as showTotalIncome(calendar, 2) with the same Calendar object.
     */
    @Override
    public void showTotalIncome(Calendar calendar, int state) {

        SetupRevenueCommand setupRevenueCommand = new SetupRevenueCommand(calendar, state);
        j.b(setupRevenueCommand);
        if (k == null || k.isEmpty()) {
            return;
        }

        for (DealsView view : k) {
            view.showTotalIncome(calendar, state);
        }

        j.a(setupRevenueCommand);
    }

    /**
     * Holds both showTotalIncome arguments in the order the view method takes them.
     */
    public class SetupRevenueCommand extends i1.b_2<DealsView> {

        public final Calendar calendar;
        public final int state;

        SetupRevenueCommand(Calendar calendar, int state) {
            super("setupRevenue", j1.c_2.class);
            this.calendar = calendar;
            this.state = state;
        }

        @Override
        public void a(DealsView mvpView) {
            mvpView.showTotalIncome(calendar, state);
        }
    }

    /**
     * index is not range-checked here; scrollToDeal(5, false) reaches every view and is replayed
     * as scrollToDeal(5, false) however many deals a view holds.
     */
    @Override
    public void scrollToDeal(int index, boolean animate) {

        ScrollToPositionCommand scrollToPositionCommand = new ScrollToPositionCommand(index, animate);
        j.b(scrollToPositionCommand);
        if (k == null || k.isEmpty()) {
            return;
        }

        for (DealsView view : k) {
            view.scrollToDeal(index, animate);
        }

        j.a(scrollToPositionCommand);
    }

    /**
     * Stores index and animate together so a replays both in the original order.
     */
    public class ScrollToPositionCommand extends i1.b_2<DealsView> {

        public final int index;
        public final boolean animate;

        ScrollToPositionCommand(int index, boolean animate) {
            super("scrollToPosition", j1.a_2.class);
            this.index = index;
            this.animate = animate;
        }

        @Override
        public void a(DealsView mvpView) {
            mvpView.scrollToDeal(index, animate);
        }
    }

    /**
     * ShowNotAvailableFnsCommand captures showLoader, and its a calls setLoadingState with it, so
     * the flag value is repeated unchanged.
     */
    @Override
    public void setLoadingState(boolean showLoader) {

        ShowNotAvailableFnsCommand command = new ShowNotAvailableFnsCommand(showLoader);
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }

        for (DealsView view : k) {
            view.setLoadingState(showLoader);
        }

        j.a(command);
    }

    public class ShowNotAvailableFnsCommand extends i1.b_2<DealsView> {

        public final boolean showLoader;

        ShowNotAvailableFnsCommand(boolean showLoader) {
            super("showNotAvailableFns", j1.a_2.class);
            this.showLoader = showLoader;
        }

        @Override
        public void a(DealsView mvpView) {
            mvpView.setLoadingState(showLoader);
        }
    }

    /**
     * ToastShortCommand's a calls showError, not showToast, so replaying it repeats this method
     * with the same message reference.
     */
    @Override
    public void showError(String message) {

        ToastShortCommand toastShortCommand = new ToastShortCommand(message);
        j.b(toastShortCommand);
        if (k == null || k.isEmpty()) {
            return;
        }

        for (DealsView view : k) {
            view.showError(message);
        }

        j.a(toastShortCommand);
    }

    public class ToastShortCommand extends i1.b_2<DealsView> {

        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(DealsView mvpView) {
            mvpView.showError(message);
        }
    }

    /**
     * status and s keep their positions through the command: OpenLimitsCommand(3, 7) replays as
     * showIncomeChart(3, 7).
     */
    @Override
    public void showIncomeChart(int status, int s) {

        OpenLimitsCommand openLimitsCommand = new OpenLimitsCommand(status, s);
        j.b(openLimitsCommand);
        if (k == null || k.isEmpty()) {
            return;
        }

        for (DealsView view : k) {
            view.showIncomeChart(status, s);
        }

        j.a(openLimitsCommand);
    }

    /**
     * Two int fields, filled in constructor order and read back in that order by a.
     */
    public class OpenLimitsCommand extends i1.b_2<DealsView> {

        public final int status;
        public final int s;


        OpenLimitsCommand(int status, int s) {

            super("openLimits", j1.c_2.class);
            this.status = status;
            this.s = s;
        }

        @Override
        public void a(DealsView mvpView) {
            mvpView.showIncomeChart(status, s);
        }
    }

    /**
     * OpenConfirmStatusSamozScreenCommand has no fields, and its a calls showIncomeDetails.
     */
    @Override
    public void showIncomeDetails() {

        OpenConfirmStatusSamozScreenCommand openConfirmStatusSamozScreenCommand = new OpenConfirmStatusSamozScreenCommand();
        j.b(openConfirmStatusSamozScreenCommand);
        if (k == null || k.isEmpty()) {
            return;
        }

        for (DealsView view : k) {
            view.showIncomeDetails();
        }

        j.a(openConfirmStatusSamozScreenCommand);
    }

    public class OpenConfirmStatusSamozScreenCommand extends i1.b_2<DealsView> {

        OpenConfirmStatusSamozScreenCommand() {
            super("openConfirmStatusSamozScreen", j1.c_2.class);
        }

        @Override
        public void a(DealsView mvpView) {
            mvpView.showIncomeDetails();
        }
    }

    /**
     * Same shape as setNextButtonEnabled below; the two commands differ only in their tag and the
     * view method a calls.
     */
    @Override
    public void setPrevButtonEnabled(boolean enabled) {

        ChangeVisibilityBtnPrevCommand changeVisibilityBtnPrevCommand = new ChangeVisibilityBtnPrevCommand(enabled);
        j.b(changeVisibilityBtnPrevCommand);
        if (k == null || k.isEmpty()) {
            return;
        }

        for (DealsView view : k) {
            view.setPrevButtonEnabled(enabled);
        }

        j.a(changeVisibilityBtnPrevCommand);
    }

    /**
     * Replays setPrevButtonEnabled with the stored flag.
     */
    public class ChangeVisibilityBtnPrevCommand extends i1.b_2<DealsView> {

        public final boolean enabled;

        ChangeVisibilityBtnPrevCommand(boolean enabled) {

            super("changeVisibilityBtnPrev", j1.c_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(DealsView mvpView) {
            mvpView.setPrevButtonEnabled(enabled);
        }
    }

    /**
     * Its command stores enabled, so a call with false is replayed as setNextButtonEnabled(false).
     */
    @Override
    public void setNextButtonEnabled(boolean enabled) {

        ChangeVisibilityBtnNextCommand changeVisibilityBtnNextCommand = new ChangeVisibilityBtnNextCommand(enabled);
        j.b(changeVisibilityBtnNextCommand);
        if (k == null || k.isEmpty()) {
            return;
        }

        for (DealsView view : k) {
            view.setNextButtonEnabled(enabled);
        }

        j.a(changeVisibilityBtnNextCommand);
    }

    /**
     * Replays setNextButtonEnabled with the stored flag.
     */
    public class ChangeVisibilityBtnNextCommand extends i1.b_2<DealsView> {

        public final boolean enabled;

        ChangeVisibilityBtnNextCommand(boolean enabled) {

            super("changeVisibilityBtnNext", j1.c_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(DealsView mvpView) {
            mvpView.setNextButtonEnabled(enabled);
        }
    }

    /**
     * ShowNotAvailableInfoCommand has no fields and passes j1.a_2.class; its a calls
     * showSelfEmployedHint.
     */
    @Override
    public void showSelfEmployedHint() {

        ShowNotAvailableInfoCommand showNotAvailableInfoCommand = new ShowNotAvailableInfoCommand();
        j.b(showNotAvailableInfoCommand);
        if (k == null || k.isEmpty()) {
            return;
        }

        for (DealsView view : k) {
            view.showSelfEmployedHint();
        }

        j.a(showNotAvailableInfoCommand);
    }

    public class ShowNotAvailableInfoCommand extends i1.b_2<DealsView> {

        ShowNotAvailableInfoCommand() {
            super("showNotAvailableInfo", j1.a_2.class);
        }

        @Override
        public void a(DealsView mvpView) {
            mvpView.showSelfEmployedHint();
        }
    }

    /**
     * The empty flag is copied into the command and forwarded unchanged to each view.
     */
    @Override
    public void setEmptyVisible(boolean empty) {

        ChangeVisibilityEmptyViewCommand changeVisibilityEmptyViewCommand = new ChangeVisibilityEmptyViewCommand(empty);
        j.b(changeVisibilityEmptyViewCommand);
        if (k == null || k.isEmpty()) {
            return;
        }

        for (DealsView view : k) {
            view.setEmptyVisible(empty);
        }

        j.a(changeVisibilityEmptyViewCommand);
    }

    /**
     * Replays setEmptyVisible with the captured flag.
     */
    public class ChangeVisibilityEmptyViewCommand extends i1.b_2<DealsView> {

        public final boolean empty;

        ChangeVisibilityEmptyViewCommand(boolean empty) {

            super("changeVisibilityEmptyView", j1.c_2.class);
            this.empty = empty;
        }

        @Override
        public void a(DealsView mvpView) {
            mvpView.setEmptyVisible(empty);
        }
    }

    /**
     * The id String, null included, is forwarded unchecked to each view and kept in
     * OpenDealCommand for replay.
     */
    @Override
    public void openDealDetails(String id) {

        OpenDealCommand openDealCommand = new OpenDealCommand(id);
        j.b(openDealCommand);
        if (k == null || k.isEmpty()) {
            return;
        }

        for (DealsView view : k) {
            view.openDealDetails(id);
        }

        j.a(openDealCommand);
    }

    /**
     * Replays openDealDetails with the stored id reference.
     */
    public class OpenDealCommand extends i1.b_2<DealsView> {

        public final String id;

        OpenDealCommand(String id) {

            super("openDeal", j1.c_2.class);
            this.id = id;
        }

        @Override
        public void a(DealsView mvpView) {
            mvpView.openDealDetails(id);
        }
    }

    /**
     * The parameter hasIncomes is passed as the deals visibility flag, both to the views and into
     * the command.
     */
    @Override
    public void setDealsVisible(boolean hasIncomes) {

        ChangeVisibilityDealsCommand changeVisibilityDealsCommand = new ChangeVisibilityDealsCommand(hasIncomes);
        j.b(changeVisibilityDealsCommand);
        if (k == null || k.isEmpty()) {
            return;
        }

        for (DealsView view : k) {
            view.setDealsVisible(hasIncomes);
        }

        j.a(changeVisibilityDealsCommand);
    }

    /**
     * Replays setDealsVisible with the captured flag.
     */
    public class ChangeVisibilityDealsCommand extends i1.b_2<DealsView> {

        public final boolean hasIncomes;

        ChangeVisibilityDealsCommand(boolean hasIncomes) {
            super("changeVisibilityDeals", j1.c_2.class);
            this.hasIncomes = hasIncomes;
        }

        @Override
        public void a(DealsView mvpView) {
            mvpView.setDealsVisible(hasIncomes);
        }
    }

    /**
     * ShowProgressCommand stores show and passes j1.a_2.class; its a repeats setLoading(show).
     */
    @Override
    public void setLoading(boolean show) {

        ShowProgressCommand showProgressCommand = new ShowProgressCommand(show);
        j.b(showProgressCommand);
        if (k == null || k.isEmpty()) {
            return;
        }

        for (DealsView view : k) {
            view.setLoading(show);
        }

        j.a(showProgressCommand);
    }

    public class ShowProgressCommand extends i1.b_2<DealsView> {

        public final boolean show;

        ShowProgressCommand(boolean show) {
            super("showProgress", j1.a_2.class);
            this.show = show;
        }

        @Override
        public void a(DealsView mvpView) {
            mvpView.setLoading(show);
        }
    }

    /**
     * ToAuthScreenCommand has no fields, and its a calls hideProgress, so replay repeats this same
     * call.
     */
    @Override
    public void hideProgress() {

        ToAuthScreenCommand toAuthScreenCommand = new ToAuthScreenCommand();
        j.b(toAuthScreenCommand);
        if (k == null || k.isEmpty()) {
            return;
        }

        for (DealsView view : k) {
            view.hideProgress();
        }

        j.a(toAuthScreenCommand);
    }

    /**
     * Field-less command passing j1.c_2.class; a calls hideProgress on the given view.
     */
    public class ToAuthScreenCommand extends i1.b_2<DealsView> {

        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(DealsView mvpView) {
            mvpView.hideProgress();
        }
    }
}
