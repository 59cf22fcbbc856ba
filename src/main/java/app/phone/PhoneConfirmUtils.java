/*
 * Stores the given repository in the presenter's closeWalletManager field, replacing whatever it
 * held.
 */
package app.phone;

import app.data.sms.SmsCodeRepository;

public final class PhoneConfirmUtils {
    public static void setState(DeleteWalletConfirmPresenter presenter, SmsCodeRepository state) {
        presenter.closeWalletManager = state;
    }
}
