/*
 * Implements EntranceView by forwarding: each of its six overrides builds the inner event whose
 * a(view) repeats that same method with the captured values, hands it to j.b, calls every view in
 * the set held by k, and then hands it to j.a. If k is null or empty, j.b still receives the
 * event, but no view is called and j.a is skipped.
 */
package auth.warning;

import java.util.Set;

// Each call is stored as a command, passed to every attached view, then marked as applied.
public class WarningViewDispatcher extends i1.a_2<EntranceView> implements EntranceView {

    /**
     * Built only by dismiss(), and its a() calls dismiss() again on the view it is given.
     */
    public class ShowNoInternetErrorEvent extends i1.b_2<EntranceView> {
        ShowNoInternetErrorEvent() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(EntranceView mvpView) {
            mvpView.dismiss();
        }
    }

    public class ToastLongEvent extends i1.b_2<EntranceView> {
        public final String message;

        ToastLongEvent(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(EntranceView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    public class ShowProgressEvent extends i1.b_2<EntranceView> {
        public final boolean shown;

        ShowProgressEvent(boolean shown) {
            // The only event in this dispatcher built with j1.a_2; the other five pass j1.c_2.
            super("showProgress", j1.a_2.class);
            this.shown = shown;
        }

        @Override
        public void a(EntranceView mvpView) {
            mvpView.setLoading(this.shown);
        }
    }

    /**
     * Both ints are stored as given with no range check; showDialog(3, 0) stores code 3 and extra
     * 0, and a replay calls showDialog(3, 0).
     */
    public class ShowWarningInfoEvent extends i1.b_2<EntranceView> {
        public final int code;
        public final int extra;

        ShowWarningInfoEvent(int code, int extra) {
            super("showWarningInfo", j1.c_2.class);
            this.code = code;
            this.extra = extra;
        }

        @Override
        public void a(EntranceView mvpView) {
            mvpView.showDialog(this.code, this.extra);
        }
    }

    public class ToastShortEvent extends i1.b_2<EntranceView> {
        public final String message;

        ToastShortEvent(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(EntranceView mvpView) {
            mvpView.showError(this.message);
        }
    }

    public class ToAuthScreenEvent extends i1.b_2<EntranceView> {
        ToAuthScreenEvent() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(EntranceView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void showDialog(int code, int extra) {
        // The event is built and given to j.b before the set is checked, so it exists even when no
        // view is attached.
        ShowWarningInfoEvent command = new ShowWarningInfoEvent(code, extra);
        this.j.b(command);
        Set<EntranceView> views = this.k;
        // Null or empty set: no view call and no j.a(command).
        if (views != null && !views.isEmpty()) {
            for (EntranceView mvpView : this.k) {
                mvpView.showDialog(code, extra);
            }
            // Not reached if a view throws in the loop; views after the failing one are then not
            // called either.
            this.j.a(command);
        }
    }

    @Override
    public void showError(String message) {
        ToastShortEvent command = new ToastShortEvent(message);
        this.j.b(command);
        Set<EntranceView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (EntranceView mvpView : this.k) {
                mvpView.showError(message);
            }
            this.j.a(command);
        }
    }

    @Override
    public void hideProgress() {
        ToAuthScreenEvent command = new ToAuthScreenEvent();
        this.j.b(command);
        Set<EntranceView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (EntranceView mvpView : this.k) {
                mvpView.hideProgress();
            }
            this.j.a(command);
        }
    }

    @Override
    public void setLoading(boolean shown) {
        // setLoading(true) and setLoading(false) each make their own event holding that flag.
        ShowProgressEvent command = new ShowProgressEvent(shown);
        this.j.b(command);
        Set<EntranceView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (EntranceView mvpView : this.k) {
                mvpView.setLoading(shown);
            }
            this.j.a(command);
        }
    }

    @Override
    public void showToast(String message) {
        // A null message is neither rejected nor replaced; it is stored and forwarded as is.
        ToastLongEvent command = new ToastLongEvent(message);
        this.j.b(command);
        Set<EntranceView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (EntranceView mvpView : this.k) {
                mvpView.showToast(message);
            }
            this.j.a(command);
        }
    }

    @Override
    public void dismiss() {
        // Same order as the other five methods: event, j.b, views, then j.a only when views exist.
        ShowNoInternetErrorEvent command = new ShowNoInternetErrorEvent();
        this.j.b(command);
        Set<EntranceView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (EntranceView mvpView : this.k) {
                mvpView.dismiss();
            }
            this.j.a(command);
        }
    }
}
