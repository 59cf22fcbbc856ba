/*
 * Supplies one presenter binding for PartnerInfoFragment. a() returns a list holding a single
 * PartnerInfoPresenterBinding. Its e() asks the fragment to build its presenter, and its a()
 * stores a given presenter back into the fragment's presenter field.
 */
package app.partnerinfo;


import java.util.ArrayList;
import java.util.List;

public class PartnerInfoPresenterProvider extends g1.g_2<PartnerInfoFragment> {

    @Override
    public List<h1.a_2<PartnerInfoFragment>> a() {
        // Capacity 1 matches the single binding added below.
        ArrayList<h1.a_2<PartnerInfoFragment>> arrayList =
                new ArrayList<>(1);
        arrayList.add(new PartnerInfoPresenterBinding());
        return arrayList;
    }

    public class PartnerInfoPresenterBinding
            extends h1.a_2<PartnerInfoFragment> {
        public PartnerInfoPresenterBinding() {
            super("presenter",
                    h1.b_2.LOCAL,
                    null,
                    PartnerInfoPresenter.class);
        }

        @Override
        public void a(PartnerInfoFragment partnerInfoFragment,
                         g1.d_2 presenter) {
            // The cast throws ClassCastException if the presenter passed in is not a
            // PartnerInfoPresenter.
            partnerInfoFragment.presenter = (PartnerInfoPresenter) presenter;
        }

        @Override
        public g1.d_2<?> e(PartnerInfoFragment partnerInfoFragment) {
            return partnerInfoFragment.createPresenter();
        }
    }
}
