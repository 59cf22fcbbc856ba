/*
 * Implements AuthProfileErrorView by turning each of its five calls into a command object, passing
 * it to j.b, then making the same call with the same argument on each view in k, and finally
 * passing the command to j.a. Every method keeps this order, so j.b gets the command before any
 * view is called, and j.a gets it only after the loop has finished. Each nested command keeps the
 * call's argument in a final field and, through a(v), makes that same call again on a given view.
 */
package app.auth2;

// Records each command and forwards it to every attached view.
public class AuthViewProxy extends i1.a_2<AuthProfileErrorView> implements AuthProfileErrorView {
    @Override
    public void showError(final String text) {
        final ToastShortCommand command = new ToastShortCommand(text);
        j.b(command);

        // When k is null or empty the method returns here, so the command reaches j.b but is never
        // passed to j.a; the same guard appears in each method below.
        if (k == null || k.isEmpty()) return;

        for (AuthProfileErrorView v : k) {
            v.showError(text);
        }

        j.a(command);
    }

    @Override
    public void hideProgress() {
        final ToAuthScreenCommand command = new ToAuthScreenCommand();
        j.b(command);

        if (k == null || k.isEmpty()) return;

        for (AuthProfileErrorView v : k) {
            v.hideProgress();
        }

        j.a(command);
    }

    @Override
    public void setLoading(final boolean visible) {
        final ShowProgressCommand command = new ShowProgressCommand(visible);
        j.b(command);

        if (k == null || k.isEmpty()) return;

        for (AuthProfileErrorView v : k) {
            v.setLoading(visible);
        }

        j.a(command);
    }

    @Override
    public void showToast(final String text) {
        final ToastLongCommand command = new ToastLongCommand(text);
        j.b(command);

        if (k == null || k.isEmpty()) return;

        for (AuthProfileErrorView v : k) {
            v.showToast(text);
        }

        j.a(command);
    }

    @Override
    public void dismiss() {
        final ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();
        j.b(command);

        if (k == null || k.isEmpty()) return;

        for (AuthProfileErrorView v : k) {
            v.dismiss();
        }

        j.a(command);
    }

    public class ToAuthScreenCommand extends i1.b_2<AuthProfileErrorView> {
        ToAuthScreenCommand() {
            // Every command passes a tag string and a class from j1 to the superclass;
            // ShowProgressCommand is the only one here that uses j1.a_2, the others use j1.c_2.
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(AuthProfileErrorView v) {
            // Replays hideProgress, the call that creates this command in the method above.
            v.hideProgress();
        }
    }

    public class ShowProgressCommand extends i1.b_2<AuthProfileErrorView> {
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(AuthProfileErrorView v) {
            v.setLoading(visible);
        }
    }

    public class ToastLongCommand extends i1.b_2<AuthProfileErrorView> {
        public final String text;

        ToastLongCommand(String text) {
            super("toastLong", j1.c_2.class);
            this.text = text;
        }

        @Override
        public void a(AuthProfileErrorView v) {
            v.showToast(text);
        }
    }

    public class ShowNoInternetErrorCommand extends i1.b_2<AuthProfileErrorView> {
        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(AuthProfileErrorView v) {
            v.dismiss();
        }
    }

    public class ToastShortCommand extends i1.b_2<AuthProfileErrorView> {
        public final String text;

        ToastShortCommand(String text) {
            super("toastShort", j1.c_2.class);
            this.text = text;
        }

        @Override
        public void a(AuthProfileErrorView v) {
            v.showError(text);
        }
    }
}
