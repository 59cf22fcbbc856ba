/*
 * Each EnterProfileView call becomes a command object holding its arguments. The command goes to
 * j.b first. If k has attached views, the call is made on each of them and the command then goes
 * to j.a; with none attached, only j.b sees it. Every command replays one view method through
 * a(mvpView), and several tags differ from the method they call.
 */
package app.profile.enter;

import i1.a_2;
import i1.b_2;

import java.util.Iterator;

/** View state that records each command and forwards it to the attached views. */
public class RootViewDispatcher extends a_2<EnterProfileView> implements EnterProfileView {

    /**
     * Tagged "openAnket" with j1.c_2, but replay calls hideToolbar.
     */
    public class OpenAnketCommand extends b_2<EnterProfileView> {
        OpenAnketCommand() {
            super("openAnket", j1.c_2.class);
        }

        @Override
        public void a(EnterProfileView mvpView) {
            mvpView.hideToolbar();
        }
    }

    /**
     * Tagged "showNoInternetConnectionError"; replay calls dismiss.
     */
    public class ShowNoInternetCommand extends b_2<EnterProfileView> {
        ShowNoInternetCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(EnterProfileView mvpView) {
            mvpView.dismiss();
        }
    }

    /**
     * Uses j1.a_2, unlike every other command here, which uses j1.c_2.
     */
    public class ShowProgressCommand extends b_2<EnterProfileView> {
        /**
         * Captured at creation so a replay passes the same flag as the original call.
         */
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(EnterProfileView mvpView) {
            mvpView.setLoading(this.visible);
        }
    }

    /**
     * Tagged "toAuthScreen"; replay calls hideProgress.
     */
    public class ToAuthScreenCommand extends b_2<EnterProfileView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(EnterProfileView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ToastLongCommand extends b_2<EnterProfileView> {
        public final String message;

        ToastLongCommand(String str) {
            super("toastLong", j1.c_2.class);
            this.message = str;
        }

        @Override
        public void a(EnterProfileView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    /**
     * Tagged "toastShort"; replay calls showError with the captured message.
     */
    public class ToastShortCommand extends b_2<EnterProfileView> {
        public final String message;

        ToastShortCommand(String str) {
            super("toastShort", j1.c_2.class);
            this.message = str;
        }

        @Override
        public void a(EnterProfileView mvpView) {
            mvpView.showError(this.message);
        }
    }

    @Override
    public void dismiss() {
        ShowNoInternetCommand showNoInternetCommand = new ShowNoInternetCommand();
        // j.b always receives the command, even when no view is attached.
        this.j.b(showNoInternetCommand);
        // A null or empty k skips both the view loop and j.a.
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<EnterProfileView> it = this.k.iterator();
            while (it.hasNext()) {
                it.next().dismiss();
            }
            // Reached only after every attached view has run dismiss.
            this.j.a(showNoInternetCommand);
        }
    }

    @Override
    public void hideProgress() {
        ToAuthScreenCommand toAuthScreenCommand = new ToAuthScreenCommand();
        this.j.b(toAuthScreenCommand);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<EnterProfileView> it = this.k.iterator();
            while (it.hasNext()) {
                it.next().hideProgress();
            }
            this.j.a(toAuthScreenCommand);
        }
    }

    @Override
    public void hideToolbar() {
        // hideToolbar is recorded as the "openAnket" command, using the same order as dismiss.
        OpenAnketCommand openAnketCommand = new OpenAnketCommand();
        this.j.b(openAnketCommand);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<EnterProfileView> it = this.k.iterator();
            while (it.hasNext()) {
                it.next().hideToolbar();
            }
            this.j.a(openAnketCommand);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // The flag is stored in the command and also passed directly to each attached view.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(loading);
        this.j.b(showProgressCommand);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<EnterProfileView> it = this.k.iterator();
            while (it.hasNext()) {
                it.next().setLoading(loading);
            }
            this.j.a(showProgressCommand);
        }
    }

    @Override
    public void showError(String errorMessage) {
        // Kept as a ToastShortCommand, so a replay shows the message through showError.
        ToastShortCommand toastShortCommand = new ToastShortCommand(errorMessage);
        this.j.b(toastShortCommand);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<EnterProfileView> it = this.k.iterator();
            while (it.hasNext()) {
                it.next().showError(errorMessage);
            }
            this.j.a(toastShortCommand);
        }
    }

    @Override
    public void showToast(String message) {
        // Kept as a ToastLongCommand, so a replay shows the message through showToast.
        ToastLongCommand toastLongCommand = new ToastLongCommand(message);
        this.j.b(toastLongCommand);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<EnterProfileView> it = this.k.iterator();
            while (it.hasNext()) {
                it.next().showToast(message);
            }
            this.j.a(toastLongCommand);
        }
    }
}
