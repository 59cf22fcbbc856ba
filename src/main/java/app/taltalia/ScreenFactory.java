/*
 * Hands out a new ViewCommandBroadcaster each time a is called.
 */
package app.taltalia;


public class ScreenFactory extends g1.j_2 {

    @Override
    public i1.a_2<? extends g1.f_2> a() {
        return new ViewCommandBroadcaster();
    }
}
