/*
 * Supplies a new PaymentViewDispatcher from each call to a().
 */
package app.payment;

import g1.f_2;
import g1.j_2;
import i1.a_2;

public class PaymentViewProvider extends j_2 {
    @Override
    public a_2<? extends f_2> a() {
        return new PaymentViewDispatcher();
    }
}
