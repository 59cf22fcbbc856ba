/*
 * Implements HeaderContract by turning each of the ten HeaderContract methods it overrides into a
 * command object that keeps the call's arguments in final fields. Each method builds its command,
 * passes it to j.b, calls the same method on every HeaderContract in k, and then passes that same
 * instance to j.a. Each command's a(view) invokes the one interface method it was built for with
 * its stored values, so it can reproduce the call on whatever view it is handed. Command
 * constructors are package-private, so code outside app.header gets commands only through these
 * methods.
 */
package app.header;

import i1.a_2;
import i1.b_2;

/**
 * Реализует HeaderContract как {@link a_2}, который транслирует методы {@link HeaderContract}
 * в команды {@link b_2}.
 */
public class StatusViewBroadcaster extends a_2<HeaderContract> implements HeaderContract {

    @Override
    public void showDialog(int displayedDays, int rating) {
        // The two ints go into the command's final fields, so a later a(view) passes exactly these
        // values.
        ShowWarningInfoCommand command = new ShowWarningInfoCommand(displayedDays, rating);
        j.b(command);
        // Example: with k empty, showDialog(3, 5) builds ShowWarningInfoCommand(3, 5), hands it to
        // j.b and returns, so no view is called and j.a never receives that command.
        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (HeaderContract view : this.k) {
            view.showDialog(displayedDays, rating);
        }

        // j.a gets the same instance j.b got, and only after the loop has called each view in k.
        j.a(command);
    }

    @Override
    public void showError(String errorMessage) {
        // Short and long messages use separate commands: showError maps to ToastShortCommand here,
        // showToast to ToastLongCommand below.
        ToastShortCommand command = new ToastShortCommand(errorMessage);
        j.b(command);
        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (HeaderContract view : this.k) {
            view.showError(errorMessage);
        }

        j.a(command);
    }

    @Override
    public void openTaltaLia() {
        // openTaltaLia is carried by OpenStatusCommand, tagged "openStatus".
        OpenStatusCommand command = new OpenStatusCommand();
        j.b(command);
        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (HeaderContract view : this.k) {
            view.openTaltaLia();
        }

        j.a(command);
    }

    @Override
    public void hideProgress() {
        // hideProgress is carried by ToAuthCommand, whose a(view) calls hideProgress again.
        ToAuthCommand command = new ToAuthCommand();
        j.b(command);
        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (HeaderContract view : this.k) {
            view.hideProgress();
        }

        j.a(command);
    }

    @Override
    public void openHistory() {
        // The command has no fields, so its a(view) makes the same argument-free openHistory call
        // each time.
        OpenHistoryCommand command = new OpenHistoryCommand();
        j.b(command);
        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (HeaderContract view : this.k) {
            view.openHistory();
        }

        j.a(command);
    }

    @Override
    public void setEmployedState(boolean isEmployed) {
        // SetupStatusCommand is the only command here passing j1.b_2 to its superclass;
        // ShowProgressCommand passes j1.a_2 and the others j1.c_2.
        SetupStatusCommand command = new SetupStatusCommand(isEmployed);
        j.b(command);
        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (HeaderContract view : this.k) {
            view.setEmployedState(isEmployed);
        }

        j.a(command);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // True and false both yield a ShowProgressCommand with the string "showProgress"; only the
        // stored isLoading flag differs.
        ShowProgressCommand command = new ShowProgressCommand(isLoading);
        j.b(command);
        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (HeaderContract view : this.k) {
            view.setLoading(isLoading);
        }

        j.a(command);
    }

    @Override
    public void showToast(String errorMessage) {
        ToastLongCommand command = new ToastLongCommand(errorMessage);
        j.b(command);
        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (HeaderContract view : this.k) {
            view.showToast(errorMessage);
        }

        j.a(command);
    }

    @Override
    public void openDeals() {
        OpenDealsCommand command = new OpenDealsCommand();
        j.b(command);
        if (this.k == null || this.k.isEmpty()) {
            return;
        }
        for (HeaderContract view : this.k) {
            view.openDeals();
        }

        j.a(command);
    }

