/*
 * Implements AuthProfileView so that one object drives every attached view. Each of the seven
 * interface methods wraps its arguments in a matching inner command, passes it to j.b, calls the
 * same method on each view in k, then passes the command to j.a. A command's a(view) repeats the
 * original call on one view with the arguments it captured. When k is null or empty the method
 * returns right after j.b, so j.a never receives that command. Several command tags differ from
 * the method they replay; for example, hideProgress is recorded as "toAuthScreen".
 */
package app.auth3;

import i1.b_2;
import j1.c_2;

import java.util.Set;

// Records each view command and forwards it to the attached views.
public class AuthViewDispatcher extends i1.a_2<AuthProfileView> implements AuthProfileView {

    @Override
    public void showUnauthorized() {

        // The command is built and handed to j.b before any view is checked, so this happens even
        // with no views attached.
        ToErrorCommand command = new ToErrorCommand();
        j.b(command);
        Set<AuthProfileView> views = k;
        // The check reads the local copy of k, but the loop below reads k again; a null or empty
        // set ends the call here and skips j.a.
        if (views == null || views.isEmpty()) return;
        for (AuthProfileView v : k) {
            v.showUnauthorized();
        }
        // Reached only after every view in k has handled the call.
        j.a(command);
    }

    @Override
    public void showAuthorized() {

        ToSuccessCommand command = new ToSuccessCommand();
        j.b(command);
        Set<AuthProfileView> views = k;
        if (views == null || views.isEmpty()) return;
        for (AuthProfileView v : k) {
            v.showAuthorized();
        }
        j.a(command);
    }

    @Override
    public void showError(String errorMessage) {

        // showError is recorded under the "toastShort" tag, while showToast below uses
        // "toastLong".
        ToastShortCommand command = new ToastShortCommand(errorMessage);
        j.b(command);
        Set<AuthProfileView> views = k;
        if (views == null || views.isEmpty()) return;
        for (AuthProfileView v : k) {
            v.showError(errorMessage);
        }
        j.a(command);
    }

    @Override
    public void hideProgress() {

        ToAuthScreenCommand command = new ToAuthScreenCommand();
        j.b(command);
        Set<AuthProfileView> views = k;
        if (views == null || views.isEmpty()) return;
        for (AuthProfileView v : k) {
            v.hideProgress();
        }
        j.a(command);
    }

    @Override
    public void setLoading(boolean isEnable) {

        // The boolean is captured so that a replay passes the same loading state to setLoading.
        ShowProgressCommand command = new ShowProgressCommand(isEnable);
        j.b(command);
        Set<AuthProfileView> views = k;
        if (views == null || views.isEmpty()) return;
        for (AuthProfileView v : k) {
            v.setLoading(isEnable);
        }
        j.a(command);
    }

    @Override
    public void showToast(String message) {

        ToastLongCommand command = new ToastLongCommand(message);
        j.b(command);
        Set<AuthProfileView> views = k;
        if (views == null || views.isEmpty()) return;
        for (AuthProfileView v : k) {
            v.showToast(message);
        }
        j.a(command);
    }

    @Override
    public void dismiss() {

        // dismiss is recorded under the "showNoInternetConnectionError" tag.
        ShowNoInternetCommand command = new ShowNoInternetCommand();
        j.b(command);
        Set<AuthProfileView> views = k;
        if (views == null || views.isEmpty()) return;
        for (AuthProfileView v : k) {
            v.dismiss();
        }
        j.a(command);
    }

    /**
     * Tagged "toAuthScreen", but its replay calls hideProgress.
     */
    public class ToAuthScreenCommand extends b_2<AuthProfileView> {

        ToAuthScreenCommand() {
            super("toAuthScreen", c_2.class);
        }

        @Override
        public void a(AuthProfileView view) {
            view.hideProgress();
        }
    }

    public class ToastLongCommand extends b_2<AuthProfileView> {
        /**
         * Stores the message as given, null included, so a replay passes it to showToast
         * unchanged.
         */
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", c_2.class);
            this.message = message;
        }

        @Override
        public void a(AuthProfileView view) {
            view.showToast(message);
        }
    }

    public class ToastShortCommand extends b_2<AuthProfileView> {
        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", c_2.class);
            this.message = message;
        }

        @Override
        public void a(AuthProfileView view) {
            view.showError(message);
        }
    }

    public class ShowProgressCommand extends b_2<AuthProfileView> {
        public final boolean progressVisible;

        ShowProgressCommand(boolean progressVisible) {
            // Unlike every other command in this class, this one passes j1.a_2 rather than c_2 to
            // its base constructor.
            super("showProgress", j1.a_2.class);
            this.progressVisible = progressVisible;
        }

        @Override
        public void a(AuthProfileView view) {
            view.setLoading(progressVisible);
        }
    }

    public class ToSuccessCommand extends b_2<AuthProfileView> {

        ToSuccessCommand() {
            super("toSuccess", c_2.class);
        }

        @Override
        public void a(AuthProfileView view) {
            view.showAuthorized();
        }
    }

    public class ToErrorCommand extends b_2<AuthProfileView> {

        ToErrorCommand() {
            super("toError", c_2.class);
        }

        @Override
        public void a(AuthProfileView view) {
            view.showUnauthorized();
        }
    }

    /**
     * Tagged "showNoInternetConnectionError", but its replay calls dismiss.
     */
    public class ShowNoInternetCommand extends b_2<AuthProfileView> {

        ShowNoInternetCommand() {
            super("showNoInternetConnectionError", c_2.class);
        }

        @Override
        public void a(AuthProfileView view) {
            view.dismiss();
        }
    }
}
