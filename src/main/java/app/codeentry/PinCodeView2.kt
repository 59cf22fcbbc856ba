/*
 * Callbacks the PIN presenter drives: label text, label shake, dot indicator and both completion
 * outcomes.
 */
package app.codeentry

import app.auth6.AuthActionListener

interface PinCodeView2 : AuthActionListener {
    fun setLabel(label: String)
    fun onRegistrationComplete(code: String)
    fun hideLabel()
    fun updateIndicator(code: String)
    fun onAuthSuccess()
}
