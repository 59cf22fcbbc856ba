/*
 * Declares one presenter binding for PartnerActivity; the binding asks the activity itself to
 * build the presenter through createPresenter and later writes a given presenter into the
 * activity's presenter field as a PartnershipDetailPresenter.
 */
package app.partner;

import com.daltario.android.presentation.partnership.partner.PartnerActivity;

import java.util.ArrayList;
import java.util.List;

public class PartnerPresenters extends g1.g_2<PartnerActivity> {

    @Override
    public List<h1.a_2<PartnerActivity>> a() {
        List<h1.a_2<PartnerActivity>> list = new ArrayList<>(1);
        // A new list and binding are created on each call.
        list.add(new PresenterBinding());
        return list;
    }

    public class PresenterBinding extends h1.a_2<PartnerActivity>{

        public PresenterBinding() {
            super("presenter", h1.b_2.LOCAL, null, PartnershipDetailPresenter.class);
        }

        @Override
        public void a(PartnerActivity partnerActivity, g1.d_2 presenter){
            // Throws ClassCastException if the presenter is not a PartnershipDetailPresenter.
            partnerActivity.presenter = (PartnershipDetailPresenter) presenter;
        }

        @Override
        public g1.d_2<?> e(PartnerActivity partnerActivity) {
            // Whatever createPresenter returns is handed back as is.
            return partnerActivity.createPresenter();
        }
    }
}
