/*
 * Keeps the first PIN entry until a second one arrives, then compares the two. A match is saved
 * and shown as success, and a mismatch clears both entries.
 */
package app.codeconfirm

import app.inject.BasePresenter

class PinCodeChangePresenter : BasePresenter<PinCodeChangeView2>() {

    private var firstCode = ""
    private var secondCode = ""

    fun onCodeEntered(code: String) {
        // A blank code stored here leaves firstCode blank, so the next entry still counts as the
        // first.
        if (firstCode.isBlank()) {
            firstCode = code
            view.showConfirmNewPin()
        } else {
            secondCode = code
            verifyCodes()
        }
    }

    private fun verifyCodes() {
        if (firstCode == secondCode) {
            preferences.savePinCode(firstCode)
            view.showSuccess()
        } else {
            firstCode = ""
            secondCode = ""
            view.showEnterNewPin()
        }
    }
}
