/*
 * Implements TaltaLiaView by wrapping each call, with its arguments, in a command whose a(view)
 * method repeats that call on a given view. Each public method builds its command, passes it to
 * j.b, calls the same method on every view in k, and passes it to j.a only when k held a view.
 * With no views attached, only j.b receives the command. Only the setupInn and showProgress
 * commands pass j1.a_2 to the superclass; all the others pass j1.c_2.
 */
package app.status3;

/**
 * View state of {@link TaltaLiaView}: each call is wrapped into a command, passed to the
 * command list {@code j} and forwarded to the attached views in {@code k}.
 */
public class InnViewDispatcher extends i1.a_2<TaltaLiaView> implements TaltaLiaView {
    /**
     * Keeps the message for showError under tag "toastShort".
     */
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

    @Override
    public void showError(String message) {
        // The command is created and handed to j.b before any view is called. If the loop then
        // throws, j.b already has the command but j.a is never reached.
        InnViewDispatcher.ToastShortCommand command = new InnViewDispatcher.ToastShortCommand(message);
        j.b(command);
        // Checking for null before isEmpty() lets a dispatcher with no k list skip both the loop
        // and j.a without throwing.
        boolean values_not_empty = (k != null) && !k.isEmpty();
        if (values_not_empty) {
            for (TaltaLiaView mvpView : k) {
                mvpView.showError(message);
            }
            j.a(command);
        }
    }

    /**
     * Tagged "toAuthScreen". Its a(view) calls hideProgress with no arguments.
     */
    public class ToAuthScreenCommand extends i1.b_2<TaltaLiaView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(TaltaLiaView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        InnViewDispatcher.ToAuthScreenCommand command = new InnViewDispatcher.ToAuthScreenCommand();
        j.b(command);
        boolean values_not_empty = (k != null) && !k.isEmpty();
        if (values_not_empty) {
            for (TaltaLiaView mvpView : k) {
                mvpView.hideProgress();
            }
            j.a(command);
        }
    }

    /**
     * Keeps title and message together so that a(view) calls showStatusResult with both, in the
     * same order. Tagged "toFailedState".
     */
    public class ToFailedStateCommand extends i1.b_2<TaltaLiaView> {
        public final String title;
        public final String message;

