/*
 * View methods the QR presenter calls to install the pager and share a file.
 */
package app.qr

import app.mvp.base.ActionView

interface QrView : ActionView {
    fun setPagerAdapter(adapter: QrPagerAdapter)
    fun shareImage(filePath: String, link: String)
}
