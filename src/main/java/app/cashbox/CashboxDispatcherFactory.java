/*
 * Creates a fresh CashboxDispatcher on each call to a().
 */
package app.cashbox;

import g1.f_2;
import g1.j_2;
import i1.a_2;

public class CashboxDispatcherFactory extends j_2 {
    @Override
    public a_2<? extends f_2> a() {
        return new CashboxDispatcher();
    }
}
