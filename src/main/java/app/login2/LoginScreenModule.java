/*
 * Declares how ChangeEmailFragment gets its presenter. a() returns a one-element list with
 * LoginPresenterBinding, which builds a fresh ChangeEmailPresenter and writes a supplied presenter
 * into the fragment's presenter field.
 */
package app.login2;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class LoginScreenModule extends g_2<ChangeEmailFragment> {

    @Override
    public List<a_2<ChangeEmailFragment>> a() {
        List<a_2<ChangeEmailFragment>> bindings = new ArrayList<>(1);
        bindings.add(new LoginPresenterBinding());
        return bindings;
    }

    public class LoginPresenterBinding extends a_2<ChangeEmailFragment> {
        public LoginPresenterBinding() {
            super("presenter", b_2.LOCAL, null, ChangeEmailPresenter.class);
        }

        @Override
        public void a(ChangeEmailFragment target, d_2 presenter) {
            target.presenter = (ChangeEmailPresenter) presenter;
        }

        @Override
        public d_2<?> e(ChangeEmailFragment target) {
            // A new ChangeEmailPresenter is made with its no-argument constructor, without going
            // through the fragment.
            return new ChangeEmailPresenter();
        }
    }
}
