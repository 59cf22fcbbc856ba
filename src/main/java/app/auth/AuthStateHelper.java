package app.auth;

import app.common.ReportDownloader;

public final class AuthStateHelper {

    // Injects the downloader into the presenter.
    public static void attachState(CertificatePresenter presenter, ReportDownloader downloadHelper){
        // Overwrites any downloader already set, and a null argument leaves the presenter without
        // one.
        presenter.downloadHelper = downloadHelper;
    }
}
