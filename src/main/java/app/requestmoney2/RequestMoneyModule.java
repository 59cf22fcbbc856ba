/*
 * Returns a new RequestMoneyViewImpl from each call to the overridden a().
 */
package app.requestmoney2;


public class RequestMoneyModule extends g1.j_2 {

    @Override
    public i1.a_2<? extends g1.f_2> a() {
        return new RequestMoneyViewImpl();
    }
}
