/*
 * Supplies a one-element list holding a binding for AuthFragment's presenter field: the binding
 * obtains an AuthPresenter through the fragment's own createPresenter and writes the object it is
 * given back into that field.
 */
package app.auth8;

import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class AuthPresenterProvider extends g1.g_2<AuthFragment> {
    @Override
    public List<h1.a_2<AuthFragment>> a() {
        List<h1.a_2<AuthFragment>> list = new ArrayList<>(1);
        list.add(new AuthPresenterBinding());
        return list;
    }

    public class AuthPresenterBinding extends h1.a_2<AuthFragment> {
        public AuthPresenterBinding() {
            super("presenter", b_2.LOCAL, null, AuthPresenter.class);
        }

        @Override
        public void a(AuthFragment fragment, g1.d_2 presenter) {
            // The cast throws ClassCastException if the object is not an AuthPresenter.
            fragment.presenter = (AuthPresenter) presenter;
        }

        @Override
        public g1.d_2<?> e(AuthFragment fragment) {
            return fragment.createPresenter();
        }
    }
}
