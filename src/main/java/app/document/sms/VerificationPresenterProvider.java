/*
 * Tells the framework how DocumentSmsCodeFragment gets its presenter: a() returns a one-element
 * list holding a VerificationPresenterSpec, whose e() asks the fragment to createPresenter and
 * whose a() writes the supplied presenter back into the fragment's presenter field.
 */
package app.document.sms;



import java.util.ArrayList;
import java.util.List;

public class VerificationPresenterProvider extends g1.g_2<DocumentSmsCodeFragment> {

    @Override
    public List<h1.a_2<DocumentSmsCodeFragment>> a() {
        List<h1.a_2<DocumentSmsCodeFragment>> presenterSpecs = new ArrayList<>(1);
        presenterSpecs.add(new VerificationPresenterSpec());
        return presenterSpecs;
    }

    public class VerificationPresenterSpec extends h1.a_2<DocumentSmsCodeFragment> {

        public VerificationPresenterSpec() {
            // Registers the binding under the tag "presenter" with h1.b_2.LOCAL and
            // SignDocumentPresenter as the presenter class.
            super("presenter", h1.b_2.LOCAL, null, SignDocumentPresenter.class);
        }

        @Override
        public void a(DocumentSmsCodeFragment delegateView, g1.d_2 presenter) {
            // The cast throws ClassCastException when anything other than a SignDocumentPresenter
            // is passed in.
            delegateView.presenter = (SignDocumentPresenter) presenter;
        }

        @Override
        public g1.d_2<?> e(DocumentSmsCodeFragment delegateView) {
            return delegateView.createPresenter();
        }
    }
}
