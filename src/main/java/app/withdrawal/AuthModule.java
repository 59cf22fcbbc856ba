/*
 * Returns a new AuthPresenter instance from a() on every call.
 */
package app.withdrawal;


public class AuthModule extends g1.j_2 {

    @Override
    public i1.a_2<? extends g1.f_2> a() {
        return new AuthPresenter();
    }
}
