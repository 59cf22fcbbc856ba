/*
 * Holds the typed phone and the agreement flag, and after every change recomputes the validation
 * mark and whether continue is allowed. When the user continues, it sends the normalized phone to
 * the registration SMS endpoint. On success it hands the stored phone, response id and resend time
 * to the view for navigation.
 */
package app.auth.phone

import app.common.applySchedulers
import app.common.isMobilePhone
import app.common.normalizePhone
import app.inject.BasePresenter
import com.daltario.android.network.model.SmsCodeFetchResponse
import app.rx.subscribeWithCallbacks

class PhoneNumberPresenter : BasePresenter<PhoneNumberView>() {

    /**
     * Masked text as typed, for example "+7 (916) 123-45-67", not the normalized form.
     */
    private var phone: String = ""
    private var agreed = false

    private fun updatePhoneValidation() {
        if (phone.isMobilePhone()) {
            view.showPhoneValidation(true)
        } else {
            view.showPhoneValidation(false)
        }
    }

    private fun requestSmsCode() {
        // Loading is switched off only in handleSmsCodeResponse. Errors go to showError.
        view.setLoading(true)
        addDisposable(
            restApi.authService.sendRegistrationSms(normalizePhone(phone)).applySchedulers().subscribeWithCallbacks(
                { showError(it) },
                { handleSmsCodeResponse(it) }
            )
        )
    }

    private fun handleSmsCodeResponse(response: SmsCodeFetchResponse) {
        view.setLoading(false)
        // Passes the formatted phone as typed. Only the request sent to the server used
        // normalizePhone.
        view.navigateToSmsCode(phone, response.id, response.resendTime)
    }

    private fun updateContinueState() {
        // Continue is enabled only when both conditions hold. A valid phone with the agreement
        // unchecked leaves it disabled.
        if (phone.isMobilePhone() && agreed) {
            view.setContinueEnabled(true)
        } else {
            view.setContinueEnabled(false)
        }
    }

    fun onContinue() {
        // Does not recheck the phone or the agreement here. It relies on the button being enabled
        // only when updateContinueState allowed it.
        requestSmsCode()
    }

    fun onPhoneChanged(phone: String) {
        this.phone = phone
        updatePhoneValidation()
        updateContinueState()
    }

    fun onAgreementToggled() {
        // Each call inverts the flag, so two taps in a row restore the previous value.
        agreed = !agreed
        view.setAgreed(agreed)
        updateContinueState()
    }

    fun onAgreementClicked() {
        view.openUrl("https://pro.service.example/agreement")
    }
}
