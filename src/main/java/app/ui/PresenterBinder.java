package app.ui;

import g1.d_2;
import g1.g_2;
import h1.a_2;
import h1.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presenter bindings for WalletFragment; there is exactly one.
 */
public class PresenterBinder extends g_2<WalletFragment> {

	@Override
	public List<a_2<WalletFragment>> a() {
		// Capacity 1 matches the single binding added below.
		List<a_2<WalletFragment>> bindings = new ArrayList<>(1);

		// Define WalletPresenter as a local presenter for WalletFragment.
		bindings.add(new PresenterBinding());
		return bindings;
	}

	public class PresenterBinding extends a_2<WalletFragment> {

		/**
		 * Define presenter binding. WalletFragment will contain single instance of WalletPresenter under the name 'presenter' in local scope.
		 */
		public PresenterBinding() {
			// The tag "presenter" and the LOCAL scope go to the base class; the third argument is
			// left null.
			super("presenter", b_2.LOCAL, null, WalletPresenter.class);
		}

		/**
		 * Set created WalletPresenter instance to WalletFragment.
		 */
		@Override
		public void a(WalletFragment view, d_2 presenter) {
			// Throws ClassCastException if given anything other than a WalletPresenter.
			view.presenter = (WalletPresenter) presenter;
		}

		/**
		 * Create WalletPresenter instance.
		 */
		@Override
		public d_2<?> e(WalletFragment view) {
			// Returns a fresh WalletPresenter on every call; nothing is reused here.
			return new WalletPresenter();
		}
	}
}
