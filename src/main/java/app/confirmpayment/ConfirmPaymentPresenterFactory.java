/*
 * Supplies ConfirmPaymentActivity with one presenter binding, which builds a new
 * ConfirmPaymentPresenter on request and stores a supplied presenter in the activity's presenter
 * field.
 */
package app.confirmpayment;

import com.daltario.android.presentation.confirm_payment.ConfirmPaymentActivity;

import g1.d_2;
import g1.g_2;

import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds presenters to corresponding views
 */
public class ConfirmPaymentPresenterFactory extends g_2<ConfirmPaymentActivity>
{
    @Override
    public List<a_2<ConfirmPaymentActivity>> a() {
        List<a_2<ConfirmPaymentActivity>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends a_2<ConfirmPaymentActivity> {
        public PresenterBinding() {
          super("presenter", b_2.LOCAL, null, ConfirmPaymentPresenter.class);
        }

        @Override
        public void a(ConfirmPaymentActivity view, d_2 presenter) {
          // The cast throws ClassCastException if the presenter passed in is not a
          // ConfirmPaymentPresenter.
          view.presenter = (ConfirmPaymentPresenter) presenter;
        }

        @Override
        public d_2<?> e(ConfirmPaymentActivity view) {
          // Ignores the view and returns a new instance on each call.
          return new ConfirmPaymentPresenter();
        }
    }
}
