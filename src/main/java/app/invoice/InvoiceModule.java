/*
 * Builds a one-element list holding a binding that fills an InvoiceFragment's presenter field with
 * an InvoicePresenter. The binding can create that presenter itself and then assign it.
 */
package app.invoice;

import com.daltario.android.presentation.invoice.InvoiceFragment;
import com.daltario.android.presentation.invoice.InvoicePresenter;


import java.util.ArrayList;
import java.util.List;

public class InvoiceModule extends g1.g_2<InvoiceFragment> {
    
    @Override
    public List<h1.a_2<InvoiceFragment>> a() {
        // Each call builds a new list of capacity 1 with a new binding, matching the single entry
        // added.
        List<h1.a_2<InvoiceFragment>> result = new ArrayList<>(1);
        result.add(new InvoicePresenterBinding());
        return result;
    }
    
    public class InvoicePresenterBinding extends h1.a_2<InvoiceFragment> {
        
        public InvoicePresenterBinding() {
            super("presenter", h1.b_2.LOCAL, null, InvoicePresenter.class);
        }
        
        @Override
        public void a(InvoiceFragment target, g1.d_2 presenter) {
            // A presenter of any other type fails the cast with ClassCastException; a null
            // presenter is assigned as null.
            target.presenter = (InvoicePresenter) presenter;
        }
        
        @Override
        public g1.d_2<?> e(InvoiceFragment target) {
            // Always constructs a new InvoicePresenter and never reads the target.
            return new InvoicePresenter();
        }
    }
}
