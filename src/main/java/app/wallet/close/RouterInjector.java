package app.wallet.close;

import app.data.sms.SmsCodeRepository;

public final class RouterInjector {
    // Sets the injected dependency on the presenter.
    public static void injectRouter(CloseWalletPresenter presenter, SmsCodeRepository manager) {
        // Overwrites any earlier value; a null manager is stored as given.
        presenter.closeWalletManager = manager;
    }
}
