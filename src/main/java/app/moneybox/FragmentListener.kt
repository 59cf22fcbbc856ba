package app.moneybox

/**
 * BaseFragment wires this only when parentFragment returns an implementing object.
 */
interface FragmentListener {

    fun onRetry()

    fun onCloseClick()

    fun showMessage(messageRes: Int)

    fun showProgress()

    fun showError(message: String)

    fun hideProgress()

}
