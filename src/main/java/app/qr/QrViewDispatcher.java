/*
 * Records each QrView command as an event before it reaches any view. Each of the seven methods
 * builds an event from its arguments and passes it to j.b. Only when k is non-null and non-empty
 * does it call the same method on every view in k and then pass the event to j.a. Each nested
 * event keeps its arguments in final fields and replays the matching call on one view via a(...).
 */
package app.qr;

import i1.a_2;
import i1.b_2;

/**
 * View state that queues each command and forwards it to the attached views.
 */
public class QrViewDispatcher extends a_2<QrView> implements QrView {

    @Override
    public void showError(String message) {
        QrToastShortEvent event = new QrToastShortEvent(message);
        j.b(event);
        // With k null or empty, the loop and j.a are skipped, though j.b has already received the
        // event.
        if (k != null && !k.isEmpty()) {
            for (QrView view : k) {
                view.showError(message);
            }
            j.a(event);
        }
    }

    @Override
    public void setPagerAdapter(QrPagerAdapter adapter) {
        // The event holds the adapter reference itself, so a replay hands the same QrPagerAdapter
        // instance to the view.
        QrPagerAdapterEvent event = new QrPagerAdapterEvent(adapter);
        j.b(event);
        if (k != null && !k.isEmpty()) {
            for (QrView view : k) {
                view.setPagerAdapter(adapter);
            }
            j.a(event);
        }
    }

    @Override
    public void hideProgress() {
        QrToAuthEvent event = new QrToAuthEvent();
        j.b(event);
        if (k != null && !k.isEmpty()) {
            for (QrView view : k) {
                view.hideProgress();
            }
            j.a(event);
        }
    }

    @Override
    public void shareImage(String data, String label) {
        // Both strings are stored in argument order, data then label, and a(...) passes them back
        // in that order.
        QrShareEvent event = new QrShareEvent(data, label);
        j.b(event);
        if (k != null && !k.isEmpty()) {
            for (QrView view : k) {
                view.shareImage(data, label);
            }
            j.a(event);
        }
    }

    @Override
    public void setLoading(boolean visible) {
        // The flag is captured per call, so setLoading(true) then setLoading(false) yields two
        // events holding true and false.
        QrProgressEvent event = new QrProgressEvent(visible);
        j.b(event);
        if (k != null && !k.isEmpty()) {
            for (QrView view : k) {
                view.setLoading(visible);
            }
            j.a(event);
        }
    }

    @Override
    public void showToast(String message) {
        QrToastLongEvent event = new QrToastLongEvent(message);
        j.b(event);
        if (k != null && !k.isEmpty()) {
            for (QrView view : k) {
                view.showToast(message);
            }
            j.a(event);
        }
    }

    @Override
    public void dismiss() {
        QrNoInternetEvent event = new QrNoInternetEvent();
        j.b(event);
        if (k != null && !k.isEmpty()) {
            for (QrView view : k) {
                view.dismiss();
            }
            j.a(event);
        }
    }

    /**
     * QrPagerAdapterEvent is the only event here built with j1.b_2. QrProgressEvent uses j1.a_2,
     * and the other five use j1.c_2.
     */
    public class QrPagerAdapterEvent extends b_2<QrView> {

        public final QrPagerAdapter adapter;

        QrPagerAdapterEvent(QrPagerAdapter adapter) {
            super("setupPagerAdapter", j1.b_2.class);
            this.adapter = adapter;
        }

        @Override
        public void a(QrView view) {
            view.setPagerAdapter(adapter);
        }
    }

    /**
     * Built by showError and tagged "toastShort", and a(...) replays showError, while
     * QrToastLongEvent replays showToast.
     */
    public class QrToastShortEvent extends b_2<QrView> {

        public final String message;

        QrToastShortEvent(String message0) {
            super("toastShort", j1.c_2.class);
            this.message = message0;
        }

        @Override
        public void a(QrView view) {
            view.showError(message);
        }
    }

    public class QrProgressEvent extends b_2<QrView> {

        public final boolean visible;

        QrProgressEvent(boolean visible0) {
            super("showProgress", j1.a_2.class);
            this.visible = visible0;
        }

        @Override
        public void a(QrView view) {
            view.setLoading(visible);
        }
    }

    public class QrShareEvent extends b_2<QrView> {

        public final String data;
        public final String label;

        QrShareEvent(String data, String label) {
            super("shareQrCode", j1.c_2.class);
            this.data = data;
            this.label = label;
        }

        @Override
        public void a(QrView view) {
            view.shareImage(data, label);
        }
    }

    /**
     * Tagged "toAuthScreen" yet replays hideProgress, the method that creates it.
     */
    public class QrToAuthEvent extends b_2<QrView> {

        QrToAuthEvent() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(QrView view) {
            view.hideProgress();
        }
    }

    public class QrToastLongEvent extends b_2<QrView> {

        public final String message;

        QrToastLongEvent(String message0) {
            super("toastLong", j1.c_2.class);
            this.message = message0;
        }

        @Override
        public void a(QrView view) {
            view.showToast(message);
        }
    }

    /**
     * Tagged "showNoInternetConnectionError" and replays dismiss, the method that creates it.
     */
    public class QrNoInternetEvent extends b_2<QrView> {

        QrNoInternetEvent() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(QrView view) {
            view.dismiss();
        }
    }

}
