/*
 * Operations a menu fragment calls on its host to steer navigation and shared chrome: panels,
 * header, toolbar, title, sheets, secondary screens, loading state and values such as user id and
 * page index.
 */
package app.menu3

interface MenuRouter {

    fun goBack()

    fun showSlidingPanel()

    fun hideSlidingPanel()

    fun setTitle2(value: String)

    fun reloadScreen()

    fun showProfileSheet()

    fun hideProfileSheet()

    fun openLogs()

    fun hideLogs()

    fun showNotifications()

    fun hideNotifications()

    fun openSettings()

    fun hideAccount()

    fun openAccount()

    fun showLoading()

    fun showMessage(message: String)

    fun showMenuPanel()

    fun hideHelp()

    fun openAbout()

    fun showHelp()

    fun openPrivacy()

    /**
     * The default no-op lambda lets callers such as SettingsFragment omit the completion callback.
     */
    fun hideHeaderIcon(onHidden: () -> Unit = { })

    fun expandHeader()

    fun setHeaderEnabled(isEnabled: Boolean)

    fun showHomeButton()

    fun hideToolbar()

    fun showToolbar()
    fun setUserId(uid: Long)

    fun setPageIndex(position: Int)

    fun setTimestamp(timestamp: Long)

    fun setDuration2(duration: Long)

    fun showAbout()

    fun hideLoading()

    fun hideContent()
}
