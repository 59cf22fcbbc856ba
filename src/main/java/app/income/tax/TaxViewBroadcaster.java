/*
 * Fans every view call out to all views in the inherited set k, and also wraps the call in a
 * command object that can replay it later on a single view. Each override runs the same fixed
 * sequence: build the command from the call's arguments, pass it to j.b, call the same method
 * directly on each attached view, then pass the command to j.a. Each nested command stores its
 * arguments in final fields and gives its superclass a tag string and one of two classes. Its a
 * method replays exactly one view method; ten commands pass j1.a_2 and ten pass j1.c_2.
 */
package app.income.tax;

import com.daltario.android.model.dto.CurrentTaxDto;
import com.daltario.android.model.dto.TaxDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

// Each call is wrapped in a view command and forwarded to every attached view.
public class TaxViewBroadcaster extends i1.a_2<IncomeTaxView> implements IncomeTaxView {
    @Override
    public void setNotEmployedVisible(boolean visible) {
        // The command is created and handed to j.b before the view set is even read, so j.b sees
        // it whether or not any view is attached.
        final ShowNotAvailableInfoEvent commands = new ShowNotAvailableInfoEvent(visible);
        j.b(commands);
        Set<IncomeTaxView> viewSet = this.k;
        // A null or empty view set skips both the direct calls and j.a; for example, with no view
        // attached, setNotEmployedVisible(true) leaves the command having passed through j.b only.
        if (viewSet != null && !viewSet.isEmpty()) {
            Iterator<IncomeTaxView> iterator = viewSet.iterator();
            while (iterator.hasNext()) {
                IncomeTaxView next = iterator.next();
                // Views receive the call directly here; the command's a method is not used for
                // delivery in this method.
                next.setNotEmployedVisible(visible);
            }
            // j.a is reached once per call, after the loop has called every attached view; with
            // three views, the views get three calls and j.a gets one.
            j.a(commands);
        }
    }

    @Override
    public void navigateToAddIncome() {
        // navigateToAddIncome is wrapped in ShowInfoDialogEvent, and that class's a override fixes
        // the replayed method as navigateToAddIncome.
        final ShowInfoDialogEvent commands = new ShowInfoDialogEvent();
        j.b(commands);
        Set<IncomeTaxView> viewSet = this.k;
        if (viewSet != null && !viewSet.isEmpty()) {
            Iterator<IncomeTaxView> iterator = viewSet.iterator();
            while (iterator.hasNext()) {
                IncomeTaxView next = iterator.next();
                next.navigateToAddIncome();
            }
            j.a(commands);
        }
    }

    @Override
    public void showError(String message) {
        final ToastShortEvent commands = new ToastShortEvent(message);
        // showError uses ToastShortEvent, whose a override calls showError with the stored
        // message.
        j.b(commands);
        Set<IncomeTaxView> viewSet = this.k;
        if (viewSet != null && !viewSet.isEmpty()) {
            Iterator<IncomeTaxView> iterator = viewSet.iterator();
            while (iterator.hasNext()) {
                IncomeTaxView next = iterator.next();
                next.showError(message);
            }
            j.a(commands);
        }
    }

    @Override
    public void showTaxDetails(CurrentTaxDto currentTax) {
        // The command keeps the same CurrentTaxDto reference rather than a copy of its values, so
        // changes to that object before a replay are seen by the replayed showTaxDetails.
        final OpenDetailsTaxesInfoEvent commands = new OpenDetailsTaxesInfoEvent(currentTax);
        j.b(commands);
        Set<IncomeTaxView> viewSet = this.k;
        if (viewSet != null && !viewSet.isEmpty()) {
            Iterator<IncomeTaxView> iterator = viewSet.iterator();
            while (iterator.hasNext()) {
                IncomeTaxView next = iterator.next();
                next.showTaxDetails(currentTax);
            }
            j.a(commands);
        }
    }

