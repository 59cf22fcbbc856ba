/*
 * Hands out a new WarningViewDispatcher on every call to a().
 */
package auth.warning;

import g1.j_2;

import i1.a_2;

public class WarningViewStateFactory extends j_2 {
    @Override
    public a_2<? extends g1.f_2> a() {
        return new WarningViewDispatcher();
    }
}
