/*
 * Returns a new InnSendingViewBroadcaster each time a() is called.
 */
package app.sydara;


public class InnSendingScreenProvider
        extends g1.j_2 {

    @Override
    public i1.a_2<? extends g1.f_2> a() {
        return new InnSendingViewBroadcaster();
    }
}
