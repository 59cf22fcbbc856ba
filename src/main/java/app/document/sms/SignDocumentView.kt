/*
 * Callbacks the signing presenter uses to drive its screen: showing the document, confirmation
 * dialogs, code progress and errors, the resend countdown, and opening a downloaded file.
 */
package app.document.sms

import app.mvp.base.ActionView
import com.daltario.android.model.db.references.PartnershipDocumentRealm

interface SignDocumentView : ActionView {
    fun showDocument(document: PartnershipDocumentRealm)
    fun openDownloadedFile(pdfPath: String)
    fun showRejectConfirmation()
    fun showSigningDialog()
    fun showCodeProgress()
    fun showDocumentSigned()
    fun showAttemptsError(message: String)
    fun showIncorrectCode()
    fun enableResend()
    fun showResendCountdown(time: Long)
    fun showRetryDialog()
}
