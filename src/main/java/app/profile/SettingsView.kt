/*
 * The screen contract SettingsPresenter drives, covering switch states, login number, log sending
 * and navigation out of settings.
 */
package app.profile

import app.mvp.base.ActionView

interface SettingsView : ActionView {

    fun setSendLogVisible(visible: Boolean)

    fun goBack()

    fun setDarkThemeChecked(isChecked: Boolean)

    fun showHelp()

    fun showLoginNumber(phoneNumber: String)

    fun scanLogFile()

    fun openFeedback()

    fun openAbout()

    fun setPushChecked(isChecked: Boolean)

}
