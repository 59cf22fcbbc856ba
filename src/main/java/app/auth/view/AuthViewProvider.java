/*
 * Returns a new AuthViewDispatcher each time a is called.
 */
package app.auth.view;



public class AuthViewProvider extends g1.j_2 {

    @Override
    public i1.a_2<? extends g1.f_2> a() {
        return new AuthViewDispatcher();
    }
}
