/*
 * Supplies LoginScreen with one presenter binding: a() returns a one-element list whose binding
 * creates a new LoginPresenter in e and stores a given one into the screen's presenter field in a.
 */
package app.login;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class LoginPresenterProvider extends g_2<LoginScreen> {

    @Override
    public List<a_2<LoginScreen>> a() {
        List<a_2<LoginScreen>> result = new ArrayList<>(1);
        result.add(new PresenterBinding());
        return result;
    }

    public class PresenterBinding extends a_2<LoginScreen> {
        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, LoginPresenter.class);
        }

        @Override
        public void a(LoginScreen loginScreen, d_2 presenter) {
            // Throws ClassCastException if the d_2 passed in is not a LoginPresenter.
            loginScreen.presenter = (LoginPresenter) presenter;
        }

        @Override
        public d_2<?> e(LoginScreen loginScreen) {
            return new LoginPresenter();
        }
    }
}