    @Override
    public void dismiss() {
        // dismiss is carried by ShowNoInternetCommand, whose a(view) calls dismiss.
        ShowNoInternetCommand comand = new ShowNoInternetCommand();
        j.b(comand);
        if (this.k == null || this.k.isEmpty()) {
            return;
        }
        for (HeaderContract view : this.k) {
            view.dismiss();
        }

        j.a(comand);
    }

    /*** Команда по открытию экрана с авторизацией*/
    public class ToAuthCommand extends b_2<HeaderContract> {

        ToAuthCommand() {
            // Each command hands its superclass a fixed string and a j1 class; here "toAuthScreen"
            // with j1.c_2.
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(HeaderContract view) {
            view.hideProgress();
        }

    }

    /*** Команда показа предупреждения*/
    public class ShowWarningInfoCommand extends b_2<HeaderContract> {

        /**
         * Values from the showDialog call that created this command; final, so they cannot change
         * before a(view) uses them.
         */
        public final int displayedDays;
        public final int rating;

        ShowWarningInfoCommand(int displayedDays, int rating) {
            super("showWarningInfo", j1.c_2.class);
            this.displayedDays = displayedDays;
            this.rating = rating;
        }

        @Override
        public void a(HeaderContract view) {
            view.showDialog(displayedDays, rating);
        }

    }

    /**
     * Показывает короткое сообщение
     */
    public class ToastShortCommand extends b_2<HeaderContract> {

        /**
         * Message passed to showError, stored as given with no null or empty check.
         */
        public final String error;

        ToastShortCommand(String error) {
            super("toastShort", j1.c_2.class);
            this.error = error;
        }

        @Override
        public void a(HeaderContract view) {
            view.showError(error);
        }

    }

    /**
     * Показывает длиннное сообщение
     */
    public class ToastLongCommand extends b_2<HeaderContract> {

        /**
         * Message passed to showToast; like ToastShortCommand's field, stored without checks.
         */
        public final String error;

        ToastLongCommand(String error) {
            super("toastLong", j1.c_2.class);
            this.error = error;
        }

        @Override
        public void a(HeaderContract view) {
            view.showToast(error);
        }

    }

    /**
     * Открывает экран
     */
    public class OpenStatusCommand extends b_2<HeaderContract> {

        OpenStatusCommand() {
            super("openStatus", j1.c_2.class);
        }

        @Override
        public void a(HeaderContract view) {
            view.openTaltaLia();
        }

    }

    /**
     * Открывает экран
     */
    public class OpenDealsCommand extends b_2<HeaderContract> {

        OpenDealsCommand() {
            super("openDeals", j1.c_2.class);
        }

        @Override
        public void a(HeaderContract view) {
            // Replays openDeals with no arguments; the command carries no state.
            view.openDeals();
        }

    }

    /**
     * Открывает экран
     */
    public class OpenHistoryCommand extends b_2<HeaderContract> {

        OpenHistoryCommand() {
            super("openHistory", j1.c_2.class);
        }

        @Override
        public void a(HeaderContract view) {
            view.openHistory();
        }

    }

    public class SetupStatusCommand extends b_2<HeaderContract> {
        /**
         * Flag from setEmployedState, handed back unchanged by a(view).
         */
        public final boolean isEmployed;

        SetupStatusCommand(boolean isEmployed) {
            super("setupStatus", j1.b_2.class);
            this.isEmployed = isEmployed;
        }

        @Override
        public void a(HeaderContract view) {
            view.setEmployedState(isEmployed);
        }
    }

    /**
     * Показывает или скрывает прогресс
     */
    public class ShowProgressCommand extends b_2<HeaderContract> {

        /**
         * Flag from setLoading; a(view) re-applies this exact value, true or false.
         */
        public final boolean isLoading;

        ShowProgressCommand(boolean isLoading) {
            super("showProgress", j1.a_2.class);
            this.isLoading = isLoading;
        }

        @Override
        public void a(HeaderContract view) {
            view.setLoading(isLoading);
        }

    }

    /**
     * Показывает ошибку отсутствия интернета
     */
    public class ShowNoInternetCommand extends b_2<HeaderContract> {

        ShowNoInternetCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(HeaderContract view) {
            // Calls dismiss, the method the broadcaster's dismiss wraps in this command.
            view.dismiss();
        }

    }

}
