/*
 * Injects a ReportDownloader into a SignDocumentPresenter by setting its downloadHelper field
 * directly.
 */
package app.document.sms;

import app.common.ReportDownloader;

public final class DocumentBinder {

    public static void bindDocument(SignDocumentPresenter presenter, ReportDownloader downloadHelper) {
        presenter.downloadHelper = downloadHelper;
    }
}
