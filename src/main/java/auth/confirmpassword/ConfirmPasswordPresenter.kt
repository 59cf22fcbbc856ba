/*
 * Checks the re-typed password and then sends either a registration request or a password-reset
 * request. Both request bodies are built up front from the normalized phone. Every edit writes the
 * MD5 hash of the text into both bodies and re-checks strength to drive the Next button. On
 * continue, the stored hash is compared with the hash of the earlier password. On a match the
 * chosen request runs with loading shown, and success hides loading and navigates.
 */
package auth.confirmpassword

import app.common.applySchedulers
import app.common.isStrongPassword
import app.common.md5
import app.common.normalizePhone
import app.inject.BasePresenter
import app.rx.RxSubscriber
import com.daltario.android.network.model.RecoveryPasswordRequest
import com.daltario.android.network.model.RegistrationRequest
import com.daltario.android.presentation.auth.AuthFlow
import com.selfwork.android.R

/**
 * The phone is used only to build the two request bodies and is not kept as a field.
 */
class ConfirmPasswordPresenter constructor(
    phone: String,
    private val pinAcceptId: Long,
    private val password: String?,
    private val authFlow: AuthFlow
) : BasePresenter<ConfirmPasswordView>() {

    private val registrationRequest = RegistrationRequest(pinAcceptId, normalizePhone(phone))
    private val recoveryRequest = RecoveryPasswordRequest(normalizePhone(phone))
    /**
     * The raw confirmation text, kept only for the strength check.
     */
    private var confirmedPassword = ""

    init {
        view.setTitleForFlow(authFlow)
    }

    fun setPassword(password: String) {
        confirmedPassword = password
        // Both bodies get the hash, so whichever flow continues already has a filled request.
        registrationRequest.passwordHash = md5(password)
        recoveryRequest.passwordHash = md5(password)
        updatePasswordValidity()
    }

    fun onContinue() {
        // Flows other than registration and recovery make the Next tap do nothing.
        when (authFlow) {
            AuthFlow.REGISTRATION ->
                verifyPasswordThen(::registration)
            AuthFlow.PASSWORD_RECOVERY ->
                verifyPasswordThen(::recoveryPassword)
            else -> Unit
        }
    }

    private fun recoveryPassword() {
        val request = restApi.authService
            .setNewPassword(pinAcceptId.toString(), recoveryRequest)
            .applySchedulers()
        // On failure showError runs; on completion toSuccessScreen runs, and the subscription is
        // tracked through addDisposable.
        addDisposable(RxSubscriber.subscribe(request, ::showError, ::toSuccessScreen))
    }

    private fun registration() {
        val request = restApi.authService
            .register(registrationRequest)
            .applySchedulers()
            .doOnComplete { preferences.isAccountCreated = true }
        addDisposable(RxSubscriber.subscribe(request, ::showError, ::toSuccessScreen))
    }

    private fun toSuccessScreen() {
        view.setLoading(false)
        view.navigateNext(authFlow)
    }

    private fun updatePasswordValidity() {
        val validPassword = confirmedPassword.isStrongPassword()
        view.setButtonEnabled(validPassword)
    }

    private fun verifyPasswordThen(fn: () -> Unit) {
        // Example: first password "abc" and confirmation "abc" hash equally, so loading shows and
        // fn runs; "abd" shows the mismatch message and sends nothing.
        if (registrationRequest.passwordHash == password?.let { md5(it) }) {
            view.setLoading(true)
            fn.invoke()
        } else {
            view.showTitle(R.string.msg_entered_password_not_match_with_confirmation)
        }
    }

}
