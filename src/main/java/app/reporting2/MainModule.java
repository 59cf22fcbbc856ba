/*
 * Returns a new MainPresenter instance from a() on every call.
 */
package app.reporting2;


public class MainModule extends g1.j_2 {

    @Override
    public i1.a_2<? extends g1.f_2> a() {
        return new MainPresenter();
    }
}
