package app.moneybox

/**
 * BaseFragment wires this only when parentFragment returns an implementing object.
 */
interface FragmentListener {

    fun onRetry()

    fun onCloseClick()

    fun showMessageRes2(moneyBoxId: Int)

    fun showProgress()

    fun showError3(link: String)

    fun toCreatingMoneybox()

}
