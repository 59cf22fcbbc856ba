/*
 * Returns a new ReceiptViewDispatcher, a DealRepeatView implementation, on each call.
 */
package app.deal;

public class DealWrapperViewProvider extends g1.j_2 {
    @Override
    public i1.a_2<? extends g1.f_2> a() {
        return new ReceiptViewDispatcher();
    }
}
