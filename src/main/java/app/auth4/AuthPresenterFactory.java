package app.auth4;

import g1.j_2;

import i1.a_2;

// Supplies the view state for the income registration view.
public class AuthPresenterFactory extends j_2 {
    @Override
    public a_2<? extends g1.f_2> a() {
        // Returns a new broadcaster on every call; nothing is cached here.
        return new AuthViewBroadcaster();
    }
}
