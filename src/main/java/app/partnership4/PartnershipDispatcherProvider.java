/*
 * Supplies a fresh PartnershipViewDispatcher, typed as a_2, on each call to a().
 */
package app.partnership4;

import g1.f_2;
import g1.j_2;
import i1.a_2;

public class PartnershipDispatcherProvider extends j_2 {

    @Override
    public a_2<? extends f_2> a() {
        return new PartnershipViewDispatcher();
    }
}
