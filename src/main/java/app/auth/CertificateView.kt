/*
 * View contract that receives the local path of a downloaded PDF.
 */
package app.auth

import app.mvp.base.ActionView

interface CertificateView : ActionView {
    fun showPdf(filePath: String)
}
