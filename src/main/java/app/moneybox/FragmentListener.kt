package app.moneybox

/**
 * BaseFragment wires this only when v8() returns an implementing object.
 */
interface FragmentListener {

    fun onRetry()

    fun onCloseClick()

    fun showMessage(messageRes: Int)

    fun showProgress()

    fun showError(message: String)

    fun hideProgress()

}
