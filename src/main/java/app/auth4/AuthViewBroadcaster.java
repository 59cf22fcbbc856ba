/*
 * Fans each view call out to every view in the inherited set k, and also wraps the call in a
 * command object that can replay it later on a single view. Every override follows the same steps:
 * build the command, pass it to j.b, call the same method directly on each attached view, then
 * pass the command to j.a. The nested command classes keep the call's arguments in final fields
 * and give their superclass a tag string plus either j1.a_2 or j1.c_2; only the progress command
 * uses j1.a_2.
 */
package app.auth4;

import app.ixmenia.ui.IncomeModelDto;

import java.util.Iterator;
import java.util.Set;

// Each call is wrapped in a view command and forwarded to every attached view.
public class AuthViewBroadcaster extends i1.a_2<IxmeNiaView> implements IxmeNiaView {
    @Override
    public void showError(String message) {
        // The command is built and passed to j.b before the view set is read, so it reaches j.b
        // even when no view is attached.
        final ToastShortEvent commands = new ToastShortEvent(message);
        j.b(commands);
        Set<IxmeNiaView> viewSet = this.k;
        // A null or empty set skips both the loop and j.a; for example, calling showError with no
        // view attached runs only j.b.
        if (viewSet != null && !viewSet.isEmpty()) {
            Iterator<IxmeNiaView> iterator = viewSet.iterator();
            while (iterator.hasNext()) {
                IxmeNiaView next = iterator.next();
                next.showError(message);
            }
            // j.a runs once, after every attached view has been called, not once per view.
            j.a(commands);
        }
    }

    @Override
    public void hideProgress() {
        final ToAuthScreenEvent commands = new ToAuthScreenEvent();
        j.b(commands);
        Set<IxmeNiaView> viewSet = this.k;
        if (viewSet != null && !viewSet.isEmpty()) {
            Iterator<IxmeNiaView> iterator = viewSet.iterator();
            while (iterator.hasNext()) {
                IxmeNiaView next = iterator.next();
                next.hideProgress();
            }
            j.a(commands);
        }
    }

    @Override
    public void showMessage(String message) {
        // A command's a override alone sets which view method it replays, not its class name or
        // tag; ShareLinkEvent replays showMessage.
        final ShareLinkEvent commands = new ShareLinkEvent(message);
        j.b(commands);
        Set<IxmeNiaView> viewSet = this.k;
        if (viewSet != null && !viewSet.isEmpty()) {
            Iterator<IxmeNiaView> iterator = viewSet.iterator();
            while (iterator.hasNext()) {
                IxmeNiaView next = iterator.next();
                next.showMessage(message);
            }
            j.a(commands);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // setLoading is the one method here whose command passes j1.a_2 to its superclass; each
        // other command passes j1.c_2.
        final ShowProgressEvent commands = new ShowProgressEvent(loading);
        j.b(commands);
        Set<IxmeNiaView> viewSet = this.k;
        if (viewSet != null && !viewSet.isEmpty()) {
            Iterator<IxmeNiaView> iterator = viewSet.iterator();
            while (iterator.hasNext()) {
                IxmeNiaView next = iterator.next();
                next.setLoading(loading);
            }
            j.a(commands);
        }
    }

    @Override
    public void showToast(String message) {
        final ToastLongEvent commands = new ToastLongEvent(message);
        j.b(commands);
        Set<IxmeNiaView> viewSet = this.k;
        if (viewSet != null && !viewSet.isEmpty()) {
            Iterator<IxmeNiaView> iterator = viewSet.iterator();
            while (iterator.hasNext()) {
                IxmeNiaView next = iterator.next();
                next.showToast(message);
            }
            j.a(commands);
        }
    }

    @Override
    public void showReceipt(IncomeModelDto receipt) {
        // The command holds the same IncomeModelDto reference that was passed in, so changes made
        // to that object later are seen when the command is replayed.
        final OpenDeleteIncomeScreenEvent commands = new OpenDeleteIncomeScreenEvent(receipt);
        j.b(commands);
        Set<IxmeNiaView> viewSet = this.k;
        if (viewSet != null && !viewSet.isEmpty()) {
            Iterator<IxmeNiaView> iterator = viewSet.iterator();
            while (iterator.hasNext()) {
                IxmeNiaView next = iterator.next();
                next.showReceipt(receipt);
            }
            j.a(commands);
        }
    }

    @Override
    public void dismiss() {
        final ShowNoInternetEvent commands = new ShowNoInternetEvent();
        j.b(commands);
        Set<IxmeNiaView> viewSet = this.k;
        if (viewSet != null && !viewSet.isEmpty()) {
            Iterator<IxmeNiaView> iterator = viewSet.iterator();
            while (iterator.hasNext()) {
                IxmeNiaView next = iterator.next();
                next.dismiss();
            }
            j.a(commands);
        }
    }

    public class ShareLinkEvent extends i1.b_2<IxmeNiaView> {
        /**
         * Final, so a replay shows the message passed when the command was built.
         */
        public final String message;

        ShareLinkEvent(String message) {
            super("shareLink", j1.c_2.class);
            this.message = message;
        }

        /**
         * Replays the call on the one view the caller supplies, unlike the outer override, which
         * loops over every attached view itself.
         */
        @Override
        public void a(IxmeNiaView viewContract) { viewContract.showMessage(message); }
    }

    public class OpenDeleteIncomeScreenEvent extends i1.b_2<IxmeNiaView> {
        public final IncomeModelDto model;

        OpenDeleteIncomeScreenEvent(IncomeModelDto model) {
            super("openDeleteIncomeScreen", j1.c_2.class);
            this.model = model;
        }

        @Override
        public void a(IxmeNiaView viewContract) { viewContract.showReceipt(model); }
    }

    public class ShowNoInternetEvent extends i1.b_2<IxmeNiaView> {
        /**
         * No fields, because the replayed dismiss call takes no arguments.
         */
        ShowNoInternetEvent() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(IxmeNiaView viewContract) { viewContract.dismiss(); }
    }

    public class ShowProgressEvent extends i1.b_2<IxmeNiaView> {
        public final boolean loading;

        ShowProgressEvent(boolean loading) {
            super("showProgress", j1.a_2.class);
            this.loading = loading;
        }

        @Override
        public void a(IxmeNiaView viewContract) { viewContract.setLoading(loading); }
    }

    public class ToastLongEvent extends i1.b_2<IxmeNiaView> {
        public final String message;

        ToastLongEvent(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(IxmeNiaView viewContract) { viewContract.showToast(message); }
    }

    public class ToAuthScreenEvent extends i1.b_2<IxmeNiaView> {
        ToAuthScreenEvent() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(IxmeNiaView viewContract) { viewContract.hideProgress(); }
    }

    public class ToastShortEvent extends i1.b_2<IxmeNiaView> {
        public final String message;

        ToastShortEvent(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(IxmeNiaView viewContract) { viewContract.showError(message); }
    }
}
