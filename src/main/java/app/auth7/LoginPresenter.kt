/*
 * Holds the phone and password typed on the login screen and decides when submitting is allowed
 * and which login request to send. Each edit replaces the stored value and re-evaluates phone
 * validity and the submit button. onSubmit picks one of two rest calls by comparing the normalized
 * phone with a fixed constant. Both calls send the normalized phone and an md5 of the password,
 * show loading and route errors to showError. Their responses either open the code screen or store
 * session data in preferences and move on.
 */
package app.auth7

import app.common.applySchedulers
import app.common.isMobilePhone
import app.common.isStrongPassword
import app.common.md5
import app.common.normalizePhone
import app.inject.BasePresenter
import com.daltario.android.network.model.ClientInfoResponse
import com.daltario.android.network.model.LoginCodeResponse
import com.daltario.android.network.model.LoginRequest
import com.daltario.android.network.model.Response

class LoginPresenter : BasePresenter<LoginView>() {

    private var phone = ""
    private var password = ""

    private fun updatePhoneValid() {
        if (isMobilePhone(phone)) view.setPhoneValid(true)
        else view.setPhoneValid(false)
    }

    private fun isTestPhone(phone: String?) = phone == testPhone

    private fun requestLoginCode() {
        view.setLoading(true)

        // Registered through addDisposable so the subscription is held with the presenter's other
        // disposables.
        addDisposable(
            restApi
                .authService
                .login(LoginRequest(normalizePhone(phone), md5(password)))
                .applySchedulers()
                .subscribe(
                    ::handleLoginCodeResponse,
                    ::showError
                )
        )
    }

    private fun requestClientInfo() {
        view.setLoading(true)

        addDisposable(
            restApi
                .authService
                .loginClient(LoginRequest(normalizePhone(phone), md5(password)))
                .applySchedulers()
                .subscribe(
                    ::handleClientInfoResponse,
                    ::showError
                )
        )
    }

    private fun handleLoginCodeResponse(response: Response<LoginCodeResponse>?) {
        view.setLoading(false)

        // When the response, its data or dtoPin is null, loading is still cleared but no screen is
        // opened.
        response?.data?.dtoPin?.let {
            view.openCodeScreen(phone, it.id, it.client, password, it.resendTime)
        }
    }

    private fun handleClientInfoResponse(response: Response<ClientInfoResponse>) {
        view.setLoading(false)

        preferences.setLoggedIn(true)
        // Missing client fields fall back to 0L and an empty string.
        preferences.userId = response.data?.client?.id ?: 0L
        preferences.uniqueId = response.data?.client?.randomUniqueId ?: ""
        preferences.savePinCode("1111")
        preferences.isPinEnabled = true

        preferences.passwordHash = md5(password)
        preferences.phone = normalizePhone(phone)
        view.navigateToNext()
    }

    private fun updateSubmitEnabled() {
        // Both checks must pass; a valid phone with a password that fails isStrongPassword keeps
        // the button disabled.
        if (isStrongPassword(password) && isMobilePhone(phone)) view.setSubmitEnabled(true)
        else view.setSubmitEnabled(false)
    }

    fun navigateBack() {
        view.goBack()
    }

    fun onSubmit() {
        // The stored phone holds the masked text, so it is normalized before being compared with
        // testPhone.
        if (isTestPhone(normalizePhone(phone))) requestClientInfo()
        else requestLoginCode()
    }

    fun onPasswordChanged(password: String) {
        this.password = password
        updateSubmitEnabled()
    }

    fun onPhoneChanged(phone: String) {
        this.phone = phone
        updatePhoneValid()
        updateSubmitEnabled()
    }

    companion object {
        private const val testPhone = "70000000000"
    }
}
