/*
 * a() returns a new ConfirmStatusViewBroadcaster each time, typed as i1.a_2 over a subtype of f_2.
 */
package app.confirmstatus;

import g1.f_2;
import g1.j_2;
import i1.a_2;

public class ConfirmStatusViewProvider extends j_2 {
    @Override
    public a_2<? extends f_2> a() {
        return new ConfirmStatusViewBroadcaster();
    }
}
