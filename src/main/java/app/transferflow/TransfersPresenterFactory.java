/*
 * a() builds a new TransfersViewDispatcher on every call.
 */
package app.transferflow;


public class TransfersPresenterFactory extends g1.j_2 {

    @Override
    public i1.a_2<? extends g1.f_2> a() {
        return new TransfersViewDispatcher();
    }
}
