package app.auth2;

import g1.f_2;
import g1.j_2;

import i1.a_2;

// Provides the view state that records commands for the auth view.
public class AuthModule extends j_2 {
    /**
     * Returns a new AuthViewProxy on every call, never a shared instance.
     */
    @Override
    public a_2<? extends f_2> a() {
        return new AuthViewProxy();
    }
}