    @Override
    public void setTaxContentVisible(boolean visible) {
        // ShowTaxesInfoEvent passes j1.a_2 to its superclass, unlike ShowInfoDialogEvent and
        // OpenDetailsTaxesInfoEvent above, which pass j1.c_2.
        final ShowTaxesInfoEvent commands = new ShowTaxesInfoEvent(visible);
        j.b(commands);
        Set<IncomeTaxView> viewSet = this.k;
        if (viewSet != null && !viewSet.isEmpty()) {
            Iterator<IncomeTaxView> iterator = viewSet.iterator();
            while (iterator.hasNext()) {
                IncomeTaxView next = iterator.next();
                next.setTaxContentVisible(visible);
            }
            j.a(commands);
        }
    }

    @Override
    public void showPeriod(int currentYear, int currentQuart) {
        // The arguments go in as year then quarter, and UpdateUiEvent's a override passes them
        // back in that order, so the direct call and the replay always receive the same pair.
        final UpdateUiEvent commands = new UpdateUiEvent(currentYear, currentQuart);
        j.b(commands);
        Set<IncomeTaxView> viewSet = this.k;
        if (viewSet != null && !viewSet.isEmpty()) {
            Iterator<IncomeTaxView> iterator = viewSet.iterator();
            while (iterator.hasNext()) {
                IncomeTaxView next = iterator.next();
                next.showPeriod(currentYear, currentQuart);
            }
            j.a(commands);
        }
    }

    @Override
    public void setIsCurrentPeriod(boolean visible) {
        // setIsCurrentPeriod is carried by ChangeVisibilityNextQuarterEvent, and its flag is
        // replayed unchanged: true stays true.
        final ChangeVisibilityNextQuarterEvent commands = new ChangeVisibilityNextQuarterEvent(visible);
        j.b(commands);
        Set<IncomeTaxView> viewSet = this.k;
        if (viewSet != null && !viewSet.isEmpty()) {
            Iterator<IncomeTaxView> iterator = viewSet.iterator();
            while (iterator.hasNext()) {
                IncomeTaxView next = iterator.next();
                next.setIsCurrentPeriod(visible);
            }
            j.a(commands);
        }
    }

    @Override
    public void setErrorVisible(boolean visible) {
        // setErrorVisible is carried by ShowNotAvailableFnsEvent, which passes j1.a_2; the flag is
        // stored and replayed without change.
        final ShowNotAvailableFnsEvent commands = new ShowNotAvailableFnsEvent(visible);
        j.b(commands);
        Set<IncomeTaxView> viewSet = this.k;
        if (viewSet != null && !viewSet.isEmpty()) {
            Iterator<IncomeTaxView> iterator = viewSet.iterator();
            while (iterator.hasNext()) {
                IncomeTaxView next = iterator.next();
                next.setErrorVisible(visible);
            }
            j.a(commands);
        }
    }

    @Override
    public void hideProgress() {
        // hideProgress has no arguments, so its command, ToAuthScreenEvent, stores no fields and
        // only replays hideProgress.
        final ToAuthScreenEvent commands = new ToAuthScreenEvent();
        j.b(commands);
        Set<IncomeTaxView> viewSet = this.k;
        if (viewSet != null && !viewSet.isEmpty()) {
            Iterator<IncomeTaxView> iterator = viewSet.iterator();
            while (iterator.hasNext()) {
                IncomeTaxView next = iterator.next();
                next.hideProgress();
            }
            j.a(commands);
        }
    }

    @Override
    public void showTaxList(ArrayList<TaxDto> taxes, int size) {
        // taxes is the caller's own ArrayList, not a copy, so items added to or removed from it
        // after this call show up in a later replay; size is stored as selectedIndex.
        final UpdateSelectedQuarterEvent commands = new UpdateSelectedQuarterEvent(taxes, size);
        j.b(commands);
        Set<IncomeTaxView> viewSet = this.k;
        if (viewSet != null && !viewSet.isEmpty()) {
            Iterator<IncomeTaxView> iterator = viewSet.iterator();
            while (iterator.hasNext()) {
                IncomeTaxView next = iterator.next();
                next.showTaxList(taxes, size);
            }
            j.a(commands);
        }
    }

