/*
 * Forwards every TaltaLiaView call to the views in k after first giving j.b a command for it. When
 * k is null or empty the call reaches only j.b. Otherwise each view is called, and then j.a
 * receives the same command once. Commands are named by strings such as setupStatus or
 * toInnFilling, which differ from the view method names they replay.
 */
package app.partnership.inn;

import java.util.Set;

/**
 * Each TaltaLiaView call is mirrored as a command that keeps its arguments, so a(...)
 * can repeat it on any view.
 */
public class InnStatusViewImpl extends i1.a_2<TaltaLiaView> implements TaltaLiaView {


    @Override
    public void showError(String message) {
        // showError is recorded as a ToastShortCommand holding the message, and replay calls
        // showError, not showToast.
        ToastShortCommand command = new ToastShortCommand(message);
        j.b(command);
        Set<TaltaLiaView> viewsCopy = k;
        if (viewsCopy != null && !viewsCopy.isEmpty()) {
            for (TaltaLiaView view : k) {
                view.showError(message);
            }
            j.a(command);
        }
    }

    @Override
    public void showStatusError(String status) {
        // showStatusError is recorded as setupStatus with j1.a_2, the same superclass argument as
        // ShowProgressCommand. Every other command here passes j1.c_2.
        SetupStatusCommand command = new SetupStatusCommand(status);
        j.b(command);
        // Forwarding depends on k alone: null or empty skips both the loop and j.a.
        Set<TaltaLiaView> viewsCopy = k;
        if (viewsCopy != null && !viewsCopy.isEmpty()) {
            for (TaltaLiaView view : k) {
                view.showStatusError(status);
            }
            j.a(command);
        }
    }

    @Override
    public void hideProgress() {
        // hideProgress is recorded as toAuthScreen, and the command stores nothing because the
        // method has no arguments.
        ToAuthScreenCommand command = new ToAuthScreenCommand();
        j.b(command);
        Set<TaltaLiaView> viewsCopy = k;
        if (viewsCopy != null && !viewsCopy.isEmpty()) {
            for (TaltaLiaView view : k) {
                view.hideProgress();
            }
            j.a(command);
        }
    }

    @Override
    public void setLoading(boolean isActive) {
        ShowProgressCommand command = new ShowProgressCommand(isActive);
        j.b(command);
        Set<TaltaLiaView> viewsCopy = k;
        if (viewsCopy != null && !viewsCopy.isEmpty()) {
            for (TaltaLiaView view : k) {
                view.setLoading(isActive);
            }
            j.a(command);
        }
    }

    @Override
    public void startChecking() {
        // startChecking is recorded as toInnFilling, an argument-free command that replays
        // startChecking.
        ToInnFillingCommand command = new ToInnFillingCommand();
        j.b(command);
        Set<TaltaLiaView> viewsCopy = k;
        if (viewsCopy != null && !viewsCopy.isEmpty()) {
            for (TaltaLiaView view : k) {
                view.startChecking();
            }
            // Called once after the loop, so the number of attached views does not change how many
            // times j.a sees this command.
            j.a(command);
        }
    }

    @Override
    public void showToast(String message) {
        ToastLongCommand command = new ToastLongCommand(message);
        j.b(command);
        Set<TaltaLiaView> viewsCopy = k;
        if (viewsCopy != null && !viewsCopy.isEmpty()) {
            for (TaltaLiaView view : k) {
                view.showToast(message);
            }
            j.a(command);
        }
    }


    /**
     * Holds the status string exactly as passed, null included, and replays showStatusError with
     * it.
     */
    public class SetupStatusCommand extends i1.b_2<TaltaLiaView> {

        public final String status;

        SetupStatusCommand(String status) {
            super("setupStatus", j1.a_2.class);
            this.status = status;
        }

        @Override
        public void a(TaltaLiaView mvpView) {
            mvpView.showStatusError(status);
        }
    }

    public class ToastShortCommand extends i1.b_2<TaltaLiaView> {

        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(TaltaLiaView mvpView) {
            mvpView.showError(message);
        }
    }

    public class ToAuthScreenCommand extends i1.b_2<TaltaLiaView> {

        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(TaltaLiaView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Named showNoInternetConnectionError but replays dismiss, and only dismiss below creates it.
     */
    public class ShowNoInternetCommand extends i1.b_2<TaltaLiaView> {

        ShowNoInternetCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(TaltaLiaView mvpView) {
            mvpView.dismiss();
        }
    }

    /**
     * Replays setLoading with the same boolean it was built with, true or false.
     */
    public class ShowProgressCommand extends i1.b_2<TaltaLiaView> {

        public final boolean isActive;

        ShowProgressCommand(boolean isActive) {
            super("showProgress", j1.a_2.class);
            this.isActive = isActive;
        }

        @Override
        public void a(TaltaLiaView mvpView) {
            mvpView.setLoading(isActive);
        }
    }

    public class ToInnFillingCommand extends i1.b_2<TaltaLiaView> {

        ToInnFillingCommand() {
            super("toInnFilling", j1.c_2.class);
        }

        @Override
        public void a(TaltaLiaView mvpView) {
            mvpView.startChecking();
        }
    }

    /**
     * Record for showToast, distinct from ToastShortCommand, which replays showError.
     */
    public class ToastLongCommand extends i1.b_2<TaltaLiaView> {

        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(TaltaLiaView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void dismiss() {
        ShowNoInternetCommand command = new ShowNoInternetCommand();
        j.b(command);
        Set<TaltaLiaView> viewsCopy = k;
        if (viewsCopy != null && !viewsCopy.isEmpty()) {
            for (TaltaLiaView view : k) {
                view.dismiss();
            }
            j.a(command);
        }
    }
}
