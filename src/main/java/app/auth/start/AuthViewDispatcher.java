/*
 * Implements AuthStartView by sending each call to every view in the inherited set k, while
 * wrapping the call and its argument in a matching inner command whose a method repeats that call
 * on one view it is given. Every public method keeps one order: build a new command, hand it to
 * j.b, then, only when k is neither null nor empty, call the same method on each view and
 * afterwards hand the command to j.a. With no views the call reaches nobody and j.a is skipped,
 * but j.b still receives the command.
 */
package app.auth.start;

import com.daltario.android.presentation.auth.AuthFlow;

import java.util.Set;

/**
 * Both extends the generic base typed on AuthStartView and implements AuthStartView, so callers
 * can hold it as a plain view while each call is passed on to the views in k.
 */
public class AuthViewDispatcher extends i1.a_2<AuthStartView> implements AuthStartView {



    /**
     * Stores the flag so a can call setLoading with the same value; it is the only command here
     * that passes j1.a_2.class to the base constructor, the rest pass j1.c_2.class.
     */
    public class ShowProgressCommand extends i1.b_2<AuthStartView> {

        public final boolean inProgress;

        ShowProgressCommand(boolean inProgress) {
            super("showProgress", j1.a_2.class);
            this.inProgress = inProgress;
        }

        @Override
        public void a(AuthStartView viewState) {
            viewState.setLoading(inProgress);
        }
    }

    /**
     * Carries no data; a calls hideProgress on the given view, and the dispatcher's hideProgress
     * is the method that creates it.
     */
    public class ToAuthScreenCommand extends i1.b_2<AuthStartView> {

        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(AuthStartView viewState) {
            viewState.hideProgress();
        }
    }

    /**
     * Created by dismiss; a calls dismiss on the given view.
     */
    public class ShowNoInternetErrorCommand extends i1.b_2<AuthStartView> {

        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(AuthStartView viewState) {
            viewState.dismiss();
        }
    }

    /**
     * Created by showError; a hands the stored message, null included, to the view's showError.
     */
    public class ToastShortCommand extends i1.b_2<AuthStartView> {

        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(AuthStartView viewState) {
            viewState.showError(message);
        }
    }

    /**
     * Created by showToast; a hands the stored message to the view's showToast.
     */
    public class ToastLongCommand extends i1.b_2<AuthStartView> {

        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(AuthStartView viewState) {
            viewState.showToast(message);
        }
    }

    /**
     * Keeps the same AuthFlow reference given to openAuthScreen and passes it to the view's
     * openAuthScreen in a.
     */
    public class OpenAuthScreenCommand extends i1.b_2<AuthStartView> {

        public final AuthFlow authFlow;

        OpenAuthScreenCommand(AuthFlow authFlow) {
            super("openAuthScreen", j1.c_2.class);
            this.authFlow = authFlow;
        }

        @Override
        public void a(AuthStartView viewState) {
            viewState.openAuthScreen(authFlow);
        }
    }

    /**
     * Created by hideLoading; a calls hideLoading on the view.
     */
    public class OpenMainScreenCommand extends i1.b_2<AuthStartView> {

        OpenMainScreenCommand() {
            super("openMainScreen", j1.c_2.class);
        }

        @Override
        public void a(AuthStartView viewState) {
            viewState.hideLoading();
        }
    }

    /**
     * Created by openMainScreen; a calls openMainScreen on the view.
     */
    public class OpenLockScreenCommand extends i1.b_2<AuthStartView> {

        OpenLockScreenCommand() {
            super("openLockScreen", j1.c_2.class);
        }

        @Override
        public void a(AuthStartView viewState) {
            viewState.openMainScreen();
        }
    }


    @Override
    public void showError(String message) {
        // A new command is built on every call, so two calls with the same message give two
        // separate command objects.
        ToastShortCommand command = new ToastShortCommand(message);
        // j.b receives the command before any view is touched and whether or not any view exists.
        j.b(command);

        // The field is read into a local only for the null and empty test; the loop then iterates
        // this.k itself.
        Set<AuthStartView> views = this.k;
        // A null or empty set skips both the view calls and j.a, leaving the command handed to j.b
        // alone.
        if (views != null && !views.isEmpty()) {
            for (AuthStartView view : this.k) {
                view.showError(message);
            }

            // Reached only after every view returned normally; an exception thrown by a view
            // leaves the loop and j.a is not called.
            j.a(command);
        }
    }

    @Override
    public void openMainScreen() {
        // Same order as showError; here the command type is OpenLockScreenCommand.
        OpenLockScreenCommand command = new OpenLockScreenCommand();
        j.b(command);

        Set<AuthStartView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (AuthStartView view : this.k) {
                view.openMainScreen();
            }

            j.a(command);
        }
    }

    @Override
    public void hideProgress() {
        // Uses ToAuthScreenCommand, whose a later calls hideProgress again.
        ToAuthScreenCommand command = new ToAuthScreenCommand();
        j.b(command);

        Set<AuthStartView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (AuthStartView view : this.k) {
                view.hideProgress();
            }

            j.a(command);
        }
    }

    @Override
    public void hideLoading() {
        // Uses OpenMainScreenCommand, whose a later calls hideLoading.
        OpenMainScreenCommand command = new OpenMainScreenCommand();
        j.b(command);

        Set<AuthStartView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (AuthStartView view : this.k) {
                view.hideLoading();
            }

            j.a(command);
        }
    }

    @Override
    public void openAuthScreen(AuthFlow authFlow) {
        // authFlow is stored and passed on without a null check, so a null flow reaches every view
        // as null.
        OpenAuthScreenCommand command = new OpenAuthScreenCommand(authFlow);
        j.b(command);

        Set<AuthStartView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (AuthStartView view : this.k) {
                view.openAuthScreen(authFlow);
            }

            j.a(command);
        }
    }

    @Override
    public void setLoading(boolean state) {
        // The flag is copied into the command, so setLoading(true) followed by setLoading(false)
        // yields two commands holding true and then false.
        ShowProgressCommand command = new ShowProgressCommand(state);
        j.b(command);

        Set<AuthStartView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (AuthStartView view : this.k) {
                view.setLoading(state);
            }

            j.a(command);
        }
    }

    @Override
    public void showToast(String message) {
        ToastLongCommand command = new ToastLongCommand(message);
        j.b(command);

        Set<AuthStartView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (AuthStartView view : this.k) {
                view.showToast(message);
            }

            j.a(command);
        }
    }

    @Override
    public void dismiss() {
        // Uses ShowNoInternetErrorCommand, whose a later calls dismiss.
        ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();
        j.b(command);

        Set<AuthStartView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (AuthStartView view : this.k) {
                view.dismiss();
            }

            j.a(command);
        }
    }
}
