/*
 * Implements DateRangeView by turning each call into a command object that keeps the call's
 * arguments, so the command's a(...) can replay the same call on a DateRangeView. Every public
 * method follows one order: build the command, pass it to j.b, then call the same method on each
 * view in k and pass the command to j.a. The last two steps run only when k is non-null and
 * non-empty. With no views attached the command still reaches j.b, but no view method runs and j.a
 * is skipped. Command names do not always match the view method they replay, so go by each a(...)
 * body.
 */
package app.partnership.daterange;

import java.util.Calendar;
import java.util.Set;

public class SelectDateRangeViewImpl extends i1.a_2<DateRangeView> implements DateRangeView {


    @Override
    public void showStartDate(String timestamp) {
        // The command is built before any view is touched, so j.b receives it even when no view is
        // attached.
        SetupDateStartCommand command = new SetupDateStartCommand(timestamp);
        j.b(command);
        // Null and empty k both skip forwarding, and in that case j.a is not called for this
        // command.
        Set<DateRangeView> viewsCopy = k;
        if (viewsCopy != null && !viewsCopy.isEmpty()) {
            for (DateRangeView view : k) {
                view.showStartDate(timestamp);
            }
            // j.a runs once after the loop, not once per view, so two attached views still hand
            // over a single command.
            j.a(command);
        }
    }

    @Override
    public void showError(String message) {
        // showError is recorded as a ToastShortCommand, and replaying it calls showError again,
        // not showToast.
        ToastShortCommand command = new ToastShortCommand(message);
        j.b(command);
        Set<DateRangeView> viewsCopy = k;
        if (viewsCopy != null && !viewsCopy.isEmpty()) {
            for (DateRangeView view : k) {
                view.showError(message);
            }
            j.a(command);
        }
    }

    @Override
    public void hideProgress() {
        // hideProgress is recorded under the name toAuthScreen. Its a(...) replays hideProgress
        // and takes no arguments.
        ToAuthScreenCommand command = new ToAuthScreenCommand();
        j.b(command);
        Set<DateRangeView> viewsCopy = k;
        if (viewsCopy != null && !viewsCopy.isEmpty()) {
            for (DateRangeView view : k) {
                view.hideProgress();
            }
            j.a(command);
        }
    }

    @Override
    public void showDateRange(long start, long end) {
        // Both longs are kept unchanged and in order, so start 100 and end 200 replay as
        // showDateRange(100, 200). Start is not compared with end here, so the pair passes through
        // as given.
        ApplySelectedRangeCommand command = new ApplySelectedRangeCommand(start,end);
        j.b(command);
        Set<DateRangeView> viewsCopy = k;
        if (viewsCopy != null && !viewsCopy.isEmpty()) {
            for (DateRangeView view : k) {
                view.showDateRange(start,end);
            }
            j.a(command);
        }
    }

    @Override
    public void openDatePicker(Calendar startDate, Calendar endDate, long today, String pickerTag) {
        // The command holds the same Calendar references the caller passed, so later changes to
        // those Calendars are seen when the command is replayed.
        OpenDatePickerCommand command = new OpenDatePickerCommand(startDate, endDate,today,pickerTag);
        j.b(command);
        Set<DateRangeView> viewsCopy = k;
        if (viewsCopy != null && !viewsCopy.isEmpty()) {
            for (DateRangeView view : k) {
                view.openDatePicker(startDate,endDate,today, pickerTag);
            }
            j.a(command);
        }
    }

    @Override
    public void showEndDate(String timestamp) {
        SetupDateEndCommand command = new SetupDateEndCommand(timestamp);
        j.b(command);
        Set<DateRangeView> viewsCopy = k;
        if (viewsCopy != null && !viewsCopy.isEmpty()) {
            for (DateRangeView view : k) {
                view.showEndDate(timestamp);
            }
            j.a(command);
        }
    }

    @Override
    public void setLoading(boolean isActive) {
        // isActive travels unchanged: true and false both produce a showProgress command that
        // replays setLoading with that flag.
        ShowProgressCommand command = new ShowProgressCommand(isActive);
        j.b(command);
        Set<DateRangeView> viewsCopy = k;
        if (viewsCopy != null && !viewsCopy.isEmpty()) {
            for (DateRangeView view : k) {
                view.setLoading(isActive);
            }
            j.a(command);
        }
    }

