/*
 * Callbacks a host activity implements to drive the fill-in screens; AuthFragment picks them up on
 * attach.
 */
package app.authprofile

interface FillingView {
    fun showContent()
    fun toFilling(isFilling: Boolean = true)
    fun showError()
    fun showTitle2(title: Int)
    fun hideBanner()

    fun hideKeyboard()

    fun showMessage(message: String)
    fun showNextStep()

    fun onBackPressed2()

    fun showRetry()

    fun showProgress()
}
