package app.invoice;

import com.daltario.android.presentation.invoice.InvoiceFragment;
import com.daltario.android.presentation.invoice.InvoicePresenter;

import mvp.MvpPresenter;
import mvp.PresenterBinder;
import presenter.PresenterField;
import presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter field of InvoiceFragment, so the list is sized for exactly one
 * entry.
 */
public class InvoiceModule extends PresenterBinder<InvoiceFragment> {
    
    @Override
    public List<PresenterField<InvoiceFragment>> getPresenterFields() {
        List<PresenterField<InvoiceFragment>> result = new ArrayList<>(1);
        result.add(new InvoicePresenterBinding());
        return result;
    }
    
    public class InvoicePresenterBinding extends PresenterField<InvoiceFragment> {
        
        public InvoicePresenterBinding() {
            // The name "presenter" matches the fragment field that bind writes, and the tag
            // argument is null.
            super("presenter", PresenterType.LOCAL, null, InvoicePresenter.class);
        }
        
        @Override
        public void bind(InvoiceFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if any presenter other than an InvoicePresenter
            // is passed in.
            target.presenter = (InvoicePresenter) presenter;
        }
        
        @Override
        public MvpPresenter<?> providePresenter(InvoiceFragment target) {
            // Builds a new presenter on every call and never reads the fragment.
            return new InvoicePresenter();
        }
    }
}
