/*
 * Routes to the first screen during construction. An unregistered user goes to registration, a
 * registered user without a saved PIN goes to PIN setup, and everyone else goes to the main
 * screen.
 */
package app.auth.start

import app.inject.BasePresenter
import com.daltario.android.presentation.auth.AuthFlow

class AuthStartPresenter : BasePresenter<AuthStartView>() {

    /**
     * These initializers run before the init block below, so routeStart reads the stored values.
     */
    private var isRegistered = preferences.isLoggedIn()
    private var pinCode = preferences.savedPinCode()

    init {
        routeStart()
    }

    private fun routeStart() {
        when {
            !isRegistered -> {
                view.openAuthScreen(AuthFlow.REGISTRATION)
            }

            isRegistered && pinCode.isEmpty() -> {
                view.openAuthScreen(AuthFlow.PIN_CODE)
            }

            else -> {
                view.openMainScreen()
            }
        }
    }

    fun onContinueClick() {
        view.hideLoading()
    }

}
