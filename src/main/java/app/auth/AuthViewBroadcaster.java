/*
 * Fans each CertificateView call out to the views held in k, wrapping the call's arguments in a
 * small command object first. Every interface method builds its command and passes it to j.b. It
 * returns early when no view is attached; otherwise it calls the same method on each view and then
 * passes the command to j.a. Each nested command class keeps the call's argument, and its a(view)
 * replays that call on one view.
 */
package app.auth;

import java.util.Set;

// Registers each command with the command queue, then delivers it to every attached view.
public class AuthViewBroadcaster extends i1.a_2<CertificateView> implements CertificateView {

    @Override
    public void showError(String message) {
        ToastShortEvent command = new ToastShortEvent(message);
        // j.b runs before the view check, so the command is passed on even when no view is
        // attached.
        j.b(command);
        Set<CertificateView> set = this.k;
        // With no views, j.a is skipped for this command, so only a command that was delivered
        // reaches j.a.
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CertificateView view : this.k) {
            view.showError(message);
        }
        j.a(command);
    }

    public class ToastShortEvent extends i1.b_2<CertificateView> {
        public final String message;

        ToastShortEvent(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(CertificateView view) {
            view.showError(this.message);
        }
    }


    @Override
    public void hideProgress() {
        // hideProgress is carried by a command tagged "toAuthScreen", whose a(view) calls
        // hideProgress.
        ToAuthScreenEvent command = new ToAuthScreenEvent();
        j.b(command);
        Set<CertificateView> set = this.k;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CertificateView view : this.k) {
            view.hideProgress();
        }
        j.a(command);
    }

    public class ToAuthScreenEvent extends i1.b_2<CertificateView> {
        ToAuthScreenEvent() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(CertificateView view) {
            view.hideProgress();
        }
    }

    @Override
    public void setLoading(boolean visible) {
        ShowProgressEvent command = new ShowProgressEvent(visible);
        j.b(command);
        Set<CertificateView> set = this.k;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CertificateView view : this.k) {
            view.setLoading(visible);
        }
        j.a(command);
    }

    public class ShowProgressEvent extends i1.b_2<CertificateView> {
        public final boolean visible;

        ShowProgressEvent(boolean visible) {
            // Unlike the other commands here, this one passes j1.a_2.class rather than
            // j1.c_2.class to the i1.b_2 constructor.
            super("showProgress", j1.a_2.class);
            // visible is stored so that replaying the command gives a view the same true or false
            // state.
            this.visible = visible;
        }

        @Override
        public void a(CertificateView view) {
            view.setLoading(this.visible);
        }
    }

    @Override
    public void showPdf(String fileName) {
        // fileName passes unchanged into the command and into each view's showPdf call.
        OpenFileEvent command = new OpenFileEvent(fileName);
        j.b(command);
        Set<CertificateView> set = this.k;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CertificateView view : this.k) {
            view.showPdf(fileName);
        }
        j.a(command);
    }

    public class OpenFileEvent extends i1.b_2<CertificateView> {
        public final String fileName;

        OpenFileEvent(String fileName) {
            super("openFile", j1.c_2.class);
            this.fileName = fileName;
        }

        @Override
        public void a(CertificateView view) {
            view.showPdf(this.fileName);
        }
    }

    @Override
    public void showToast(String message) {
        // showToast uses the "toastLong" tag, while showError above uses "toastShort".
        ToastLongEvent command = new ToastLongEvent(message);
        j.b(command);
        Set<CertificateView> set = this.k;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CertificateView view : this.k) {
            view.showToast(message);
        }
        j.a(command);
    }

    public class ToastLongEvent extends i1.b_2<CertificateView> {
        public final String message;

        ToastLongEvent(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(CertificateView view) {
            view.showToast(this.message);
        }
    }

    @Override
    public void dismiss() {
        // dismiss is carried by a command tagged "showNoInternetConnectionError"; its a(view)
        // calls dismiss and takes no message.
        ShowNoInternetErrorEvent command = new ShowNoInternetErrorEvent();
        j.b(command);
        Set<CertificateView> set = this.k;
        if (set == null || set.isEmpty()) {
            return;
        }
        for (CertificateView view : this.k) {
            view.dismiss();
        }
        j.a(command);
    }

    public class ShowNoInternetErrorEvent extends i1.b_2<CertificateView> {
        ShowNoInternetErrorEvent() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(CertificateView view) {
            view.dismiss();
        }
    }
}
