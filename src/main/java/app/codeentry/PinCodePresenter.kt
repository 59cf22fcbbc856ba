package app.codeentry

import android.os.Handler
import app.inject.BasePresenter
import com.daltario.android.presentation.auth.AuthFlow
import com.selfwork.android.R

class PinCodePresenter(private val authFlow: AuthFlow?) : BasePresenter<PinCodeView2>() {

    private val handler by lazy(::Handler)
    private var firstCode = ""
    private var enteredCode = ""

    private fun setEnteredCode(code: String) {
        enteredCode = code
        renderCode()
    }

    private fun checkCode() {
        // A matching second entry stores the code, then the flow picks the callback.
        if (firstCode.isNotEmpty() && firstCode == enteredCode) {
            view.setLoading(true)
            preferences.savePinCode(enteredCode)
            // A sign-up (its flow, or the account this device has just created) ends on the
            // registration-success page; any other flow, null too, ends in onAuthSuccess.
            if (authFlow == AuthFlow.REGISTRATION || preferences.isAccountCreated) {
                view.onRegistrationComplete(enteredCode)
            } else {
                view.onAuthSuccess()
            }
        } else if (firstCode.isEmpty()) {
            // First entry is kept and the user is asked to repeat it
            firstCode = enteredCode
            setEnteredCode("")
            view.setLabel(context.getString(R.string.auth_label_confirm_pincode))
        } else if (firstCode != enteredCode) {
            // Confirmation mismatch: start over
            view.hideLabel()
            firstCode = ""
            setEnteredCode("")
            view.setLabel(context.getString(R.string.auth_label_setup_pincode))
        }
    }

    private fun renderCode() {
        view.updateIndicator(enteredCode)
    }

    fun deleteLastDigit() {
        if (enteredCode.isNotEmpty()) {
            setEnteredCode(enteredCode.substring(0, enteredCode.length - 1))
        }
    }

    fun appendDigit(digit: String) {
        if (enteredCode.length >= 4) return
        setEnteredCode(enteredCode + digit)
        // Only the fourth digit schedules a check; longer input never triggers one.
        if (enteredCode.length == 4) {
            // Checked after 200 ms, so the fourth filled dot is shown before a reset can clear it.
            handler.postDelayed(::checkCode, 200)
        }
    }
}
