/*
 * Turns each RevenueLimitsView call into a nested command object that holds the call's arguments;
 * the command's a method calls the same view method on any RevenueLimitsView it is given. The
 * command always goes to j.b. The views in k are called, and then j.a, only when k is non-null and
 * non-empty, so with no views the call reaches j.b alone.
 */
package app.limits;

// Each call is recorded as a command in j, passed on to the attached views in k, then reported back to j.
public class SetupViewState extends i1.a_2<RevenueLimitsView> implements RevenueLimitsView {

    @Override
    public void showLimits(int CURRENT, int LIMIT) {
        // Argument order matters: showLimits(30, 100) stores CURRENT 30 and LIMIT 100, and
        // applying the command passes them back in that order. No range check is made, so a
        // CURRENT above LIMIT is kept as given.
        SetupInfoCommand cmd = new SetupInfoCommand(CURRENT, LIMIT);
        j.b(cmd);
        // The null check keeps a missing k from throwing; j.a follows the loop, so an exception
        // from any view skips it.
        if(k != null && !k.isEmpty()) {
            for (RevenueLimitsView v : k) v.showLimits(CURRENT,LIMIT);
            j.a(cmd);
        }
    }

    public class SetupInfoCommand extends i1.b_2<RevenueLimitsView> {

        public final int CURRENT, LIMIT;

        SetupInfoCommand(int CURRENT, int LIMIT) {
            // setupInfo and showProgress pass j1.a_2; the other four commands in this class pass
            // j1.c_2.
            super("setupInfo", j1.a_2.class);
            this.CURRENT = CURRENT;
            this.LIMIT = LIMIT;
        }

        @Override
        public void a(RevenueLimitsView viewState) {
            viewState.showLimits(CURRENT,LIMIT);
        }
    }

    @Override
    public void showError(String reason) {
        // showError uses ToastShortCommand, while showToast below uses ToastLongCommand; each
        // stores its string and applies the matching method.
        ToastShortCommand cmd = new ToastShortCommand(reason);
        j.b(cmd);
        if(k != null && !k.isEmpty()) {
            for (RevenueLimitsView v : k) v.showError(reason);
            j.a(cmd);
        }
    }

    public class ToastShortCommand extends i1.b_2<RevenueLimitsView> {

        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(RevenueLimitsView viewState) {
            viewState.showError(message);
        }
    }

    @Override
    public void hideProgress() {
        // ToAuthScreenCommand holds no data; applying it calls hideProgress.
        ToAuthScreenCommand cmd = new ToAuthScreenCommand();
        j.b(cmd);
        if(k != null && !k.isEmpty()) {
            for (RevenueLimitsView v : k) v.hideProgress();
            j.a(cmd);
        }
    }

    public class ToAuthScreenCommand extends i1.b_2<RevenueLimitsView> {

        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(RevenueLimitsView viewState) {
            viewState.hideProgress();
        }
    }

    @Override
    public void showToast(String message) {
        ToastLongCommand cmd = new ToastLongCommand(message);
        j.b(cmd);
        if (k != null && !k.isEmpty()) {
            for (RevenueLimitsView v : k) v.showToast(message);
            j.a(cmd);
        }
    }

    public class ToastLongCommand extends i1.b_2<RevenueLimitsView> {

        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(RevenueLimitsView viewState) {
            viewState.showToast(message);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        // true and false each yield their own ShowProgressCommand carrying that flag.
        ShowProgressCommand cmd = new ShowProgressCommand(isLoading);
        j.b(cmd);
        if(k != null && !k.isEmpty()) {
            for (RevenueLimitsView v : k) v.setLoading(isLoading);
            j.a(cmd);
        }
    }

    public class ShowProgressCommand extends i1.b_2<RevenueLimitsView> {

        public final boolean show;

        ShowProgressCommand(boolean show) {
            super("showProgress", j1.a_2.class);
            this.show = show;
        }

        @Override
        public void a(RevenueLimitsView viewState) {
            viewState.setLoading(show);
        }
    }

    @Override
    public void dismiss() {
        // ShowNoInternetCommand, labelled showNoInternetConnectionError, holds no data; applying
        // it calls dismiss.
        ShowNoInternetCommand cmd = new ShowNoInternetCommand();
        j.b(cmd);
        if(k != null && !k.isEmpty()) {
            for (RevenueLimitsView v : k) v.dismiss();
            j.a(cmd);
        }
    }

    public class ShowNoInternetCommand extends i1.b_2<RevenueLimitsView> {

        ShowNoInternetCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(RevenueLimitsView viewState) {
            viewState.dismiss();
        }
    }
}
