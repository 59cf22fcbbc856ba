/*
 * Contract the entrance presenter drives: indicator visibility plus menu, settings and
 * identification navigation.
 */
package app.mainscreen2

import app.mvp.base.ActionView

interface EntranceView : ActionView {

    fun setIdentificationAlertVisible(visible: Boolean)

    fun setNotificationIndicator(visible: Boolean)

    fun navigateMainMenu()

    fun navigateSettings()

    fun navigateIdentification()

}
