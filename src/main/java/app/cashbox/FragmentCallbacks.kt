/*
 * Actions a child fragment can hand up to its parent: messages, navigation, links and retries.
 */
package app.cashbox

import androidx.annotation.StringRes

interface FragmentCallbacks {

    fun showMessage(@StringRes messageRes: Int)

    fun onBackPressed()

    fun onNextStep()

    fun onClose()

    fun onUrlClicked(url: String)

    fun onRetry()
}
