/*
 * Forwards each ScreenView call to the views held in k by way of a command object. Every method
 * first gives its command to j.b and returns when no view is attached. Otherwise it calls the same
 * method on each view and then gives the command to j.a. Each nested class stores its argument, if
 * it has one, and its a(view) repeats that call on one view.
 */
package app.moneybox;

import java.util.Set;

// Registers each command with the command queue, then delivers it to every attached view.
public class MoneyboxViewBroadcaster extends i1.a_2<ScreenView> implements ScreenView {

    @Override
    public void showError(String message) {
        ToastShortEvent command = new ToastShortEvent(message);
        // j.b gets the command before the view check, so it is reached even when there are no
        // views.
        j.b(command);
        Set<ScreenView> set = this.k;
        if (set == null || set.isEmpty()) {
            // A null or empty set ends the call here, and j.a is never reached for this command.
            return;
        }
        for (ScreenView view : this.k) {
            view.showError(message);
        }
        j.a(command);
    }
    public class ToastShortEvent extends i1.b_2<ScreenView> {
        public final String message;

        ToastShortEvent(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(ScreenView view) {
            view.showError(this.message);
        }
    }


    @Override
    public void initScreen() {
        // initScreen has no argument, so each SetupMainEvent replays the same call.
        SetupMainEvent command = new SetupMainEvent();
        j.b(command);
        Set<ScreenView> set = this.k;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ScreenView view : this.k) {
            view.initScreen();
        }
        j.a(command);
    }
    public class SetupMainEvent extends i1.b_2<ScreenView> {
        SetupMainEvent() {
            // SetupMainEvent and ShowProgressEvent pass j1.a_2.class to the i1.b_2 constructor;
            // the other commands in this class pass j1.c_2.class.
            super("setupMain", j1.a_2.class);
        }

        @Override
        public void a(ScreenView view) {
            view.initScreen();
        }
    }


    @Override
    public void hideProgress() {
        // hideProgress is carried under the tag "toAuthScreen"; its a(view) calls hideProgress.
        ToAuthScreenEvent command = new ToAuthScreenEvent();
        j.b(command);
        Set<ScreenView> set = this.k;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ScreenView view : this.k) {
            view.hideProgress();
        }
        j.a(command);
    }

    public class ToAuthScreenEvent extends i1.b_2<ScreenView> {
        ToAuthScreenEvent() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(ScreenView view) {
            view.hideProgress();
        }
    }
    @Override
    public void setLoading(boolean visible) {
        ShowProgressEvent command = new ShowProgressEvent(visible);
        j.b(command);
        Set<ScreenView> set = this.k;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ScreenView view : this.k) {
            view.setLoading(visible);
        }
        j.a(command);
    }

    public class ShowProgressEvent extends i1.b_2<ScreenView> {
        public final boolean visible;

        ShowProgressEvent(boolean visible) {
            super("showProgress", j1.a_2.class);
            // The flag is stored so that a replay gives the view the same loading state, for
            // example true after setLoading(true).
            this.visible = visible;
        }

        @Override
        public void a(ScreenView view) {
            view.setLoading(this.visible);
        }
    }

    @Override
    public void showToast(String message) {
        // showToast takes the "toastLong" tag, while showError takes "toastShort".
        ToastLongEvent command = new ToastLongEvent(message);
        j.b(command);
        Set<ScreenView> set = this.k;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ScreenView view : this.k) {
            view.showToast(message);
        }
        j.a(command);
    }

    public class ToastLongEvent extends i1.b_2<ScreenView> {
        public final String message;

        ToastLongEvent(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(ScreenView view) {
            view.showToast(this.message);
        }
    }

    @Override
    public void dismiss() {
        // dismiss goes out as a command tagged "showNoInternetConnectionError", which calls
        // dismiss on the view.
        ShowNoInternetErrorEvent command = new ShowNoInternetErrorEvent();
        j.b(command);
        Set<ScreenView> set = this.k;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (ScreenView view : this.k) {
            view.dismiss();
        }
        // j.a runs only after every attached view has been called.
        j.a(command);
    }

    public class ShowNoInternetErrorEvent extends i1.b_2<ScreenView> {
        ShowNoInternetErrorEvent() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(ScreenView view) {
            view.dismiss();
        }
    }
}
