/*
 * Supplies a new ViewDispatcher each time its factory method is called.
 */
package app.offer;


public class PresenterFactoryProvider extends g1.j_2 {
    @Override
    public i1.a_2<? extends g1.f_2> a() {
        return new ViewDispatcher();
    }
}
