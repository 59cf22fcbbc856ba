/*
 * Implements TaltaLiaView by turning each of the ten TaltaLiaView methods it overrides into a
 * command object holding the call's arguments. Each method builds its command, passes it to j.b,
 * calls the same method on every TaltaLiaView in k, then passes that same instance to j.a. Each
 * command's a(view) invokes the one view method it was built for with its stored values. Command
 * names and the view methods they carry differ in several cases, so the pairing is set by each
 * a(view).
 */
package app.inn;

import i1.a_2;
import i1.b_2;

/**
 * Реализует TaltaLiaView как {@link a_2}, который транслирует методы {@link TaltaLiaView}
 * в команды {@link b_2}.
 */
public class InnViewBroadcaster extends a_2<TaltaLiaView> implements TaltaLiaView {

    @Override
    public void hideProgress3() {
        // hideProgress3 is carried by ToSuccessCommand, whose a(view) calls hideProgress3.
        ToSuccessCommand command = new ToSuccessCommand();
        j.b(command);
        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (TaltaLiaView view : this.k) {
            view.hideProgress3();
        }

        j.a(command);
    }

    @Override
    public void showError2(String error) {
        // showError2 is carried by ToFailedCommand, which keeps the error string for a(view);
        // showError below uses ToastShortCommand instead.
        ToFailedCommand command = new ToFailedCommand(error);
        j.b(command);
        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (TaltaLiaView view : this.k) {
            view.showError2(error);
        }

        // Same instance as j.b received, reached only after each view in k was called.
        j.a(command);
    }

    @Override
    public void showError(String errorMessage) {
        ToastShortCommand command = new ToastShortCommand(errorMessage);
        j.b(command);
        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (TaltaLiaView view : this.k) {
            view.showError(errorMessage);
        }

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

        for (TaltaLiaView view : this.k) {
            view.hideProgress();
        }

        j.a(command);
    }

    @Override
    public void showCancelDialog() {
        // showCancelDialog maps to OpenEditInnDialogCommand, whose a(view) calls showCancelDialog.
        OpenEditInnDialogCommand command = new OpenEditInnDialogCommand();
        j.b(command);
        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (TaltaLiaView view : this.k) {
            view.showCancelDialog();
        }

        j.a(command);
    }

    @Override
    public void showInn(String inn) {
        // showInn(x) builds a SetupInnCommand holding x, whose a(view) calls showInn(x); it and
        // ShowProgressCommand are the only commands here passing j1.a_2, the rest pass j1.c_2.
        SetupInnCommand command = new SetupInnCommand(inn);
        j.b(command);
        // Example: with k null, showInn(x) hands its command to j.b and returns here, so no view
        // gets x and j.a never receives the command.
        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (TaltaLiaView view : this.k) {
            view.showInn(inn);
        }

        j.a(command);
    }

    @Override
    public void showSuccess() {
        // showSuccess maps to ToEditInnCommand, whose a(view) calls showSuccess.
        ToEditInnCommand command = new ToEditInnCommand();
        j.b(command);
        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (TaltaLiaView view : this.k) {
            view.showSuccess();
        }

        j.a(command);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // True and false both give a ShowProgressCommand with the string "showProgress"; only the
        // stored flag differs.
        ShowProgressCommand command = new ShowProgressCommand(isLoading);
        j.b(command);
        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (TaltaLiaView view : this.k) {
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

        for (TaltaLiaView view : this.k) {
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
        for (TaltaLiaView view : this.k) {
            view.dismiss();
        }

        j.a(comand);
    }

    /*** Команда по открытию экрана с авторизацией*/
    public class ToAuthCommand extends b_2<TaltaLiaView> {

        ToAuthCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(TaltaLiaView view) {
            // Replays hideProgress, the call the broadcaster's hideProgress wraps in this command.
            view.hideProgress();
        }

    }

    /*** Команда по открытию нового экрана*/
    public class ToFailedCommand extends b_2<TaltaLiaView> {

        /**
         * Message passed to showError2, stored as given with no null or empty check.
         */
        public final String errorMessage;

        ToFailedCommand(String errorMessage) {
            super("toFailed", j1.c_2.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(TaltaLiaView view) {
            view.showError2(errorMessage);
        }

    }

    /*** Команда по открытию нового экрана*/
    public class ToSuccessCommand extends b_2<TaltaLiaView> {

        ToSuccessCommand() {
            // No fields, so each ToSuccessCommand replays the same argument-free hideProgress3
            // call.
            super("toSuccess", j1.c_2.class);
        }

        @Override
        public void a(TaltaLiaView view) {
            view.hideProgress3();
        }

    }

    /*** Команда по открытию нового экрана*/
    public class ToEditInnCommand extends b_2<TaltaLiaView> {

        ToEditInnCommand() {
            super("toEditInn", j1.c_2.class);
        }

        @Override
        public void a(TaltaLiaView view) {
            view.showSuccess();
        }

    }

    /*** Команда по открытию диалога редактирования ИНН*/
    public class OpenEditInnDialogCommand extends b_2<TaltaLiaView> {

        OpenEditInnDialogCommand() {
            super("openEditInnDialog", j1.c_2.class);
        }

        @Override
        public void a(TaltaLiaView view) {
            // Replays showCancelDialog with no arguments; the command carries no state.
            view.showCancelDialog();
        }

    }

    /** Добавляем ИНН*/
    public class SetupInnCommand extends b_2<TaltaLiaView> {

        /**
         * Value passed to showInn, stored unchanged and handed back by a(view).
         */
        public final String inn;

        SetupInnCommand(String inn) {
            super("setupInn", j1.a_2.class);
            this.inn = inn;
        }

        @Override
        public void a(TaltaLiaView view) {
            view.showInn(inn);
        }

    }

    /**
     * Показывает короткое сообщение
     */
    public class ToastShortCommand extends b_2<TaltaLiaView> {

        /**
         * Message passed to showError; not checked for null or empty.
         */
        public final String error;

        ToastShortCommand(String error) {
            super("toastShort", j1.c_2.class);
            this.error = error;
        }

        @Override
        public void a(TaltaLiaView view) {
            view.showError(error);
        }

    }

    /**
     * Показывает длиннное сообщение
     */
    public class ToastLongCommand extends b_2<TaltaLiaView> {

        /**
         * Message passed to showToast, kept as given.
         */
        public final String error;

        ToastLongCommand(String error) {
            super("toastLong", j1.c_2.class);
            this.error = error;
        }

        @Override
        public void a(TaltaLiaView view) {
            view.showToast(error);
        }

    }

    /**
     * Показывает или скрывает прогресс
     */
    public class ShowProgressCommand extends b_2<TaltaLiaView> {

        /**
         * Flag from setLoading; a(view) re-applies this exact value.
         */
        public final boolean isLoading;

        ShowProgressCommand(boolean isLoading) {
            super("showProgress", j1.a_2.class);
            this.isLoading = isLoading;
        }

        @Override
        public void a(TaltaLiaView view) {
            view.setLoading(isLoading);
        }

    }

    /**
     * Показывает ошибку отсутствия интернета
     */
    public class ShowNoInternetCommand extends b_2<TaltaLiaView> {

        ShowNoInternetCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(TaltaLiaView view) {
            // Calls dismiss, the method whose broadcaster override builds this command.
            view.dismiss();
        }

    }

}
