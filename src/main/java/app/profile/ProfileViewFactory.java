/*
 * Returns a new ProfileViewBroadcaster on each call to a().
 */
package app.profile;



public class ProfileViewFactory extends g1.j_2 {
    @Override
    public i1.a_2<? extends g1.f_2> a() {
        return new ProfileViewBroadcaster();
    }
}
