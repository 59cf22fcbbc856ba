/*
 * Supplies DeleteWalletConfirmFragment with a single binding: a() builds a new one-item list on
 * each call, and its PresenterBinding creates a DeleteWalletConfirmPresenter in e() and assigns it
 * to the fragment's presenter field in a().
 */
package app.phone;

import g1.d_2;
import g1.g_2;

import h1.b_2;

import java.util.ArrayList;
import java.util.List;

// Binds the presenter field of DeleteWalletConfirmFragment.
public class PhoneConfirmPresenterModule extends g_2<DeleteWalletConfirmFragment> {
    // Creates a local DeleteWalletConfirmPresenter and injects it into the fragment.
    public class PresenterBinding extends h1.a_2<DeleteWalletConfirmFragment> {
        public PresenterBinding() {
            super("presenter", b_2.LOCAL, null, DeleteWalletConfirmPresenter.class);
        }

        @Override
        public void a(DeleteWalletConfirmFragment delegate, d_2 presenter) {
            // Any presenter that is not a DeleteWalletConfirmPresenter makes this cast throw
            // ClassCastException before the field changes.
            delegate.presenter = (DeleteWalletConfirmPresenter) presenter;
        }

        @Override
        public d_2<?> e(DeleteWalletConfirmFragment delegate) {
            return new DeleteWalletConfirmPresenter();
        }
    }

    @Override
    public List<h1.a_2<DeleteWalletConfirmFragment>> a() {
        List<h1.a_2<DeleteWalletConfirmFragment>> list = new ArrayList<>(1);
        list.add(new PresenterBinding());
        return list;
    }
}
