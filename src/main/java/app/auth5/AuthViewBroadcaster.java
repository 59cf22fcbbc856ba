/*
 * Implements ScreenView by wrapping each of its five calls in an event. It passes the event to
 * j.b, invokes the same method on every view in k, and then passes the event to j.a. Each inner
 * event class keeps the call's argument, if any, and its a method repeats that call on the view it
 * receives, so the event a call records is the one that replays it.
 */
package app.auth5;

import i1.a_2;
import i1.b_2;

import java.util.Iterator;

// Each call is recorded in the view state and then forwarded to every attached view.
public class AuthViewBroadcaster extends a_2<ScreenView> implements ScreenView {

    @Override
    public void showError(String message) {
        ToastShortEvent toastShortEvent = new ToastShortEvent(message);
        j.b(toastShortEvent);
        // With k null or empty, only j.b receives the event; no view is called and j.a is not
        // reached.
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<ScreenView> iterator = this.k.iterator();
            while (iterator.hasNext())
                iterator.next().showError(message);
            // Runs after the loop, so j.a gets the event once all views in k have received
            // showError.
            j.a(toastShortEvent);
        }
    }

    @Override
    public void hideProgress() {
        // hideProgress is captured as a ToAuthScreenEvent under the key toAuthScreen; replay calls
        // hideProgress.
        ToAuthScreenEvent toAuthScreenEvent = new ToAuthScreenEvent();
        j.b(toAuthScreenEvent);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<ScreenView> iterator = this.k.iterator();
            while (iterator.hasNext())
                iterator.next().hideProgress();
            j.a(toAuthScreenEvent);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Here too the flag lands in visible: setLoading(true) stores true, and replay calls
        // setLoading(true).
        ShowProgressEvent showProgressEvent = new ShowProgressEvent(loading);
        j.b(showProgressEvent);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<ScreenView> iterator = this.k.iterator();
            while (iterator.hasNext())
                iterator.next().setLoading(loading);
            j.a(showProgressEvent);
        }
    }

    @Override
    public void showToast(String message) {
        // Long toasts use ToastLongEvent and errors use ToastShortEvent; both keep the message
        // string for replay.
        ToastLongEvent toastLongEvent = new ToastLongEvent(message);
        j.b(toastLongEvent);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<ScreenView> iterator = this.k.iterator();
            while (iterator.hasNext())
                iterator.next().showToast(message);
            j.a(toastLongEvent);
        }
    }

    @Override
    public void dismiss() {
        // dismiss is captured as NoInternetErrorEvent keyed showNoInternetConnectionError, whose a
        // calls dismiss.
        NoInternetErrorEvent noInternetErrorEvent = new NoInternetErrorEvent();
        j.b(noInternetErrorEvent);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<ScreenView> iterator = this.k.iterator();
            while (iterator.hasNext())
                iterator.next().dismiss();
            j.a(noInternetErrorEvent);
        }
    }

    public class ToAuthScreenEvent extends b_2<ScreenView> {
        ToAuthScreenEvent() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(ScreenView view) {
            view.hideProgress();
        }
    }

    public class ShowProgressEvent extends b_2<ScreenView> {
        public final boolean visible;
        ShowProgressEvent(boolean visible) {
            // Only this event passes j1.a_2.class; the other four pass j1.c_2.class.
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(ScreenView view) {
            view.setLoading(this.visible);
        }
    }

    public class NoInternetErrorEvent extends b_2<ScreenView> {
        NoInternetErrorEvent() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(ScreenView view) {
            view.dismiss();
        }
    }

    public class ToastLongEvent extends b_2<ScreenView> {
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
    /**
     * ToastShortEvent's a calls showError, not showToast, matching the call it was created from.
     */
    public class ToastShortEvent extends b_2<ScreenView> {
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
}
