/*
 * Fans each TaltaLiaView call out to the views held in k after wrapping it in a command object.
 * Each method hands its command to j.b first and stops there when no view is attached. Otherwise
 * it calls the same method on every view before handing the command to j.a. The nested command
 * classes store any argument so that their a(view) can replay the call on a single view.
 */
package app.confirmstatus;

import java.util.Set;

// Registers each command with the command queue, then delivers it to every attached view.
public class ConfirmStatusViewBroadcaster extends i1.a_2<TaltaLiaView> implements TaltaLiaView {
    @Override
    public void showError(String message) {
        ToastShortEvent command = new ToastShortEvent(message);
        // Because j.b comes before the empty check, the command reaches j.b even when there is no
        // view to notify.
        j.b(command);
        Set<TaltaLiaView> set = this.k;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (TaltaLiaView view : this.k) {
            view.showError(message);
        }
        // j.a is reached only after the loop has run over a non-empty set.
        j.a(command);
    }
    public class ToastShortEvent extends i1.b_2<TaltaLiaView> {
        public final String message;

        ToastShortEvent(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(TaltaLiaView view) {
            view.showError(this.message);
        }
    }


    @Override
    public void hideProgress() {
        // hideProgress travels under the tag "toAuthScreen"; ToAuthScreenEvent.a calls
        // hideProgress on the view.
        ToAuthScreenEvent command = new ToAuthScreenEvent();
        j.b(command);
        Set<TaltaLiaView> set = this.k;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (TaltaLiaView view : this.k) {
            view.hideProgress();
        }
        j.a(command);
    }

    @Override
    public void goBack() {
        // goBack is carried by ToConfirmStatusScreenEvent, tagged "toConfirmStatusScreen"; it has
        // no argument, so every instance replays the same call.
        ToConfirmStatusScreenEvent command = new ToConfirmStatusScreenEvent();
        j.b(command);
        Set<TaltaLiaView> set = this.k;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (TaltaLiaView view : this.k) {
            view.goBack();
        }
        j.a(command);
    }
    public class ToAuthScreenEvent extends i1.b_2<TaltaLiaView> {
        ToAuthScreenEvent() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(TaltaLiaView view) {
            view.hideProgress();
        }
    }

    public class ToConfirmStatusScreenEvent extends i1.b_2<TaltaLiaView> {
        ToConfirmStatusScreenEvent() {
            super("toConfirmStatusScreen", j1.c_2.class);
        }

        @Override
        public void a(TaltaLiaView view) {
            view.goBack();
        }
    }

    @Override
    public void setLoading(boolean visible) {
        // visible goes unchanged into the command and into each view's setLoading call.
        ShowProgressEvent command = new ShowProgressEvent(visible);
        j.b(command);
        Set<TaltaLiaView> set = this.k;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (TaltaLiaView view : this.k) {
            view.setLoading(visible);
        }
        j.a(command);
    }

    public class ShowProgressEvent extends i1.b_2<TaltaLiaView> {
        public final boolean visible;

        ShowProgressEvent(boolean visible) {
            // This is the only command in the class that passes j1.a_2.class to the i1.b_2
            // constructor; the rest pass j1.c_2.class.
            super("showProgress", j1.a_2.class);
            // The flag is kept so that a replay sets the view's loading state to the same value,
            // for example false after a call with false.
            this.visible = visible;
        }

        @Override
        public void a(TaltaLiaView view) {
            view.setLoading(this.visible);
        }
    }


    @Override
    public void showToast(String message) {
        // showToast uses the "toastLong" tag, whereas showError uses "toastShort".
        ToastLongEvent command = new ToastLongEvent(message);
        j.b(command);
        Set<TaltaLiaView> set = this.k;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (TaltaLiaView view : this.k) {
            view.showToast(message);
        }
        j.a(command);
    }

    public class ToastLongEvent extends i1.b_2<TaltaLiaView> {
        public final String message;

        ToastLongEvent(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(TaltaLiaView view) {
            view.showToast(this.message);
        }
    }

    @Override
    public void dismiss() {
        // dismiss is sent as a command tagged "showNoInternetConnectionError", which calls only
        // dismiss on the view.
        ShowNoInternetErrorEvent command = new ShowNoInternetErrorEvent();
        j.b(command);
        Set<TaltaLiaView> set = this.k;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (TaltaLiaView view : this.k) {
            view.dismiss();
        }
        j.a(command);
    }

    public class ShowNoInternetErrorEvent extends i1.b_2<TaltaLiaView> {
        ShowNoInternetErrorEvent() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(TaltaLiaView view) {
            view.dismiss();
        }
    }
}
