/*
 * Stands in for NewAccountView by turning each of its seven calls into an event object. It passes
 * that event to j.b, calls the same method on each view in k, and then passes the event to j.a.
 * The inner event classes keep the call's argument in a final field, and each one's a method
 * repeats the original call on the view it is given, so a held event can replay the call. Each
 * event's constructor hands b_2 a string key and one of j1.a_2, j1.b_2 or j1.c_2.
 */
package app.account2;

import i1.a_2;
import i1.b_2;
import menu.account.type.AccountTypeAdapter;

import java.util.Iterator;

// Each call is recorded in the view state and then forwarded to every attached view.
public class AccountInfoViewBroadcaster extends a_2<NewAccountView> implements NewAccountView {

    @Override
    public void showError(String message) {
        ToastShortEvent toastShortEvent = new ToastShortEvent(message);
        j.b(toastShortEvent);
        // If k is null or empty the event has still gone to j.b, but no view is called and j.a is
        // skipped.
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<NewAccountView> iterator = this.k.iterator();
            while (iterator.hasNext())
                iterator.next().showError(message);
            // Reached only after every view in k has been called, so j.a receives the event after
            // the whole loop.
            j.a(toastShortEvent);
        }
    }

    @Override
    public void onAccountTypeSelected(String accountId) {
        // The account id is kept in the event so replay passes the same id to
        // onAccountTypeSelected.
        OpenAccountInfoEvent openAccountInfoEvent = new OpenAccountInfoEvent(accountId);
        j.b(openAccountInfoEvent);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<NewAccountView> iterator = this.k.iterator();
            while (iterator.hasNext())
                iterator.next().onAccountTypeSelected(accountId);
            j.a(openAccountInfoEvent);
        }
    }

    @Override
    public void hideProgress() {
        // hideProgress is recorded as a ToAuthScreenEvent keyed toAuthScreen; its a calls
        // hideProgress, so a replay matches the direct call.
        ToAuthScreenEvent toAuthScreenEvent = new ToAuthScreenEvent();
        j.b(toAuthScreenEvent);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<NewAccountView> iterator = this.k.iterator();
            while (iterator.hasNext())
                iterator.next().hideProgress();
            j.a(toAuthScreenEvent);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // The flag is stored as visible: setLoading(false) yields visible == false, and replay
        // calls setLoading(false) on the view.
        ShowProgressEvent showProgressEvent = new ShowProgressEvent(loading);
        j.b(showProgressEvent);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<NewAccountView> iterator = this.k.iterator();
            while (iterator.hasNext())
                iterator.next().setLoading(loading);
            j.a(showProgressEvent);
        }
    }

    @Override
    public void setTypesAdapter(AccountTypeAdapter adapter) {
        // The event holds the adapter reference itself, so replay hands each later view the same
        // adapter object.
        SetupAdapterEvent setupAdapterEvent = new SetupAdapterEvent(adapter);
        j.b(setupAdapterEvent);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<NewAccountView> iterator = this.k.iterator();
            while (iterator.hasNext())
                iterator.next().setTypesAdapter(adapter);
            j.a(setupAdapterEvent);
        }
    }

    @Override
    public void showToast(String message) {
        // showToast is recorded as a ToastLongEvent, while showError above uses ToastShortEvent;
        // each replays the method it came from.
        ToastLongEvent toastLongEvent = new ToastLongEvent(message);
        j.b(toastLongEvent);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<NewAccountView> iterator = this.k.iterator();
            while (iterator.hasNext())
                iterator.next().showToast(message);
            j.a(toastLongEvent);
        }
    }

    @Override
    public void dismiss() {
        // dismiss is recorded as a NoInternetErrorEvent keyed showNoInternetConnectionError, whose
        // a calls dismiss.
        NoInternetErrorEvent noInternetErrorEvent = new NoInternetErrorEvent();
        j.b(noInternetErrorEvent);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator<NewAccountView> iterator = this.k.iterator();
            while (iterator.hasNext())
                iterator.next().dismiss();
            j.a(noInternetErrorEvent);
        }
    }

    public class ToAuthScreenEvent extends b_2<NewAccountView> {
        ToAuthScreenEvent() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(NewAccountView view) {
            view.hideProgress();
        }
    }

    public class ShowProgressEvent extends b_2<NewAccountView> {
        public final boolean visible;

        ShowProgressEvent(boolean visible) {
            // Unlike the toast and navigation events, which pass j1.c_2.class, this event passes
            // j1.a_2.class.
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(NewAccountView view) {
            view.setLoading(this.visible);
        }
    }

    public class NoInternetErrorEvent extends b_2<NewAccountView> {
        NoInternetErrorEvent() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(NewAccountView view) {
            view.dismiss();
        }
    }

    public class ToastLongEvent extends b_2<NewAccountView> {
        public final String message;

        ToastLongEvent(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(NewAccountView view) {
            view.showToast(this.message);
        }
    }

    public class ToastShortEvent extends b_2<NewAccountView> {
        public final String message;

        ToastShortEvent(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(NewAccountView view) {
            view.showError(this.message);
        }
    }

    public class OpenAccountInfoEvent extends b_2<NewAccountView> {
        public final String accountId;

        OpenAccountInfoEvent(String accountId) {
            super("toAccountInfoScreen", j1.c_2.class);
            this.accountId = accountId;
        }

        @Override
        public void a(NewAccountView view) {
            view.onAccountTypeSelected(this.accountId);
        }
    }

    public class SetupAdapterEvent extends b_2<NewAccountView> {
        public final AccountTypeAdapter adapter;

        SetupAdapterEvent(AccountTypeAdapter adapter) {
            // SetupAdapterEvent is the only event here passing j1.b_2.class.
            super("setupAdapter", j1.b_2.class);
            this.adapter = adapter;
        }

        @Override
        public void a(NewAccountView view) {
            view.setTypesAdapter(this.adapter);
        }
    }
}
