/*
 * Returns a new AuthViewDispatcher on every call, never a shared one.
 */
package app.auth8;

public class AuthViewProvider extends g1.j_2 {
    @Override
    public i1.a_2<? extends g1.f_2> a() {
        return new AuthViewDispatcher();
    }
}