    @Override
    public void showToast(String message) {
        // showToast is recorded as toastLong, distinct from showError's toastShort.
        ToastLongCommand command = new ToastLongCommand(message);
        j.b(command);
        Set<DateRangeView> viewsCopy = k;
        if (viewsCopy != null && !viewsCopy.isEmpty()) {
            for (DateRangeView view : k) {
                view.showToast(message);
            }
            j.a(command);
        }
    }


    /**
     * Replays showStartDate with the stored timestamp string. It and SetupDateEndCommand are the
     * only commands here that pass j1.b_2 to the superclass.
     */
    public class SetupDateStartCommand extends i1.b_2<DateRangeView> {

        public final String timestamp;

        SetupDateStartCommand(String timestamp) {
            super("setupDateStart", j1.b_2.class);
            this.timestamp = timestamp;
        }

        @Override
        public void a(DateRangeView mvpView) {
            mvpView.showStartDate(timestamp);
        }
    }

    public class ToastShortCommand extends i1.b_2<DateRangeView> {

        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(DateRangeView mvpView) {
            mvpView.showError(message);
        }
    }

    public class ToAuthScreenCommand extends i1.b_2<DateRangeView> {

        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(DateRangeView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ApplySelectedRangeCommand extends i1.b_2<DateRangeView> {

        public final long start;
        public final long end;

        ApplySelectedRangeCommand(long start, long end) {
            super("applySelectedRange", j1.c_2.class);
            this.start = start;
            this.end = end;
        }

        @Override
        public void a(DateRangeView mvpView) {
            mvpView.showDateRange(start,end);
        }
    }

    /**
     * Replays openDatePicker with all four stored arguments in their original order, and today and
     * pickerTag pass through without change.
     */
    public class OpenDatePickerCommand extends i1.b_2<DateRangeView> {

        public final Calendar startDate;
        public final Calendar endDate;
        public final long today;
        public final String pickerTag;

        OpenDatePickerCommand(Calendar startDate, Calendar endDate,long today, String pickerTag) {
            super("openDatePicker", j1.c_2.class);
            this.startDate = startDate;
            this.endDate = endDate;
            this.today=today;
            this.pickerTag=pickerTag;
        }

        @Override
        public void a(DateRangeView mvpView) {
            mvpView.openDatePicker(startDate,endDate,today,pickerTag);
        }
    }

    /**
     * Registered under the name showNoInternetConnectionError, its a(...) calls dismiss. The
     * dismiss method below is the only place that creates it.
     */
    public class ShowNoInternetCommand extends i1.b_2<DateRangeView> {

        ShowNoInternetCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(DateRangeView mvpView) {
            mvpView.dismiss();
        }
    }

    /**
     * The only command in this file that passes j1.a_2 to the superclass. It replays setLoading
     * with the stored flag.
     */
    public class ShowProgressCommand extends i1.b_2<DateRangeView> {

        public final boolean isActive;

        ShowProgressCommand(boolean isActive) {
            super("showProgress", j1.a_2.class);
            this.isActive = isActive;
        }

        @Override
        public void a(DateRangeView mvpView) {
            mvpView.setLoading(isActive);
        }
    }

    public class ToastLongCommand extends i1.b_2<DateRangeView> {

        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(DateRangeView mvpView) {
            mvpView.showToast(message);
        }
    }

    /**
     * Mirrors SetupDateStartCommand for the end date and replays showEndDate.
     */
    public class SetupDateEndCommand extends i1.b_2<DateRangeView> {

        public final String timestamp;

        SetupDateEndCommand(String timestamp) {
            super("setupDateEnd", j1.b_2.class);
            this.timestamp = timestamp;
        }

        @Override
        public void a(DateRangeView mvpView) {
            mvpView.showEndDate(timestamp);
        }
    }

    @Override
    public void dismiss() {
        ShowNoInternetCommand command = new ShowNoInternetCommand();
        j.b(command);
        Set<DateRangeView> viewsCopy = k;
        if (viewsCopy != null && !viewsCopy.isEmpty()) {
            for (DateRangeView view : k) {
                view.dismiss();
            }
            j.a(command);
        }
    }
}
