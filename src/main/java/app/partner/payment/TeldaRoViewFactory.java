package app.partner.payment;



/**
 * Returns a new TeldaRoViewBroadcaster on every call, never a cached one.
 */
public class TeldaRoViewFactory extends g1.j_2 {
    @Override
    public i1.a_2<? extends g1.f_2> a() {
        return new TeldaRoViewBroadcaster();
    }
}
