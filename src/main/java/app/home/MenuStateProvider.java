/*
 * Supplies a new MenuViewDispatcher each time a() is called.
 */
package app.home;

import g1.f_2;
import g1.j_2;

import i1.a_2;

public class MenuStateProvider extends j_2 {
    @Override
    public a_2<? extends f_2> a() {
        return new MenuViewDispatcher();
    }
}
