/*
 * Provides the one presenter binding for NewAccountFragment. a() builds a one-element list holding
 * an AccountInfoPresenterBinding: its e creates a new NewAccountPresenter, and its a stores a
 * given presenter into the fragment's presenter field.
 */
package app.account2;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class AccountInfoPresenterProvider extends g_2<NewAccountFragment> {

    @Override
    public List<a_2<NewAccountFragment>> a() {
        List<a_2<NewAccountFragment>> arrayList = new ArrayList<>(1);
        arrayList.add(new AccountInfoPresenterBinding());
        return arrayList;
    }

    public class AccountInfoPresenterBinding extends a_2<NewAccountFragment> {
        public AccountInfoPresenterBinding() {
            super("presenter", b_2.LOCAL, null, NewAccountPresenter.class);
        }

        @Override
        public void a(NewAccountFragment fragment, d_2 presenter) {
            // The cast throws ClassCastException if the presenter passed in is not a
            // NewAccountPresenter.
            fragment.presenter = (NewAccountPresenter)presenter;
        }

        @Override
        public d_2<?> e(NewAccountFragment fragment) {
            return new NewAccountPresenter();
        }
    }
}
