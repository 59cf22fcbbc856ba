/*
 * Returns a new DealViewDispatcher on every call, never a shared one.
 */
package app.deal;

public class DealViewProvider extends g1.j_2 {
    @Override
    public i1.a_2<? extends g1.f_2> a() {
        return new DealViewDispatcher();
    }
}
