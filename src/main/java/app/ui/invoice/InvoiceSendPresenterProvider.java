/*
 * Gives the fragment exactly one binding, which can build a fresh InvoiceFillingPresenter through
 * e and store a presenter into the fragment's presenter field through a.
 */
package app.ui.invoice;


import java.util.ArrayList;
import java.util.List;

/**
 * Создаёт презентер экрана и передаёт его фрагменту
 */
@SuppressWarnings("unchecked")
public class InvoiceSendPresenterProvider extends g1.g_2<InvoiceFillingFragment> {

    @Override
    public List<h1.a_2<InvoiceFillingFragment>> a() {
        // Capacity one, for the single binding added below.
        List<h1.a_2<InvoiceFillingFragment>> result = new ArrayList<>(1);
        result.add(new PresenterBinding());
        return result;    
    }

    public class PresenterBinding extends h1.a_2<InvoiceFillingFragment> {

        public PresenterBinding() {
            super("presenter", h1.b_2.LOCAL, null, InvoiceFillingPresenter.class);
        }

        @Override
        public void a(InvoiceFillingFragment target, g1.d_2 presenter) {
            // The cast throws ClassCastException if the presenter passed in is not an
            // InvoiceFillingPresenter.
            target.presenter = (InvoiceFillingPresenter)presenter;
        }

        @Override
        public g1.d_2<?> e(InvoiceFillingFragment target) {
            // The target is not used; each call returns a new, separate presenter.
            return new InvoiceFillingPresenter();
        }
    }
}
