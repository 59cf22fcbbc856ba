/*
 * Builds a one-element list holding a binding that fills a PartnershipDocumentsFragment's
 * presenter field with a DocumentsPresenter. The presenter is obtained from the fragment itself.
 */
package app.partnership3;


import java.util.ArrayList;
import java.util.List;

public class PartnershipDocumentsModule extends g1.g_2<PartnershipDocumentsFragment> {
    
    @Override
    public List<h1.a_2<PartnershipDocumentsFragment>> a() {
        List<h1.a_2<PartnershipDocumentsFragment>> result = new ArrayList<>(1);
        result.add(new PartnershipPresenterBinding());
        return result;
    }
    
    public class PartnershipPresenterBinding extends h1.a_2<PartnershipDocumentsFragment> {
        
        public PartnershipPresenterBinding() {
            super("presenter", h1.b_2.LOCAL, null, DocumentsPresenter.class);
        }
        
        @Override
        public void a(PartnershipDocumentsFragment target, g1.d_2 presenter) {
            // A presenter of any other type fails this cast with ClassCastException; null is
            // assigned as null.
            target.presenter = (DocumentsPresenter) presenter;
        }
        
        @Override
        public g1.d_2<?> e(PartnershipDocumentsFragment target) {
            // The presenter comes from the target's own createPresenter, so the fragment must be
            // usable when this is called.
            return target.createPresenter();
        }
    }
}