    @Override
    public void setLoading3(boolean loading) {
        // setLoading3 gets its own command, ShowMonthsProgressEvent, separate from the
        // ShowProgressEvent used by setLoading below; both pass j1.a_2.
        final ShowMonthsProgressEvent commands = new ShowMonthsProgressEvent(loading);
        j.b(commands);
        Set<IncomeTaxView> viewSet = this.k;
        if (viewSet != null && !viewSet.isEmpty()) {
            Iterator<IncomeTaxView> iterator = viewSet.iterator();
            while (iterator.hasNext()) {
                IncomeTaxView next = iterator.next();
                next.setLoading3(loading);
            }
            j.a(commands);
        }
    }

    @Override
    public void showCurrentTax(CurrentTaxDto currentTax, Date end) {
        // Both CurrentTaxDto and java.util.Date are held by reference, and Date is mutable, so
        // calling setTime on end after this call changes the date a replay passes to
        // showCurrentTax.
        final SetupCurrentTaxEvent commands = new SetupCurrentTaxEvent(currentTax, end);
        j.b(commands);
        Set<IncomeTaxView> viewSet = this.k;
        if (viewSet != null && !viewSet.isEmpty()) {
            Iterator<IncomeTaxView> iterator = viewSet.iterator();
            while (iterator.hasNext()) {
                IncomeTaxView next = iterator.next();
                next.showCurrentTax(currentTax, end);
            }
            j.a(commands);
        }
    }

    @Override
    public void setRetryVisible(boolean visible) {
        // setRetryVisible is carried by EnableQuarterChangingEvent, whose a override calls
        // setRetryVisible with the stored flag.
        final EnableQuarterChangingEvent commands = new EnableQuarterChangingEvent(visible);
        j.b(commands);
        Set<IncomeTaxView> viewSet = this.k;
        if (viewSet != null && !viewSet.isEmpty()) {
            Iterator<IncomeTaxView> iterator = viewSet.iterator();
            while (iterator.hasNext()) {
                IncomeTaxView next = iterator.next();
                next.setRetryVisible(visible);
            }
            j.a(commands);
        }
    }

    @Override
    public void setIsFirstPeriod(boolean visible) {
        // setIsFirstPeriod mirrors setIsCurrentPeriod but uses ChangeVisibilityPrevQuarterEvent,
        // so each of the two flags replays through its own method.
        final ChangeVisibilityPrevQuarterEvent commands = new ChangeVisibilityPrevQuarterEvent(visible);
        j.b(commands);
        Set<IncomeTaxView> viewSet = this.k;
        if (viewSet != null && !viewSet.isEmpty()) {
            Iterator<IncomeTaxView> iterator = viewSet.iterator();
            while (iterator.hasNext()) {
                IncomeTaxView next = iterator.next();
                next.setIsFirstPeriod(visible);
            }
            j.a(commands);
        }
    }

    @Override
    public void navigateBack() {
        // navigateBack takes no arguments, so OpenConfirmStatusSamozScreenEvent carries no fields.
        final OpenConfirmStatusSamozScreenEvent commands = new OpenConfirmStatusSamozScreenEvent();
        j.b(commands);
        Set<IncomeTaxView> viewSet = this.k;
        if (viewSet != null && !viewSet.isEmpty()) {
            Iterator<IncomeTaxView> iterator = viewSet.iterator();
            while (iterator.hasNext()) {
                IncomeTaxView next = iterator.next();
                next.navigateBack();
            }
            j.a(commands);
        }
    }

