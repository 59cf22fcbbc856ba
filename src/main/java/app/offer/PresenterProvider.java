/*
 * Lists the single presenter binding for NewOfferFragment. The binding, registered under the name
 * "presenter" with LOCAL scope, creates a fresh OfferPresenter and writes it into the fragment's
 * presenter field.
 */
package app.offer;


import java.util.ArrayList;
import java.util.List;

public class PresenterProvider extends g1.g_2<NewOfferFragment> {

    public class PresenterBinding extends h1.a_2<NewOfferFragment> {
        public PresenterBinding() {
            super("presenter", h1.b_2.LOCAL, null, OfferPresenter.class);
        }

        @Override // h1.a_2
        public g1.d_2<?> e(NewOfferFragment newOfferFragment) {
            return new OfferPresenter();
        }

        @Override // h1.a_2
        public void a(NewOfferFragment newOfferFragment, g1.d_2 presenter) {
            // The cast expects the presenter passed in to be the OfferPresenter built by e.
            newOfferFragment.presenter = (OfferPresenter) presenter;
        }
    }

    @Override
    public List<h1.a_2<NewOfferFragment>> a() {
        List<h1.a_2<NewOfferFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }
}
