/*
 * Writes the given QrCodeSaver into the presenter's saveImageHelper field, replacing any earlier
 * value.
 */
package app.qr;

import app.common.QrCodeSaver;

public final class QrPresenterUtils {

    public static void bindSession(QrPresenter presenter, QrCodeSaver saveImageHelper) {
        presenter.saveImageHelper = saveImageHelper;
    }
}
