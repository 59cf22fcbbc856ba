/*
 * Binds a DocumentsPresenter to the presenter field of a DocumentsFragment, using the single
 * PresenterBinding that a() lists.
 */
package app.partnership2;

import g1.d_2;

import g1.g_2;

import h1.a_2;

import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class PartnershipPresenterModule extends g_2<DocumentsFragment> {

    @Override
    public List<a_2<DocumentsFragment>> a() {
        // Each call to a() builds a new one-element list.
        List<a_2<DocumentsFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends a_2<DocumentsFragment> {

        public PresenterBinding() {
            // The tag and DocumentsPresenter.class must stay in step with the field set in a(view,
            // presenter) and the type built in e().
            super("presenter", b_2.LOCAL, null, DocumentsPresenter.class);
        }

        @Override
        public void a(DocumentsFragment view, d_2 presenter) {
            // The cast throws ClassCastException if presenter is not a DocumentsPresenter.
            view.presenter = (DocumentsPresenter) presenter;
        }

        @Override
        public d_2<?> e(DocumentsFragment view) {
            return new DocumentsPresenter();
        }
    }
}
