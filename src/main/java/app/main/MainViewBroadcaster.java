/*
 * Implements RegistrationSuccessView by turning each of the seven RegistrationSuccessView methods
 * it overrides into a command object holding the call's arguments. Each method builds its command,
 * passes it to j.b, calls the same method on every RegistrationSuccessView in k, then hands that
 * same instance to j.a. Each command's a(view) invokes the one view method it was built for, with
 * stored values where the call had any. The pairings follow the code rather than the command
 * names, as with hideProgress2 carried by OpenMainScreenCommand.
 */
package app.main;

import i1.a_2;
import i1.b_2;

/**
 * Реализует RegistrationSuccessView как {@link a_2}, который транслирует методы {@link RegistrationSuccessView}
 * в команды {@link b_2}.
 */
public class MainViewBroadcaster extends a_2<RegistrationSuccessView> implements RegistrationSuccessView {

    @Override
    public void showError(String errorMessage) {
        // showError uses ToastShortCommand and showToast uses ToastLongCommand, each keeping the
        // message for a(view).
        ToastShortCommand command = new ToastShortCommand(errorMessage);
        j.b(command);
        // Example: with k empty, showError(m) sends its command to j.b and returns here, so no
        // view shows m and j.a never sees the command.
        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (RegistrationSuccessView view : this.k) {
            view.showError(errorMessage);
        }

        // Reached only after each view in k has been called; j.a gets the instance j.b got.
        j.a(command);
    }

    @Override
    public void hideProgress() {
        // hideProgress maps to ToAuthCommand, whose a(view) calls hideProgress.
        ToAuthCommand command = new ToAuthCommand();
        j.b(command);
        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (RegistrationSuccessView view : this.k) {
            view.hideProgress();
        }

        j.a(command);
    }

    @Override
    public void hideProgress2() {
        OpenMainScreenCommand command = new OpenMainScreenCommand();
        j.b(command);
        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (RegistrationSuccessView view : this.k) {
            view.hideProgress2();
        }

        j.a(command);
    }

    @Override
    public void showProgress() {
        // showProgress is carried by ToTaltaLiaCommand, not ShowProgressCommand, and
        // replay calls showProgress.
        ToTaltaLiaCommand command = new ToTaltaLiaCommand();
        j.b(command);
        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (RegistrationSuccessView view : this.k) {
            view.showProgress();
        }

        j.a(command);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // ShowProgressCommand is the only command here passing j1.a_2 to its superclass; the other
        // six pass j1.c_2.
        ShowProgressCommand command = new ShowProgressCommand(isLoading);
        j.b(command);
        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (RegistrationSuccessView view : this.k) {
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

        for (RegistrationSuccessView view : this.k) {
            view.showToast(errorMessage);
        }

        j.a(command);
    }

    @Override
    public void dismiss() {
        // dismiss maps to ShowNoInternetCommand, whose a(view) calls dismiss.
        ShowNoInternetCommand comand = new ShowNoInternetCommand();
        j.b(comand);
        if (this.k == null || this.k.isEmpty()) {
            return;
        }
        for (RegistrationSuccessView view : this.k) {
            view.dismiss();
        }

        j.a(comand);
    }

    /*** Команда по открытию следующего окна*/
    public class ToTaltaLiaCommand extends b_2<RegistrationSuccessView> {

        ToTaltaLiaCommand() {
            super("toTaltaLia", j1.c_2.class);
        }

        @Override
        public void a(RegistrationSuccessView view) {
            // Calls showProgress, so this command and ShowProgressCommand drive different view
            // methods.
            view.showProgress();
        }

    }

    /*** Команда по открытию экрана с авторизацией*/
    public class ToAuthCommand extends b_2<RegistrationSuccessView> {

        ToAuthCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(RegistrationSuccessView view) {
            // Replays hideProgress with no arguments; the command carries no state.
            view.hideProgress();
        }

    }

    /** Команда по открытию главного окна*/
    public class OpenMainScreenCommand extends b_2<RegistrationSuccessView> {

        OpenMainScreenCommand() {
            super("openMainScreen", j1.c_2.class);
        }

        @Override
        public void a(RegistrationSuccessView view) {
            // Calls hideProgress2, the method whose broadcaster override builds this command.
            view.hideProgress2();
        }

    }

    /**
     * Показывает короткое сообщение
     */
    public class ToastShortCommand extends b_2<RegistrationSuccessView> {

        /**
         * Message passed to showError, stored as given with no null or empty check.
         */
        public final String error;

        ToastShortCommand(String error) {
            super("toastShort", j1.c_2.class);
            this.error = error;
        }

        @Override
        public void a(RegistrationSuccessView view) {
            view.showError(error);
        }

    }

    /**
     * Показывает длиннное сообщение
     */
    public class ToastLongCommand extends b_2<RegistrationSuccessView> {

        /**
         * Message passed to showToast, kept unchanged for a(view).
         */
        public final String error;

        ToastLongCommand(String error) {
            super("toastLong", j1.c_2.class);
            this.error = error;
        }

        @Override
        public void a(RegistrationSuccessView view) {
            view.showToast(error);
        }

    }

    /**
     * Показывает ошибку отсутствия интернета
     */
    public class ShowNoInternetCommand extends b_2<RegistrationSuccessView> {

        ShowNoInternetCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(RegistrationSuccessView view) {
            // Calls dismiss with no arguments; the command has no fields.
            view.dismiss();
        }

    }

    /**
     * Показывает или скрывает прогресс
     */
    public class ShowProgressCommand extends b_2<RegistrationSuccessView> {

        /**
         * Flag from setLoading; a(view) re-applies this exact value, true or false.
         */
        public final boolean isLoading;

        ShowProgressCommand(boolean isLoading) {
            super("showProgress", j1.a_2.class);
            this.isLoading = isLoading;
        }

        @Override
        public void a(RegistrationSuccessView view) {
            view.setLoading(isLoading);
        }

    }

}
