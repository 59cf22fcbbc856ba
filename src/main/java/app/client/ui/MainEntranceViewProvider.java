/*
 * Returns a new MainEntranceViewBroadcaster on every call to a.
 */
package app.client.ui;



public class MainEntranceViewProvider extends g1.j_2 {

    @Override
    public i1.a_2<? extends g1.f_2> a() {
        return new MainEntranceViewBroadcaster();
    }
}
