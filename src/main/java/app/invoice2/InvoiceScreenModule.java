/*
 * Declares how InvoiceSentFragment gets its presenter. a() returns a one-element list holding
 * InvoicePresenterBinding. The binding's e(...) obtains a presenter from the fragment's
 * createPresenter(), and its a(...) writes a supplied presenter into the fragment's presenter
 * field.
 */
package app.invoice2;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class InvoiceScreenModule extends g_2<InvoiceSentFragment> {

    @Override
    public List<a_2<InvoiceSentFragment>> a() {
        List<a_2<InvoiceSentFragment>> bindings = new ArrayList<>(1);
        bindings.add(new InvoicePresenterBinding());
        return bindings;
    }

    public class InvoicePresenterBinding extends a_2<InvoiceSentFragment> {
        public InvoicePresenterBinding() {
            super("presenter", b_2.LOCAL, null, InvoiceSentPresenter.class);
        }

        @Override
        public void a(InvoiceSentFragment target, d_2 presenter) {
            // Throws ClassCastException if the supplied object is not an InvoiceSentPresenter.
            target.presenter = (InvoiceSentPresenter) presenter;
        }

        @Override
        public d_2<?> e(InvoiceSentFragment target) {
            return target.createPresenter();
        }
    }
}
