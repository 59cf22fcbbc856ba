/*
 * Produces a new MainViewDispatcher on every call to a.
 */
package app.main2;

import g1.f_2;
import g1.j_2;

import i1.a_2;

public class ViewRouterFactory extends j_2 {

    @Override
    public a_2<? extends f_2> a() {
        return new MainViewDispatcher();
    }
}
