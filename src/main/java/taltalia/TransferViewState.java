/*
 * Acts as a TaltaLiaView that wraps each view call in a command object and passes the call on to
 * the views held in k. Each overridden method passes its new command to j.b, then, only when k is
 * non-null and non-empty, calls the same method on every view and passes the command to j.a. A
 * command's a(view) repeats the call with the arguments saved in its final fields. Only
 * ShowProgressCommand is built with j1.a_2; the others use j1.c_2.
 */
package taltalia;

import i1.a_2;
import i1.b_2;

import java.util.Set;

public class TransferViewState extends a_2<TaltaLiaView> implements TaltaLiaView {

    /**
     * Despite the "toAuthScreen" tag, replaying this command calls hideProgress.
     */
    public class ToAuthScreenCommand extends b_2<TaltaLiaView> {

        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(TaltaLiaView view) {
            view.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        ToAuthScreenCommand command = new ToAuthScreenCommand();
        // j.b gets the command before the view check, so it is called even when no views are
        // present.
        j.b(command);
        Set<TaltaLiaView> mViews = k;
        // With k null or empty the method ends here, never reaching j.a for this command.
        if (mViews != null && !mViews.isEmpty()) {
            for (TaltaLiaView view : mViews) {
                view.hideProgress();
            }
            // Skipped if any view's hideProgress throws, since the exception leaves the loop
            // before this line.
            j.a(command);
        }
    }

    /**
     * The string named error is what a() passes to showStatusScreen on replay.
     */
    public class OpenFailedCommand extends b_2<TaltaLiaView> {
        public final String error;

        OpenFailedCommand(String error) {
            super("openFailed", j1.c_2.class);
            this.error = error;
        }

        @Override
        public void a(TaltaLiaView view) {
            view.showStatusScreen(error);
        }
    }

    @Override
    public void showStatusScreen(String error) {
        // A null error is not rejected; it reaches the command and each view unchanged.
        OpenFailedCommand command = new OpenFailedCommand(error);
        j.b(command);
        Set<TaltaLiaView> mViews = k;
        if (mViews != null && !mViews.isEmpty()) {
            for (TaltaLiaView view : mViews) {
                view.showStatusScreen(error);
            }
            j.a(command);
        }
    }

    /**
     * Carries nothing; its a() calls openNextScreen although its tag is "openSuccess".
     */
    public class OpenSuccessCommand extends b_2<TaltaLiaView> {

        OpenSuccessCommand() {
            super("openSuccess", j1.c_2.class);
        }

        @Override
        public void a(TaltaLiaView view) {
            view.openNextScreen();
        }
    }

    @Override
    public void openNextScreen() {
        OpenSuccessCommand command = new OpenSuccessCommand();
        j.b(command);
        Set<TaltaLiaView> mViews = k;
        if (mViews != null && !mViews.isEmpty()) {
            for (TaltaLiaView view : mViews) {
                view.openNextScreen();
            }
            j.a(command);
        }
    }

    /**
     * The only command here built with j1.a_2; it stores the flag for setLoading.
     */
    public class ShowProgressCommand extends b_2<TaltaLiaView> {

        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(TaltaLiaView view) {
            view.setLoading(visible);
        }
    }

    @Override
    public void setLoading(boolean visible) {
        // visible is forwarded as given to both the command and each view.
        ShowProgressCommand command = new ShowProgressCommand(visible);
        j.b(command);
        Set<TaltaLiaView> mViews = k;
        if (mViews != null && !mViews.isEmpty()) {
            for (TaltaLiaView view : mViews) {
                view.setLoading(visible);
            }
            j.a(command);
        }
    }

    /**
     * Tag "openSending", but a() calls showInnScreen with the saved message.
     */
    public class OpenSendingCommand extends b_2<TaltaLiaView> {
        public final String message;

        OpenSendingCommand(String message) {
            super("openSending", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(TaltaLiaView view) {
            view.showInnScreen(message);
        }
    }

    @Override
    public void showInnScreen(String message) {
        OpenSendingCommand command = new OpenSendingCommand(message);
        j.b(command);
        Set<TaltaLiaView> mViews = k;
        if (mViews != null && !mViews.isEmpty()) {
            for (TaltaLiaView view : mViews) {
                view.showInnScreen(message);
            }
            j.a(command);
        }
    }

    /**
     * Replays showError with the saved message under the tag "toastShort".
     */
    public class ToastShortCommand extends b_2<TaltaLiaView> {
        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(TaltaLiaView view) {
            view.showError(message);
        }
    }

    @Override
    public void showError(String message) {
        ToastShortCommand command = new ToastShortCommand(message);
        j.b(command);
        Set<TaltaLiaView> mViews = k;
        if (mViews != null && !mViews.isEmpty()) {
            for (TaltaLiaView view : mViews) {
                view.showError(message);
            }
            j.a(command);
        }
    }

    /**
     * Has no fields; replaying it calls openDetailsScreen under the tag "openFilling".
     */
    public class OpenFillingCommand extends b_2<TaltaLiaView> {

        OpenFillingCommand() {
            super("openFilling", j1.c_2.class);
        }

        @Override
        public void a(TaltaLiaView view) {
            view.openDetailsScreen();
        }
    }

    @Override
    public void openDetailsScreen() {
        OpenFillingCommand command = new OpenFillingCommand();
        j.b(command);
        Set<TaltaLiaView> mViews = k;
        if (mViews != null && !mViews.isEmpty()) {
            for (TaltaLiaView view : mViews) {
                view.openDetailsScreen();
            }
            j.a(command);
        }
    }

    /**
     * Replays showToast with the saved message; tag "toastLong".
     */
    public class ToastLongCommand extends b_2<TaltaLiaView> {
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(TaltaLiaView view) {
            view.showToast(message);
        }
    }

    @Override
    public void showToast(String message) {
        // showToast and showError both pass their strings through without checks, so empty or null
        // messages reach the views as given.
        ToastLongCommand command = new ToastLongCommand(message);
        j.b(command);
        Set<TaltaLiaView> mViews = k;
        if (mViews != null && !mViews.isEmpty()) {
            for (TaltaLiaView view : mViews) {
                view.showToast(message);
            }
            j.a(command);
        }
    }

    /**
     * Has no fields; its a() calls dismiss under the tag "showNoInternetConnectionError".
     */
    public class ShowNoInternetErrorCommand extends b_2<TaltaLiaView>{

        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(TaltaLiaView view) {
            view.dismiss();
        }
    }

    @Override
    public void dismiss() {
        ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();
        j.b(command);
        Set<TaltaLiaView> mViews = k;
        if (mViews != null && !mViews.isEmpty()) {
            for (TaltaLiaView view : mViews) {
                view.dismiss();
            }
            j.a(command);
        }
    }

    /**
     * Has no fields; its a() calls openRetryScreen under the tag "openStartScreen".
     */
    public class OpenStartScreenCommand extends b_2<TaltaLiaView>{

        OpenStartScreenCommand() {
            super("openStartScreen", j1.c_2.class);
        }

        @Override
        public void a(TaltaLiaView view) {
            view.openRetryScreen();
        }
    }

    @Override
    public void openRetryScreen() {
        // As in the other methods, with no views present the command still goes to j.b but never
        // to j.a.
        OpenStartScreenCommand command = new OpenStartScreenCommand();
        j.b(command);
        Set<TaltaLiaView> mViews = k;
        if (mViews != null && !mViews.isEmpty()) {
            for (TaltaLiaView view : mViews) {
                view.openRetryScreen();
            }
            j.a(command);
        }
    }
}
