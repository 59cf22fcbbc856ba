/*
 * Implements SelfworkStatusView by turning each of its seven calls into an event. It hands the
 * event to j.b, calls the same method on every view in k, and then hands it to j.a. The inner
 * event classes store the call's argument and replay that call on the view passed to their a
 * method. Their constructors pass b_2 a string key, with j1.a_2.class for the two boolean-carrying
 * events and j1.c_2.class for the rest.
 */
package app.status2;

import i1.a_2;
import i1.b_2;

import java.util.Iterator;

// Each call is recorded in the view state and then forwarded to every attached view.
public class StatusViewBroadcaster extends a_2<SelfworkStatusView> implements SelfworkStatusView {

    @Override
    public void showError(String message) {
        ToastShortEvent toastShortEvent = new ToastShortEvent(message);
        j.b(toastShortEvent);
        // When k is null or empty, j.b has already received the event, but no view is called and
        // j.a is skipped.
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<SelfworkStatusView> iterator = this.k.iterator();
            while (iterator.hasNext())
                iterator.next().showError(message);
            // j.a runs only after the loop, once every view in k has been called.
            j.a(toastShortEvent);
        }
    }

    @Override
    public void hideProgress() {
        // hideProgress is recorded as ToAuthScreenEvent under toAuthScreen, and that event's a
        // calls hideProgress.
        ToAuthScreenEvent toAuthScreenEvent = new ToAuthScreenEvent();
        j.b(toAuthScreenEvent);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<SelfworkStatusView> iterator = this.k.iterator();
            while (iterator.hasNext())
                iterator.next().hideProgress();
            j.a(toAuthScreenEvent);
        }
    }

    @Override
    public void showEmployedState(boolean employed) {
        // The employed flag goes into SetupStatusEvent's visible field: showEmployedState(true)
        // stores visible == true, and replay calls showEmployedState(true).
        SetupStatusEvent setupStatusEvent = new SetupStatusEvent(employed);
        j.b(setupStatusEvent);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<SelfworkStatusView> iterator = this.k.iterator();
            while (iterator.hasNext())
                iterator.next().showEmployedState(employed);
            j.a(setupStatusEvent);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        ShowProgressEvent showProgressEvent = new ShowProgressEvent(loading);
        j.b(showProgressEvent);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<SelfworkStatusView> iterator = this.k.iterator();
            while (iterator.hasNext())
                iterator.next().setLoading(loading);
            j.a(showProgressEvent);
        }
    }

    @Override
    public void showToast(String message) {
        // showToast is recorded as ToastLongEvent and showError as ToastShortEvent; each keeps its
        // message for replay.
        ToastLongEvent toastLongEvent = new ToastLongEvent(message);
        j.b(toastLongEvent);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<SelfworkStatusView> iterator = this.k.iterator();
            while (iterator.hasNext())
                iterator.next().showToast(message);
            j.a(toastLongEvent);
        }
    }

    @Override
    public void dismiss() {
        // dismiss is recorded as NoInternetErrorEvent keyed showNoInternetConnectionError; its a
        // calls dismiss.
        NoInternetErrorEvent noInternetErrorEvent = new NoInternetErrorEvent();
        j.b(noInternetErrorEvent);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<SelfworkStatusView> iterator = this.k.iterator();
            while (iterator.hasNext())
                iterator.next().dismiss();
            j.a(noInternetErrorEvent);
        }
    }

    @Override
    public void openTaltaLia() {
        // The event carries no data, so replay simply calls openTaltaLia again.
        OpenTaltaLiaEvent openTaltaLiaEvent = new OpenTaltaLiaEvent();
        j.b(openTaltaLiaEvent);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<SelfworkStatusView> iterator = this.k.iterator();
            while (iterator.hasNext())
                iterator.next().openTaltaLia();
            j.a(openTaltaLiaEvent);
        }
    }

    public class OpenTaltaLiaEvent extends b_2<SelfworkStatusView> {
        OpenTaltaLiaEvent() {
            super("openTaltaLia", j1.c_2.class);
        }

        @Override
        public void a(SelfworkStatusView view) {
            view.openTaltaLia();
        }
    }

    public class SetupStatusEvent extends b_2<SelfworkStatusView> {
        public final boolean visible;

        SetupStatusEvent(boolean visible) {
            // Shares j1.a_2.class with ShowProgressEvent, the other event that carries a boolean.
            super("setupStatus", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(SelfworkStatusView view) {
            view.showEmployedState(this.visible);
        }
    }

    public class NoInternetErrorEvent extends b_2<SelfworkStatusView> {
        NoInternetErrorEvent() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(SelfworkStatusView view) {
            view.dismiss();
        }
    }

    public class ShowProgressEvent extends b_2<SelfworkStatusView> {
        public final boolean visible;

        ShowProgressEvent(boolean visible) {
            super("showProgress", j1.a_2.class);
            // loading is stored as visible; setLoading(false) records false, and replay calls
            // setLoading(false).
            this.visible = visible;
        }

        @Override
        public void a(SelfworkStatusView view) {
            view.setLoading(this.visible);
        }
    }

    public class ToAuthScreenEvent extends b_2<SelfworkStatusView> {
        ToAuthScreenEvent() {
            // Passes j1.c_2.class like the other events without a boolean argument.
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(SelfworkStatusView view) {
            view.hideProgress();
        }
    }

    public class ToastLongEvent extends b_2<SelfworkStatusView> {
        public final String message;

        ToastLongEvent(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(SelfworkStatusView view) {
            view.showToast(this.message);
        }
    }

    public class ToastShortEvent extends b_2<SelfworkStatusView> {
        public final String message;

        ToastShortEvent(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(SelfworkStatusView view) {
            // Calls showError, the method that created this event, not showToast.
            view.showError(this.message);
        }
    }
}
