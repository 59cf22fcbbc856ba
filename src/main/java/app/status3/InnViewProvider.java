/*
 * Supplies a new InnViewDispatcher from each call to a().
 */
package app.status3;

import g1.f_2;
import g1.j_2;
import i1.a_2;

public class InnViewProvider extends j_2 {
    @Override
    public a_2<? extends f_2> a() {
        return new InnViewDispatcher();
    }
}
