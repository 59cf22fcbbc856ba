/*
 * Binds CloseWalletFragment to a CloseWalletPresenter. a() returns a one-element list holding
 * PresenterBinding. That binding's e builds a fresh presenter, and its a casts the supplied
 * presenter and stores it on the fragment.
 */
package app.wallet.close;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalPresenterModule extends g1.g_2<CloseWalletFragment> {
    @Override
    public List<h1.a_2<CloseWalletFragment>> a() {
        List<h1.a_2<CloseWalletFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends h1.a_2<CloseWalletFragment> {
        public PresenterBinding() {
            super("presenter", h1.b_2.LOCAL, null, CloseWalletPresenter.class);
        }

        @Override
        public void a(CloseWalletFragment target, g1.d_2 presenter) {
            // Throws ClassCastException if the supplied presenter is not a CloseWalletPresenter.
            target.presenter = (CloseWalletPresenter) presenter;
        }

        @Override
        public g1.d_2<?> e(CloseWalletFragment target) {
            // The target is not consulted: each call builds a new presenter with the no-argument
            // constructor.
            return new CloseWalletPresenter();
        }
    }
}
