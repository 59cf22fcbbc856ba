/*
 * Keeps the latest phone text and re-derives the field's validity and the continue button's state
 * from it on every change. On continue it sends the normalized number to the password-recovery
 * endpoint and passes the returned id and resend time to the view.
 */
package auth.recovery

import app.common.applySchedulers
import app.common.isMobilePhone
import app.common.normalizePhone
import app.inject.BasePresenter
import com.daltario.android.network.model.PhoneRequest
import com.daltario.android.network.model.SmsCodeFetchResponse
import io.reactivex.rxkotlin.subscribeBy

class PhoneRecoveryPresenter :
    BasePresenter<PhoneRecoveryView>() {

    /**
     * Stays empty until onPhoneChanged first runs.
     */
    private var phoneNumber: String = ""

    private fun updatePhoneValidation() {
        if (phoneNumber.isMobilePhone()) {
            view.setPhoneValid(true)
        } else {
            view.setPhoneValid(false)
        }
    }

    private fun updateContinueButton() {
        if (phoneNumber.isMobilePhone()) {
            view.setContinueEnabled(true)
        } else {
            view.setContinueEnabled(false)
        }
    }

    fun onPhoneChanged(phone: String) {
        phoneNumber = phone
        updatePhoneValidation()
        updateContinueButton()
    }

    fun onContinueClicked() {
        requestSmsCode()
    }

    private fun handleSmsCodeFetched(response: SmsCodeFetchResponse?) {
        // Loading is switched off before the null check, so an empty body ends the loading state
        // without moving on. The phone passed on is the field's value when the response arrives.
        view.setLoading(false)
        response?.run {
            view.showSmsCodeSent(phoneNumber, id, resendTime)
        }
    }

    private fun requestSmsCode() {
        view.setLoading(true)
        addDisposable(
            restApi.authService.requestPasswordRecovery(PhoneRequest(normalizePhone(phoneNumber)))
                .applySchedulers()
                .subscribeBy(
                    onError = ::showError,
                    onSuccess = { handleSmsCodeFetched(it.data) }
                )
        )
    }
}
