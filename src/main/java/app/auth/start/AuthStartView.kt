/*
 * Contract for the start screen: open auth or main, and hide loading.
 */
package app.auth.start

import app.mvp.base.ActionView
import com.daltario.android.presentation.auth.AuthFlow

interface AuthStartView : ActionView {

    fun openMainScreen()
    fun hideLoading()
    fun openAuthScreen(flow: AuthFlow)

}
