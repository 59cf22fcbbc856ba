/*
 * Supplies a one-element list holding a binding that creates a new AuthProfilePresenter for an
 * AuthProfileFragment and writes it into the fragment's presenter field.
 */
package app.profile.auth;

import g1.d_2;

import g1.g_2;

import h1.a_2;

import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class PassportPresenterBinder extends g_2<AuthProfileFragment> {
    @Override
    public List<a_2<AuthProfileFragment>> a() {
        List<a_2<AuthProfileFragment>> result = new ArrayList<>(1);

        result.add(new PresenterBinding());

        return result;
    }

    public class PresenterBinding extends a_2<AuthProfileFragment> {

        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, AuthProfilePresenter.class);
        }

        @Override
        public void a(AuthProfileFragment target, d_2 presenter) {
            // The cast throws ClassCastException if the supplied object is not an
            // AuthProfilePresenter.
            target.presenter = (AuthProfilePresenter) presenter;
        }

        @Override
        public d_2<?> e(AuthProfileFragment fragment) {
            // Each call builds a fresh presenter; the fragment argument is not read.
            return new AuthProfilePresenter();
        }
    }
}
