/*
 * Hands out a new AuthViewDispatcher on every call to a().
 */
package app.auth.verification;

import g1.f_2;

import i1.a_2;

public class AuthViewStateFactory extends g1.j_2 {
    @Override
    public a_2<? extends f_2> a() {
        return new AuthViewDispatcher();
    }
}
