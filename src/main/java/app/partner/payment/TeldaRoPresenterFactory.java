/*
 * Supplies the one presenter binding for PaymentPreviewFragment: a() returns a list holding a
 * single TeldaRoPresenterBinder, whose e() asks the fragment to create its presenter and whose a()
 * stores that object into the fragment's presenter field.
 */
package app.partner.payment;




import java.util.ArrayList;
import java.util.List;

public class TeldaRoPresenterFactory extends g1.g_2<PaymentPreviewFragment> {
    @Override
    public List<h1.a_2<PaymentPreviewFragment>> a() {
        List<h1.a_2<PaymentPreviewFragment>> list = new ArrayList<>(1);

        list.add(new TeldaRoPresenterBinder());

        return list;
    }

    public class TeldaRoPresenterBinder extends h1.a_2<PaymentPreviewFragment> {
        public TeldaRoPresenterBinder() {
            super("presenter", h1.b_2.LOCAL, null, PaymentPreviewPresenter.class);
        }

        @Override
        public void a(PaymentPreviewFragment target, g1.d_2 presenter) {
            // The cast throws ClassCastException unless the object passed in is a
            // PaymentPreviewPresenter.
            target.presenter = (PaymentPreviewPresenter) presenter;
        }

        @Override
        public g1.d_2<?> e(PaymentPreviewFragment target) {
            return target.createPresenter();
        }
    }
}
