/*
 * Binds one presenter into PaymentActivity. a() returns a one-element list holding a binding
 * registered under tag "presenter", with b_2.LOCAL and class PaymentFragment. The binding creates
 * the presenter through the activity's createPresenter() in e() and assigns a given one to the
 * activity's presenter field in a().
 */
package app.payment;

import com.daltario.android.presentation.partnership.partner.payment.PaymentActivity;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that is responsible for Presenters handling in {@link PaymentActivity}.
 */
public class PaymentPresenterBinder extends g_2<PaymentActivity> {

    @Override
    public List<a_2<PaymentActivity>> a() {
        List<a_2<PaymentActivity>> presenterBindings = new ArrayList<>(1);
        presenterBindings.add( new PaymentPresenterBinding() );
        return presenterBindings;
    }

    /**
     * This is an inner class, not a static one, so each instance needs an enclosing
     * PaymentPresenterBinder, which a() supplies when it builds the list.
     */
    public class PaymentPresenterBinding extends a_2<PaymentActivity> {

        public PaymentPresenterBinding() {
            super("presenter", b_2.LOCAL, null, PaymentFragment.class);
        }

        @Override
        public void a(PaymentActivity target, d_2 presenter) {
            // Throws ClassCastException unless the given presenter is a PaymentFragment.
            target.presenter = (PaymentFragment) presenter;
        }

        @Override
        public d_2<?> e(PaymentActivity target) {
            return target.createPresenter();
        }
    }
}
