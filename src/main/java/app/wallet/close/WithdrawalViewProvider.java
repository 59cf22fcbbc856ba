/*
 * Returns a freshly built WithdrawalViewDispatcher each time a() runs.
 */
package app.wallet.close;

public class WithdrawalViewProvider extends g1.j_2 {
    @Override
    public i1.a_2<? extends g1.f_2> a() {
        return new WithdrawalViewDispatcher();
    }
}
