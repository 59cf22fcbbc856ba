/*
 * Downloads two kinds of PDF through the injected ReportDownloader and shows a loading state until
 * a callback fires. On success the loading state is cleared and the file path goes to the view; on
 * failure the error goes to showError. loadCertificate requests the income report for the current
 * calendar year, formatted as a string.
 */
package app.auth

import com.daltario.android.App
import app.inject.BasePresenter
import app.common.ReportDownloader
import java.util.Calendar
import javax.inject.Inject

class CertificatePresenter : BasePresenter<CertificateView>() {

    @Inject
    lateinit var downloadHelper: ReportDownloader

    init {
        // Injection runs during construction, so downloadHelper is set before either load method
        // can be called.
        App.appComponent.inject(this)
    }

    fun loadCertificate() {
        view.setLoading(true)

        val year = Calendar.getInstance().get(Calendar.YEAR).toString()
        downloadHelper.downloadIncomeReport(
                year,
                {
                    view.setLoading(false)
                    view.showPdf(it)
                },
                { showError(it) }
        )
    }

    fun fetchPreviousCertificate() {
        view.setLoading(true)

        downloadHelper.downloadRegistrationCard(
                {
                    view.setLoading(false)
                    view.showPdf(it)
                },
                { showError(it) }
        )
    }

}
