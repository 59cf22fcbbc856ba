/*
 * a() returns a new StatusViewDispatcher on every call, typed as a_2 of f_2.
 */
package app.status;

import g1.f_2;
import g1.j_2;
import i1.a_2;

public class StatusViewProvider extends j_2 {
    @Override
    public a_2<? extends f_2> a() {
        return new StatusViewDispatcher();
    }
}
