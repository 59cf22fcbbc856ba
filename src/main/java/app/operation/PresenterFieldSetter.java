/*
 * Assigns a ReportDownloader to an OperationDetailPresenter's downloadHelper field externally.
 */
package app.operation;

import app.common.ReportDownloader;

public final class PresenterFieldSetter {

    public static void setView(OperationDetailPresenter p, ReportDownloader helper) {
        p.downloadHelper = helper;
    }
}
