/*
 * Keeps the settings screen in step with Realm and preferences: on creation it injects PushHelper,
 * pushes the login number, push and theme states to the view, and hides the log item. A change
 * listener on the users query shows the login number again whenever that data changes. Switch
 * handlers apply the change and then store the flag in preferences, and the remaining methods only
 * forward clicks to the view.
 */
package app.profile

import androidx.appcompat.app.AppCompatDelegate
import app.common.onChange
import app.inject.BasePresenter
import app.messaging.PushHelper
import com.daltario.android.App
import com.daltario.android.model.repos.getUser
import com.daltario.android.model.repos.getUsers
import javax.inject.Inject

class SettingsPresenter : BasePresenter<SettingsView>() {

    @Inject
    lateinit var pushHelper: PushHelper
    /**
     * The query result is held in a field so the onChange listener registered in init stays tied
     * to a live result.
     */
    private val users = getUsers(realm)

    init {
        App.appComponent.inject(this)
        users.onChange { showLoginNumber() }
        // Called once directly, because onChange fires only on later changes.
        showLoginNumber()
        showPushState()
        showThemeState()
        viewState.setSendLogVisible(false)
    }

    private fun showLoginNumber() {
        getUser(realm)?.client?.loginNumber?.let {
            viewState.showLoginNumber(it)
        }
    }

    private fun showPushState() {
        viewState.setPushChecked(preferences.pushEnabled)
    }

    private fun showThemeState() {
        viewState.setDarkThemeChecked(preferences.isDarkTheme)
    }

    /**
     * Storing the flag is what lets showPushState restore the switch next time the screen opens.
     */
    fun setPushEnabled(isChecked: Boolean) {
        if (isChecked) {
            pushHelper.setupPushToken2()
            preferences.pushEnabled = true
        } else {
            pushHelper.deletePushToken2()
            preferences.pushEnabled = false
        }
    }

    fun setDarkTheme(isChecked: Boolean) {
        if (isChecked) {
            // setDefaultNightMode applies app-wide and can recreate running activities. The stored
            // flag is what showThemeState reads back.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            preferences.isDarkTheme = true
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            preferences.isDarkTheme = false
        }
    }

    fun onPrivacyClick() {
        viewState.openFeedback()
    }

    fun onLogsClick() {
        viewState.scanLogFile()
    }

    fun onHelpClick() {
        viewState.showHelp()
    }

    fun onAboutClick() {
        viewState.openAbout()
    }

    fun onBackClick() {
        viewState.goBack()
    }

}
