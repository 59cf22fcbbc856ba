/*
 * Turns each InvoiceSentView command into an event object before it reaches any real view. Each of
 * the nine methods wraps its arguments in a matching nested event and hands it to j.b. Then, only
 * when k is non-null and non-empty, it calls the same method on every view in k and hands the
 * event to j.a. Each nested event keeps the arguments it was built with in final fields. Its
 * a(...) replays the call on a single view, so a view given the event later receives the same
 * values.
 */
package app.invoice2;

import com.daltario.android.model.InvoiceDto;

import i1.a_2;
import i1.b_2;

/**
 * View state that queues each command and forwards it to the attached views.
 */
public class InvoiceViewDispatcher extends a_2<InvoiceSentView> implements InvoiceSentView {

    @Override
    public void showError(String message) {
        // The event is built before the null/empty check, so j.b receives it even when k holds no
        // view.
        InvoiceToastShortEvent event = new InvoiceToastShortEvent(message);
        j.b(event);
        // With k null or empty, both the loop and the j.a call are skipped, and the method returns
        // after j.b.
        if (k != null && !k.isEmpty()) {
            for (InvoiceSentView view : k) {
                view.showError(message);
            }
            // j.a runs once per call, after every view in k has received showError, not once per
            // view.
            j.a(event);
        }
    }

    @Override
    public void hideProgress() {
        // Paired with InvoiceToAuthEvent, tagged "toAuthScreen", whose a(...) replays
        // hideProgress, so the tag and the method name differ.
        InvoiceToAuthEvent event = new InvoiceToAuthEvent();
        j.b(event);
        if (k != null && !k.isEmpty()) {
            for (InvoiceSentView view : k) {
                view.hideProgress();
            }
            j.a(event);
        }
    }

    @Override
    public void close() {
        // close() is recorded as InvoiceFillingEvent, tagged "showFillingScreen" and built with
        // j1.a_2 rather than j1.c_2.
        InvoiceFillingEvent event = new InvoiceFillingEvent();
        j.b(event);
        if (k != null && !k.isEmpty()) {
            for (InvoiceSentView view : k) {
                view.close();
            }
            j.a(event);
        }
    }

    @Override
    public void openLink(String link) {
        InvoiceShareLinkEvent event = new InvoiceShareLinkEvent(link);
        j.b(event);
        if (k != null && !k.isEmpty()) {
            for (InvoiceSentView view : k) {
                view.openLink(link);
            }
            j.a(event);
        }
    }

    @Override
    public void openHistory() {
        InvoiceOpenHistoryEvent event = new InvoiceOpenHistoryEvent();
        j.b(event);
        if (k != null && !k.isEmpty()) {
            for (InvoiceSentView view : k) {
                view.openHistory();
            }
            j.a(event);
        }
    }

    @Override
    public void setLoading(boolean visible) {
        // The boolean is captured per call, so setLoading(true) followed by setLoading(false)
        // creates two events holding true and false.
        InvoiceProgressEvent event = new InvoiceProgressEvent(visible);
        j.b(event);
        if (k != null && !k.isEmpty()) {
            for (InvoiceSentView view : k) {
                view.setLoading(visible);
            }
            j.a(event);
        }
    }

    @Override
    public void showInvoice(InvoiceDto invoice) {
        // The event holds the same InvoiceDto reference passed here, so later changes to that
        // object are visible when the event is replayed.
        InvoiceSetupEvent event = new InvoiceSetupEvent(invoice);
        j.b(event);
        if (k != null && !k.isEmpty()) {
            for (InvoiceSentView view : k) {
                view.showInvoice(invoice);
            }
            j.a(event);
        }
    }

    @Override
    public void showToast(String message) {
        InvoiceToastLongEvent event = new InvoiceToastLongEvent(message);
        j.b(event);
        if (k != null && !k.isEmpty()) {
            for (InvoiceSentView view : k) {
                view.showToast(message);
            }
            j.a(event);
        }
    }

    @Override
    public void dismiss() {
        // dismiss() is recorded as InvoiceNoInternetEvent with the tag
        // "showNoInternetConnectionError".
        InvoiceNoInternetEvent event = new InvoiceNoInternetEvent();
        j.b(event);
        if (k != null && !k.isEmpty()) {
            for (InvoiceSentView view : k) {
                view.dismiss();
            }
            j.a(event);
        }
    }

    /**
     * Captures the link for openLink, with the tag "shareLink" and the class argument j1.c_2.
     */
    public class InvoiceShareLinkEvent extends b_2<InvoiceSentView> {

        public final String link;

        InvoiceShareLinkEvent(String link) {
            super("shareLink", j1.c_2.class);
            this.link = link;
        }

        @Override
        public void a(InvoiceSentView view) {
            view.openLink(link);
        }
    }

    /**
     * Of the nine events, InvoiceProgressEvent, InvoiceSetupEvent and InvoiceFillingEvent pass
     * j1.a_2 to the super constructor, and the other six pass j1.c_2.
     */
    public class InvoiceProgressEvent extends b_2<InvoiceSentView> {

        public final boolean visible;

        InvoiceProgressEvent(boolean visible0) {
            super("showProgress", j1.a_2.class);
            this.visible = visible0;
        }

        @Override
        public void a(InvoiceSentView view) {
            view.setLoading(visible);
        }
    }

    public class InvoiceToAuthEvent extends b_2<InvoiceSentView> {

        InvoiceToAuthEvent() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(InvoiceSentView view) {
            view.hideProgress();
        }
    }

    public class InvoiceSetupEvent extends b_2<InvoiceSentView> {

        public final InvoiceDto invoice;

        InvoiceSetupEvent(InvoiceDto invoice) {
            super("setupInvoice", j1.a_2.class);
            this.invoice = invoice;
        }

        @Override
        public void a(InvoiceSentView view) {
            view.showInvoice(invoice);
        }
    }

    public class InvoiceNoInternetEvent extends b_2<InvoiceSentView> {

        InvoiceNoInternetEvent() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(InvoiceSentView view) {
            view.dismiss();
        }
    }

    /**
     * Tagged "toastLong" and replayed through showToast, while InvoiceToastShortEvent is tagged
     * "toastShort" and replayed through showError.
     */
    public class InvoiceToastLongEvent extends b_2<InvoiceSentView> {

        public final String message;

        InvoiceToastLongEvent(String message0) {
            super("toastLong", j1.c_2.class);
            this.message = message0;
        }

        @Override
        public void a(InvoiceSentView view) {
            view.showToast(message);
        }
    }

    public class InvoiceFillingEvent extends b_2<InvoiceSentView> {

        InvoiceFillingEvent() {
            super("showFillingScreen", j1.a_2.class);
        }

        @Override
        public void a(InvoiceSentView view) {
            view.close();
        }
    }

    public class InvoiceOpenHistoryEvent extends b_2<InvoiceSentView> {

        InvoiceOpenHistoryEvent() {
            super("openHistory", j1.c_2.class);
        }

        @Override
        public void a(InvoiceSentView view) {
            view.openHistory();
        }
    }

    /**
     * Built by showError, and its a(...) calls showError with the stored message, not showToast.
     */
    public class InvoiceToastShortEvent extends b_2<InvoiceSentView> {

        public final String message;

        InvoiceToastShortEvent(String message0) {
            super("toastShort", j1.c_2.class);
            this.message = message0;
        }

        @Override
        public void a(InvoiceSentView view) {
            view.showError(message);
        }
    }
}
