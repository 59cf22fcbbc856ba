/*
 * Gives AddCardFragment its presenter. a() returns a list holding one CardPresenterBinding. That
 * binding's e asks the fragment to create an AddCardPresenter, and its a stores a supplied
 * presenter into the fragment's presenter field.
 */
package app.wallet.addcard;

import java.util.ArrayList;
import java.util.List;

public class CardPresenterModule extends g1.g_2<AddCardFragment> {
    @Override
    public List<h1.a_2<AddCardFragment>> a() {
        List<h1.a_2<AddCardFragment>> presenters = new ArrayList<>(1);
        presenters.add(new CardPresenterBinding());
        return presenters;
    }

    public class CardPresenterBinding extends h1.a_2<AddCardFragment> {
        public CardPresenterBinding() {
            super("presenter", h1.b_2.LOCAL, null, AddCardPresenter.class);
        }

        @Override
        public void a(AddCardFragment target, g1.d_2 presenter) {
            // The cast throws ClassCastException if the presenter passed in is not an
            // AddCardPresenter.
            target.presenter = (AddCardPresenter) presenter;
        }

        @Override
        public g1.d_2<?> e(AddCardFragment target) {
            // The presenter comes from the fragment's own createPresenter, so the fragment decides
            // how it is built.
            return target.createPresenter();
        }
    }
}