        ToFailedStateCommand(String title, String message) {
            super("toFailedState", j1.c_2.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void a(TaltaLiaView mvpView) {
            mvpView.showStatusResult(title, message);
        }
    }

    /**
     * With one view in k, showStatusResult("T", "M") calls that view with ("T", "M") and then
     * calls j.a. With k empty, no view is called and j.a is skipped.
     */
    @Override
    public void showStatusResult(String title, String message) {
        InnViewDispatcher.ToFailedStateCommand command = new InnViewDispatcher.ToFailedStateCommand(title, message);
        j.b(command);
        boolean values_not_empty = (k != null) && !k.isEmpty();
        if (values_not_empty) {
            for (TaltaLiaView mvpView : k) {
                mvpView.showStatusResult(title, message);
            }
            j.a(command);
        }
    }

    /**
     * Tagged "toSuccessState". Its a(view) calls showConfirmed with the stored message.
     */
    public class ToSuccessStateCommand extends i1.b_2<TaltaLiaView> {
        public final String message;

        ToSuccessStateCommand(String message) {
            super("toSuccessState", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(TaltaLiaView mvpView) {
            mvpView.showConfirmed(message);
        }
    }

    @Override
    public void showConfirmed(String message) {
        InnViewDispatcher.ToSuccessStateCommand command = new InnViewDispatcher.ToSuccessStateCommand(message);
        j.b(command);
        boolean values_not_empty = (k != null) && !k.isEmpty();
        if (values_not_empty) {
            for (TaltaLiaView mvpView : k) {
                mvpView.showConfirmed(message);
            }
            j.a(command);
        }
    }

    /**
     * Keeps the innNumber argument for showTitle. Tagged "setupInn", it is one of the two commands
     * built with j1.a_2.
     */
    public class SetupInnCommand extends i1.b_2<TaltaLiaView> {
        public final String innNumber;

        SetupInnCommand(String innNumber) {
            super("setupInn", j1.a_2.class);
            this.innNumber = innNumber;
        }

        @Override
        public void a(TaltaLiaView mvpView) {
            mvpView.showTitle(innNumber);
        }
    }

    /**
     * The direct loop and the command's a(view) both pass innNumber unchanged to showTitle.
     */
    @Override
    public void showTitle(String innNumber) {
        InnViewDispatcher.SetupInnCommand command = new InnViewDispatcher.SetupInnCommand(innNumber);
        j.b(command);
        boolean values_not_empty = (k != null) && !k.isEmpty();
        if (values_not_empty) {
            for (TaltaLiaView mvpView : k) {
                mvpView.showTitle(innNumber);
            }
            j.a(command);
        }
    }

    /**
     * Tagged "toEditInn". Its a(view) calls showCancelled.
     */
    public class ToEditInnCommand extends i1.b_2<TaltaLiaView> {
        ToEditInnCommand() {
            super("toEditInn", j1.c_2.class);
        }

        @Override
        public void a(TaltaLiaView mvpView) {
            mvpView.showCancelled();
        }
    }

    @Override
    public void showCancelled() {
        InnViewDispatcher.ToEditInnCommand command = new InnViewDispatcher.ToEditInnCommand();
        j.b(command);
        boolean values_not_empty = (k != null) && !k.isEmpty();
        if (values_not_empty) {
            for (TaltaLiaView mvpView : k) {
                mvpView.showCancelled();
            }
            j.a(command);
        }
    }

    /**
     * Keeps the visible flag for setLoading. Like SetupInnCommand, it is built with j1.a_2.
     */
    public class ShowProgressCommand extends i1.b_2<TaltaLiaView> {
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(TaltaLiaView mvpView) {
            mvpView.setLoading(visible);
        }
    }

    /**
     * Each call builds a fresh command, so setLoading(true) followed by setLoading(false) hands
     * j.b two separate commands: the first with visible true, the second with visible false.
     */
    @Override
    public void setLoading(boolean visible) {
        InnViewDispatcher.ShowProgressCommand command = new InnViewDispatcher.ShowProgressCommand(visible);
        j.b(command);
        boolean values_not_empty = (k != null) && !k.isEmpty();
        if (values_not_empty) {
            for (TaltaLiaView mvpView : k) {
                mvpView.setLoading(visible);
            }
            j.a(command);
        }
    }

    /**
     * Keeps the message for showToast under tag "toastLong".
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
    public void showToast(String message) {
        InnViewDispatcher.ToastLongCommand command = new InnViewDispatcher.ToastLongCommand(message);
        j.b(command);
        boolean values_not_empty = (k != null) && !k.isEmpty();
        if (values_not_empty) {
            for (TaltaLiaView mvpView : k) {
                mvpView.showToast(message);
            }
            j.a(command);
        }
    }

    /**
     * Tagged "showNoInternetConnectionError". Its a(view) calls dismiss.
     */
    public class ShowNoInternetErrorCommand extends i1.b_2<TaltaLiaView> {
        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(TaltaLiaView mvpView) {
            mvpView.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // A new command with no arguments is built on every call, so each repeated dismiss()
        // reaches j.b separately.
        InnViewDispatcher.ShowNoInternetErrorCommand command = new InnViewDispatcher.ShowNoInternetErrorCommand();
        j.b(command);
        boolean values_not_empty = (k != null) && !k.isEmpty();
        if (values_not_empty) {
            for (TaltaLiaView mvpView : k) {
                mvpView.dismiss();
            }
            j.a(command);
        }
    }

    /**
     * Tagged "openCancelByEditDialog". Its a(view) calls showConfirmationDialog with no arguments.
     */
    public class OpenCancelByEditDialogCommand extends i1.b_2<TaltaLiaView> {
        OpenCancelByEditDialogCommand() {
            super("openCancelByEditDialog", j1.c_2.class);
        }

        @Override
        public void a(TaltaLiaView mvpView) {
            mvpView.showConfirmationDialog();
        }
    }

    /**
     * Follows the same order as the other methods: j.b first, then each view in k, then j.a only
     * if k held a view.
     */
    @Override
    public void showConfirmationDialog() {
        InnViewDispatcher.OpenCancelByEditDialogCommand command = new InnViewDispatcher.OpenCancelByEditDialogCommand();
        j.b(command);
        boolean values_not_empty = (k != null) && !k.isEmpty();
        if (values_not_empty) {
            for (TaltaLiaView mvpView : k) {
                mvpView.showConfirmationDialog();
            }
            j.a(command);
        }
    }
}
