package app.ui.invoice;

import app.mvp.Presenter;
import app.mvp.PresenterProviderBase;
import app.mvp.presenter.PresenterBindingBase;
import app.mvp.presenter.Scope;

import java.util.ArrayList;
import java.util.List;

/**
 * Создаёт презентер экрана и передаёт его фрагменту
 */
@SuppressWarnings("unchecked")
public class InvoiceSendPresenterProvider extends PresenterProviderBase<InvoiceFillingFragment> {

    /**
     * Capacity 1 because the fragment gets exactly one presenter binding.
     */
    @Override
    public List<PresenterBindingBase<InvoiceFillingFragment>> getBindings() {
        List<PresenterBindingBase<InvoiceFillingFragment>> result = new ArrayList<>(1);
        result.add(new PresenterBinding());
        return result;    
    }

    public class PresenterBinding extends PresenterBindingBase<InvoiceFillingFragment> {

        public PresenterBinding() {
            super("presenter", Scope.LOCAL, null, InvoiceFillingPresenter.class);
        }

        @Override
        public void bindPresenter(InvoiceFillingFragment target, Presenter presenter) {
            // The presenter passed in must be an InvoiceFillingPresenter. Any other type throws
            // ClassCastException here.
            target.presenter = (InvoiceFillingPresenter)presenter;
        }

        @Override
        public Presenter<?> createPresenter(InvoiceFillingFragment target) {
            // Builds a new presenter on every call. The fragment argument is not read.
            return new InvoiceFillingPresenter();
        }
    }
}
