/*
 * Gives PartnersFragment one presenter binding: a() returns a one-element list whose
 * PartnershipPresenterBinding builds a PartnersPresenter and writes it into the fragment's
 * presenter field.
 */
package app.partnership4;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class PartnershipModule extends g_2<PartnersFragment> {

    @Override
    public List<a_2<PartnersFragment>> a() {
        List<a_2<PartnersFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PartnershipPresenterBinding());
        return bindings;
    }

    public class PartnershipPresenterBinding extends a_2<PartnersFragment> {

        public PartnershipPresenterBinding() {
            super("presenter", b_2.LOCAL, null,
                    PartnersPresenter.class);
        }

        @Override
        public void a(PartnersFragment target, d_2 presenter) {
            // The cast requires a PartnersPresenter; any other d_2 throws ClassCastException.
            target.presenter = (PartnersPresenter) presenter;
        }

        @Override
        public d_2<?> e(PartnersFragment target) {
            // target is ignored, and every call returns a new presenter.
            return new PartnersPresenter();
        }
    }
}
