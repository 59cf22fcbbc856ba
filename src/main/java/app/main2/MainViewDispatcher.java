/*
 * Implements WarningDialogView by passing each call to every view in the inherited set k and
 * wrapping it in an inner command that can repeat it on one view through a. Each method builds its
 * command, hands it to j.b, and, only when k is neither null nor empty, calls each view and then
 * hands the command to j.a. Its five public methods all share that shape, so a new view method
 * needs both a command class and a dispatching method written the same way.
 */
package app.main2;

import java.util.Set;

public class MainViewDispatcher extends i1.a_2<WarningDialogView> implements WarningDialogView {



    /**
     * Holds the flag for setLoading; it is the only command here built with j1.a_2.class.
     */
    public class ShowProgressCommand extends i1.b_2<WarningDialogView> {

        public final boolean inProgress;

        ShowProgressCommand(boolean inProgress) {
            super("showProgress", j1.a_2.class);
            this.inProgress = inProgress;
        }

        @Override
        public void a(WarningDialogView viewState) {
            viewState.setLoading(inProgress);
        }
    }

    /**
     * a calls hideProgress on the view; hideProgress is the dispatcher method that creates it.
     */
    public class ToAuthScreenCommand extends i1.b_2<WarningDialogView> {

        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(WarningDialogView viewState) {
            viewState.hideProgress();
        }
    }

    /**
     * a calls dismiss on the view; created by dismiss.
     */
    public class ShowNoInternetErrorCommand extends i1.b_2<WarningDialogView> {

        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(WarningDialogView viewState) {
            viewState.dismiss();
        }
    }

    /**
     * Created by showError; a hands the stored message to the view's showError.
     */
    public class ToastShortCommand extends i1.b_2<WarningDialogView> {

        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(WarningDialogView viewState) {
            viewState.showError(message);
        }
    }

    /**
     * Created by showToast; a hands the stored message to showToast.
     */
    public class ToastLongCommand extends i1.b_2<WarningDialogView> {

        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(WarningDialogView viewState) {
            viewState.showToast(message);
        }
    }


    @Override
    public void showError(String message) {
        ToastShortCommand command = new ToastShortCommand(message);
        // Called with the command even when no view is present.
        j.b(command);

        Set<WarningDialogView> views = this.k;
        // When the set is null or empty no view sees the message and j.a is skipped.
        if (views != null && !views.isEmpty()) {
            for (WarningDialogView view : this.k) {
                view.showError(message);
            }

            // Runs only after the loop finishes; an exception from a view skips it.
            j.a(command);
        }
    }

    @Override
    public void hideProgress() {
        ToAuthScreenCommand command = new ToAuthScreenCommand();
        j.b(command);

        Set<WarningDialogView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (WarningDialogView view : this.k) {
                view.hideProgress();
            }

            j.a(command);
        }
    }

    @Override
    public void setLoading(boolean state) {
        // setLoading(false) yields a command holding false, which a later passes on unchanged.
        ShowProgressCommand command = new ShowProgressCommand(state);
        j.b(command);

        Set<WarningDialogView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (WarningDialogView view : this.k) {
                view.setLoading(state);
            }

            j.a(command);
        }
    }

    @Override
    public void showToast(String message) {
        ToastLongCommand command = new ToastLongCommand(message);
        j.b(command);

        Set<WarningDialogView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (WarningDialogView view : this.k) {
                view.showToast(message);
            }

            j.a(command);
        }
    }

    @Override
    public void dismiss() {
        ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();
        j.b(command);

        Set<WarningDialogView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (WarningDialogView view : this.k) {
                view.dismiss();
            }

            j.a(command);
        }
    }
}
