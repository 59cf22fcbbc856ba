/*
 * Supplies PartnerPaymentsFragment with one binder for its presenter field: a() returns a
 * single-element list holding PresenterFieldBinder, whose e() has the fragment build its presenter
 * through createPresenter and whose a() casts a supplied presenter to PartnerPaymentsPresenter and
 * assigns it to target.presenter.
 */
package app.partner.payments;

import g1.d_2;
import g1.g_2;

import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class HistoryPresenterBinder extends g_2<PartnerPaymentsFragment> {

    @Override
    public List<a_2<PartnerPaymentsFragment>> a() {
        List<a_2<PartnerPaymentsFragment>> fields = new ArrayList<>(1);
        fields.add(new PresenterFieldBinder());
        return fields;
    }

    public class PresenterFieldBinder extends a_2<PartnerPaymentsFragment> {
        public PresenterFieldBinder() {
            super("presenter", b_2.LOCAL, null, PartnerPaymentsPresenter.class);
        }

        @Override
        public void a(PartnerPaymentsFragment target, d_2 presenter) {
            // A presenter of any other class fails this cast with a ClassCastException.
            target.presenter = (PartnerPaymentsPresenter) presenter;
        }

        @Override
        public d_2<?> e(PartnerPaymentsFragment target) {
            return target.createPresenter();
        }
    }
}
