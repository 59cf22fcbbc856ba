package app.partnership3;

import mvp.MvpPresenter;
import mvp.PresenterBinder;
import presenter.PresenterField;
import presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter field of PartnershipDocumentsFragment, so the list is sized for
 * exactly one entry.
 */
public class PartnershipDocumentsModule extends PresenterBinder<PartnershipDocumentsFragment> {
    
    @Override
    public List<PresenterField<PartnershipDocumentsFragment>> getPresenterFields() {
        List<PresenterField<PartnershipDocumentsFragment>> result = new ArrayList<>(1);
        result.add(new PartnershipPresenterBinding());
        return result;
    }
    
    public class PartnershipPresenterBinding extends PresenterField<PartnershipDocumentsFragment> {
        
        public PartnershipPresenterBinding() {
            // The name "presenter" matches the fragment field that bind writes, and the tag
            // argument is null.
            super("presenter", PresenterType.LOCAL, null, DocumentsPresenter.class);
        }
        
        @Override
        public void bind(PartnershipDocumentsFragment target, MvpPresenter presenter) {
            // Throws ClassCastException unless a DocumentsPresenter is passed in.
            target.presenter = (DocumentsPresenter) presenter;
        }
        
        @Override
        public MvpPresenter<?> providePresenter(PartnershipDocumentsFragment target) {
            // Creation is left to the fragment's createPresenter, so the fragment decides how the
            // presenter is built.
            return target.createPresenter();
        }
    }
}
