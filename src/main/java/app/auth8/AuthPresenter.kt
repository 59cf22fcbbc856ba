package app.auth8

import app.common.isStrongPassword
import app.inject.BasePresenter
import com.daltario.android.presentation.auth.AuthFlow

/**
 * Continue is enabled only while the password passes isStrongPassword; the password itself goes on
 * to the confirmation step, which compares the two.
 */
class AuthPresenter(
    private val phone: String,
    private val pinAcceptId: Long,
    private val authFlow: AuthFlow
) : BasePresenter<AuthView>() {

    private var password = ""

    init {
        view.setupAuthFlow(authFlow)
        view.setupPasswordValid(false)
    }

    fun onPasswordChanged(password: String) {
        this.password = password
        view.setupPasswordValid(isStrongPassword(password))
    }

    fun onContinue() {
        if (isStrongPassword(password)) {
            view.openPasswordConfirmation(phone, pinAcceptId, password, authFlow)
        }
    }
}