    @Override
    public void initPeriod(int currentYear, int currentQuart) {
        // initPeriod and showPeriod take the same (year, quarter) pair but go through different
        // commands: SetupQuarterTitleEvent here passes j1.a_2, while UpdateUiEvent passes j1.c_2.
        final SetupQuarterTitleEvent commands = new SetupQuarterTitleEvent(currentYear, currentQuart);
        j.b(commands);
        Set<IncomeTaxView> viewSet = this.k;
        if (viewSet != null && !viewSet.isEmpty()) {
            Iterator<IncomeTaxView> iterator = viewSet.iterator();
            while (iterator.hasNext()) {
                IncomeTaxView next = iterator.next();
                next.initPeriod(currentYear, currentQuart);
            }
            j.a(commands);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // The loading flag is stored as is; setLoading(false) builds a command whose replay calls
        // setLoading(false).
        final ShowProgressEvent commands = new ShowProgressEvent(loading);
        j.b(commands);
        Set<IncomeTaxView> viewSet = this.k;
        if (viewSet != null && !viewSet.isEmpty()) {
            Iterator<IncomeTaxView> iterator = viewSet.iterator();
            while (iterator.hasNext()) {
                IncomeTaxView next = iterator.next();
                next.setLoading(loading);
            }
            j.a(commands);
        }
    }

    @Override
    public void showTaxesForPeriod(boolean loading, Calendar calendar) {
        // Calendar is mutable and held by reference, so calling set or add on calendar before a
        // replay changes the period that the replayed showTaxesForPeriod receives.
        final ShowTaxesProgressEvent commands = new ShowTaxesProgressEvent(loading, calendar);
        j.b(commands);
        Set<IncomeTaxView> viewSet = this.k;
        if (viewSet != null && !viewSet.isEmpty()) {
            Iterator<IncomeTaxView> iterator = viewSet.iterator();
            while (iterator.hasNext()) {
                IncomeTaxView next = iterator.next();
                next.showTaxesForPeriod(loading, calendar);
            }
            j.a(commands);
        }
    }

    @Override
    public void showToast(String message) {
        // showToast and showError both take a message but use different commands, ToastLongEvent
        // here and ToastShortEvent above, each replaying only its own method.
        final ToastLongEvent commands = new ToastLongEvent(message);
        j.b(commands);
        Set<IncomeTaxView> viewSet = this.k;
        if (viewSet != null && !viewSet.isEmpty()) {
            Iterator<IncomeTaxView> iterator = viewSet.iterator();
            while (iterator.hasNext()) {
                IncomeTaxView next = iterator.next();
                next.showToast(message);
            }
            j.a(commands);
        }
    }

    @Override
    public void dismiss() {
        // dismiss is carried by ShowNoInternetEvent, which stores nothing and replays dismiss.
        final ShowNoInternetEvent commands = new ShowNoInternetEvent();
        j.b(commands);
        Set<IncomeTaxView> viewSet = this.k;
        if (viewSet != null && !viewSet.isEmpty()) {
            Iterator<IncomeTaxView> iterator = viewSet.iterator();
            while (iterator.hasNext()) {
                IncomeTaxView next = iterator.next();
                next.dismiss();
            }
            j.a(commands);
        }
    }

    public class ShowTaxesProgressEvent extends i1.b_2<IncomeTaxView> {
        /**
         * The field named visible holds the loading flag passed to showTaxesForPeriod.
         */
        public final Calendar calendar;
        public final boolean visible;

        /**
         * Parameter order (visible, calendar) matches showTaxesForPeriod's (loading, calendar), so
         * the replay in a passes both back in their original positions.
         */
        ShowTaxesProgressEvent(boolean visible, Calendar calendar) {
            super("showTaxesProgress", j1.a_2.class);
            this.visible = visible;
            this.calendar = calendar;
        }

        /**
         * Replays on the one view the caller supplies, rather than looping over k as the outer
         * methods do.
         */
        @Override
        public void a(IncomeTaxView viewContract) { viewContract.showTaxesForPeriod(visible, calendar); }
    }

    public class ToAuthScreenEvent extends i1.b_2<IncomeTaxView> {
        ToAuthScreenEvent() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(IncomeTaxView viewContract) { viewContract.hideProgress(); }
    }

    public class OpenConfirmStatusSamozScreenEvent extends i1.b_2<IncomeTaxView> {
        OpenConfirmStatusSamozScreenEvent() {
            super("openConfirmStatusSamozScreen", j1.c_2.class);
        }

        @Override
        public void a(IncomeTaxView viewContract) { viewContract.navigateBack(); }
    }

    public class SetupQuarterTitleEvent extends i1.b_2<IncomeTaxView> {
        public final int quarter;
        public final int year;

        /**
         * Takes year first even though the fields declare quarter first; assignment is by name, so
         * the declaration order has no effect on the replay.
         */
        SetupQuarterTitleEvent(int year, int quarter) {
            super("setupQuarterTitle", j1.a_2.class);
            this.year = year;
            this.quarter = quarter;
        }

        @Override
        public void a(IncomeTaxView viewContract) { viewContract.initPeriod(year, quarter); }
    }

    public class ShowInfoDialogEvent extends i1.b_2<IncomeTaxView> {
        ShowInfoDialogEvent() {
            super("showInfoDialog", j1.c_2.class);
        }

        @Override
        public void a(IncomeTaxView viewContract) { viewContract.navigateToAddIncome(); }
    }

    public class ShowProgressEvent extends i1.b_2<IncomeTaxView> {
        /**
         * Holds the flag given to setLoading; a replay with this command calls setLoading, never
         * setLoading3.
         */
        public final boolean loading;

        ShowProgressEvent(boolean loading) {
            super("showProgress", j1.a_2.class);
            this.loading = loading;
        }

        @Override
        public void a(IncomeTaxView viewContract) { viewContract.setLoading(loading); }
    }

    public class OpenDetailsTaxesInfoEvent extends i1.b_2<IncomeTaxView> {
        /**
         * The same reference that showTaxDetails received; it is not copied.
         */
        public final CurrentTaxDto currentTax;

        OpenDetailsTaxesInfoEvent(CurrentTaxDto currentTax) {
            super("openDetailsTaxesInfo", j1.c_2.class);
            this.currentTax = currentTax;
        }

        @Override
        public void a(IncomeTaxView viewContract) { viewContract.showTaxDetails(currentTax); }
    }

    public class ToastShortEvent extends i1.b_2<IncomeTaxView> {
        public final String message;

        ToastShortEvent(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(IncomeTaxView viewContract) { viewContract.showError(message); }
    }

    public class UpdateUiEvent extends i1.b_2<IncomeTaxView> {
        public final int quarter;
        public final int year;

        /**
         * Same (year, quarter) layout as SetupQuarterTitleEvent, but with tag updateUi and j1.c_2,
         * and its a override calls showPeriod rather than initPeriod.
         */
        UpdateUiEvent(int year, int quarter) {
            super("updateUi", j1.c_2.class);
            this.year = year;
            this.quarter = quarter;
        }

        @Override
        public void a(IncomeTaxView viewContract) { viewContract.showPeriod(year, quarter); }
    }

    public class ShowNoInternetEvent extends i1.b_2<IncomeTaxView> {
        /**
         * No-argument constructor with a fixed tag and j1.c_2, so every ShowNoInternetEvent is
         * alike.
         */
        ShowNoInternetEvent() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(IncomeTaxView viewContract) { viewContract.dismiss(); }
    }

    public class ChangeVisibilityNextQuarterEvent extends i1.b_2<IncomeTaxView> {
        public final boolean visible;

        ChangeVisibilityNextQuarterEvent(boolean visible) {
            super("changeVisibilityBtnNextQuarter", j1.c_2.class);
            this.visible = visible;
        }

        @Override
        public void a(IncomeTaxView viewContract) { viewContract.setIsCurrentPeriod(visible); }
    }

    public class ToastLongEvent extends i1.b_2<IncomeTaxView> {
        public final String message;

        ToastLongEvent(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(IncomeTaxView viewContract) { viewContract.showToast(message); }
    }

    public class ShowMonthsProgressEvent extends i1.b_2<IncomeTaxView> {
        public final boolean loading;

        ShowMonthsProgressEvent(boolean loading) {
            // Same shape as ShowProgressEvent, including j1.a_2, but its a override calls
            // setLoading3 instead of setLoading.
            super("showMonthsProgress", j1.a_2.class);
            this.loading = loading;
        }

        @Override
        public void a(IncomeTaxView viewContract) { viewContract.setLoading3(loading); }
    }

    public class UpdateSelectedQuarterEvent extends i1.b_2<IncomeTaxView> {
        /**
         * Holds the int that showTaxList received as its size argument; it is returned unchanged
         * as the second argument on replay.
         */
        public final int selectedIndex;
        public final ArrayList<TaxDto> taxes;

        UpdateSelectedQuarterEvent(ArrayList<TaxDto> list, int index) {
            super("updateSelectedQuarter", j1.a_2.class);
            this.taxes = list;
            this.selectedIndex = index;
        }

        @Override
        public void a(IncomeTaxView viewContract) { viewContract.showTaxList(taxes, selectedIndex); }
    }

    /**
     * Counterpart of ChangeVisibilityNextQuarterEvent, with the same j1.c_2 and the same single
     * flag, but it replays setIsFirstPeriod.
     */
    public class ChangeVisibilityPrevQuarterEvent extends i1.b_2<IncomeTaxView> {
        public final boolean visible;

        ChangeVisibilityPrevQuarterEvent(boolean visible) {
            super("changeVisibilityBtnPrevQuarter", j1.c_2.class);
            this.visible = visible;
        }

        @Override
        public void a(IncomeTaxView viewContract) { viewContract.setIsFirstPeriod(visible); }
    }

    public class ShowTaxesInfoEvent extends i1.b_2<IncomeTaxView> {
        public final boolean visible;

        ShowTaxesInfoEvent(boolean visible) {
            // Passes j1.a_2 and replays setTaxContentVisible with the stored flag.
            super("showTaxesInfo", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(IncomeTaxView viewContract) { viewContract.setTaxContentVisible(visible); }
    }

    public class ShowNotAvailableFnsEvent extends i1.b_2<IncomeTaxView> {
        public final boolean visible;

        ShowNotAvailableFnsEvent(boolean visible) {
            super("showNotAvailableFns", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(IncomeTaxView viewContract) { viewContract.setErrorVisible(visible); }
    }

    public class EnableQuarterChangingEvent extends i1.b_2<IncomeTaxView> {
        public final boolean visible;

        EnableQuarterChangingEvent(boolean visible) {
            super("enableQuarterChanging", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(IncomeTaxView viewContract) { viewContract.setRetryVisible(visible); }
    }

    /**
     * Like the other flag commands, it stores only one boolean; it replays setNotEmployedVisible.
     */
    public class ShowNotAvailableInfoEvent extends i1.b_2<IncomeTaxView> {
        public final boolean visible;

        ShowNotAvailableInfoEvent(boolean visible) {
            super("showNotAvailableInfo", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(IncomeTaxView viewContract) { viewContract.setNotEmployedVisible(visible); }
    }

    public class SetupCurrentTaxEvent extends i1.b_2<IncomeTaxView> {
        public final CurrentTaxDto currentTax;
        /**
         * The same Date object that showCurrentTax received as end, replayed in the same argument
         * position.
         */
        public final Date date;

        SetupCurrentTaxEvent(CurrentTaxDto currentTax, Date date) {
            super("setupCurrentTax", j1.a_2.class);
            this.currentTax = currentTax;
            this.date = date;
        }

        @Override
        public void a(IncomeTaxView viewContract) { viewContract.showCurrentTax(currentTax, date); }
    }
}
