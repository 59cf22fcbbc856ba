/*
 * Relays each WalletView call to attached views while also wrapping it in a command object. Each
 * of the five methods builds a command, passes it to j.b, calls the same WalletView method on
 * every view in k, and then passes the command to j.a. The view calls and j.a happen only when k
 * holds at least one view. Each nested command's a method replays its one WalletView call with the
 * stored argument.
 */
package app.ui;

public class ScreenViewState extends i1.a_2<WalletView> implements WalletView {
	@Override
	public void showError(String message) {
		ToastShortCommand command = new ToastShortCommand(message);
		j.b(command);
		// When k is null or empty, the command has already reached j.b, but no view is called and
		// j.a is skipped.
		if (k != null && !k.isEmpty()) {
			for (WalletView view : k) {
				view.showError(message);
			}
			j.a(command);
		}
	}

	@Override
	public void hideProgress() {
		ToAuthScreenCommand command = new ToAuthScreenCommand();
		j.b(command);
		if (k != null && !k.isEmpty()) {
			for (WalletView view : k) {
				view.hideProgress();
			}
			j.a(command);
		}
	}

	@Override
	public void setLoading(boolean isLoading) {
		ShowProgressCommand command = new ShowProgressCommand(isLoading);
		j.b(command);
		if (k != null && !k.isEmpty()) {
			for (WalletView view : k) {
				view.setLoading(isLoading);
			}
			j.a(command);
		}
	}

	@Override
	public void showToast(String message) {
		ToastLongCommand command = new ToastLongCommand(message);
		j.b(command);
		if (k != null && !k.isEmpty()) {
			for (WalletView view : k) {
				view.showToast(message);
			}
			j.a(command);
		}
	}

	@Override
	public void dismiss() {
		ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();
		j.b(command);
		if (k != null && !k.isEmpty()) {
			for (WalletView view : k) {
				view.dismiss();
			}
			j.a(command);
		}
	}

	/**
	 * Command names and tags do not follow the methods they replay: ToAuthScreenCommand replays
	 * hideProgress, and ShowNoInternetErrorCommand replays dismiss.
	 */
	public class ToastShortCommand extends i1.b_2<WalletView> {
		public final String message;

		ToastShortCommand(String message) {
			super("toastShort", j1.c_2.class);
			this.message = message;
		}

		@Override
		public void a(WalletView view) {
			view.showError(message);
		}
	}

	public class ShowNoInternetErrorCommand extends i1.b_2<WalletView> {
		ShowNoInternetErrorCommand() {
			super("showNoInternetConnectionError", j1.c_2.class);
		}

		@Override
		public void a(WalletView view) {
			view.dismiss();
		}
	}

	public class ShowProgressCommand extends i1.b_2<WalletView> {
		public final boolean visible;

		ShowProgressCommand(boolean visible) {
			// Only this command passes j1.a_2 to super; the other four pass j1.c_2.
			super("showProgress", j1.a_2.class);
			this.visible = visible;
		}

		@Override
		public void a(WalletView view) {
			view.setLoading(visible);
		}
	}

	public class ToastLongCommand extends i1.b_2<WalletView> {
		public final String message;

		ToastLongCommand(String message) {
			super("toastLong", j1.c_2.class);
			this.message = message;
		}

		@Override
		public void a(WalletView view) {
			view.showToast(message);
		}
	}

	public class ToAuthScreenCommand extends i1.b_2<WalletView> {

		ToAuthScreenCommand() {
			super("toAuthScreen", j1.c_2.class);
		}

		@Override
		public void a(WalletView view) {
			view.hideProgress();
		}
	}

}
