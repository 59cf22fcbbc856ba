package app.profile.enter;

import i1.a_2;
import i1.b_2;

import java.util.Iterator;

/** View state that records each command and forwards it to the attached views. */
public class RootViewDispatcher extends a_2<EnterProfileView> implements EnterProfileView {

    public class OpenAnketCommand extends b_2<EnterProfileView> {
        OpenAnketCommand() {
            // The string given to super matches the view method the command replays.
            super("openAnket", j1.c_2.class);
        }

        @Override
        public void a(EnterProfileView mvpView) {
            mvpView.openAnket();
        }
    }

    public class ShowNoInternetCommand extends b_2<EnterProfileView> {
        ShowNoInternetCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(EnterProfileView mvpView) {
            mvpView.showNoInternetConnectionError();
        }
    }

    public class ShowProgressCommand extends b_2<EnterProfileView> {
        /**
         * Captured at creation, so a later replay shows the same state.
         */
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            // Unlike every other command here, this one passes j1.a_2 rather than j1.c_2 to super.
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(EnterProfileView mvpView) {
            mvpView.showProgress(this.visible);
        }
    }

    public class ToAuthScreenCommand extends b_2<EnterProfileView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(EnterProfileView mvpView) {
            mvpView.toAuthScreen();
        }
    }

    public class ToastLongCommand extends b_2<EnterProfileView> {
        /**
         * Stored as given, null included.
         */
        public final String message;

        ToastLongCommand(String str) {
            super("toastLong", j1.c_2.class);
            this.message = str;
        }

        @Override
        public void a(EnterProfileView mvpView) {
            mvpView.toastLong(this.message);
        }
    }

    public class ToastShortCommand extends b_2<EnterProfileView> {
        public final String message;

        ToastShortCommand(String str) {
            super("toastShort", j1.c_2.class);
            this.message = str;
        }

        @Override
        public void a(EnterProfileView mvpView) {
            mvpView.toastShort(this.message);
        }
    }

    /**
     * Every method follows one order. The command goes to j.b first, even when no view is present.
     * If k is null or empty, no view is called and j.a is skipped. Otherwise each element of k is
     * called directly, and j.a gets the same command object afterwards. A view that throws stops
     * the loop, and j.a is then never reached.
     */
    @Override
    public void showNoInternetConnectionError() {
        ShowNoInternetCommand showNoInternetCommand = new ShowNoInternetCommand();
        this.j.b(showNoInternetCommand);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<EnterProfileView> it = this.k.iterator();
            while (it.hasNext()) {
                it.next().showNoInternetConnectionError();
            }
            this.j.a(showNoInternetCommand);
        }
    }

    @Override
    public void toAuthScreen() {
        ToAuthScreenCommand toAuthScreenCommand = new ToAuthScreenCommand();
        this.j.b(toAuthScreenCommand);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<EnterProfileView> it = this.k.iterator();
            while (it.hasNext()) {
                it.next().toAuthScreen();
            }
            this.j.a(toAuthScreenCommand);
        }
    }

    @Override
    public void openAnket() {
        OpenAnketCommand openAnketCommand = new OpenAnketCommand();
        this.j.b(openAnketCommand);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<EnterProfileView> it = this.k.iterator();
            while (it.hasNext()) {
                it.next().openAnket();
            }
            this.j.a(openAnketCommand);
        }
    }

    @Override
    public void showProgress(boolean loading) {
        // The same loading value goes to the command and to each view, so replay matches the
        // direct call.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(loading);
        this.j.b(showProgressCommand);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<EnterProfileView> it = this.k.iterator();
            while (it.hasNext()) {
                it.next().showProgress(loading);
            }
            this.j.a(showProgressCommand);
        }
    }

    @Override
    public void toastShort(String errorMessage) {
        ToastShortCommand toastShortCommand = new ToastShortCommand(errorMessage);
        this.j.b(toastShortCommand);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<EnterProfileView> it = this.k.iterator();
            while (it.hasNext()) {
                it.next().toastShort(errorMessage);
            }
            this.j.a(toastShortCommand);
        }
    }

    @Override
    public void toastLong(String message) {
        ToastLongCommand toastLongCommand = new ToastLongCommand(message);
        this.j.b(toastLongCommand);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<EnterProfileView> it = this.k.iterator();
            while (it.hasNext()) {
                it.next().toastLong(message);
            }
            this.j.a(toastLongCommand);
        }
    }
}
