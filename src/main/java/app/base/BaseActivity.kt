/*
 * Base screen that hosts fragments and provides the shared UI actions of ActionView: a loading
 * dialog, toasts, dialogs, a no-connection snackbar and a jump to the login flow. Subclasses
 * supply the layout and initViews, which onCreate calls in that order. onPause and onResume stamp
 * App.startTimeMillis, which fragments also stamp, and onResume starts the PIN lock screen when
 * too long has passed since the last stamp. Back presses and permission results go to the topmost
 * visible fragment that implements the matching callback.
 */
package app.base

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.common.KeyboardUtils
import app.logging.Logger
import app.main2.WarningDialogFragment
import app.mvp.MvpActivity
import app.mvp.base.ActionView
import app.progressdialog.ProgressDialogFragment
import app.ui.callback.PermissionResultListener
import app.ui.callback.Validatable
import app.util.MessageUtils
import com.google.android.material.snackbar.Snackbar
import com.daltario.android.App
import com.daltario.android.presentation.auth.AuthActivity
import com.daltario.android.presentation.auth.AuthFlow
import com.daltario.android.presentation.pin_code_lock.PinLockActivity
import com.selfwork.android.R
import menu.info.InfoDialog

abstract class BaseActivity : MvpActivity(), ActionView {

    @LayoutRes
    abstract fun getLayoutResId(): Int

    abstract fun initViews(savedInstanceState: Bundle?)

    /**
     * Progress dialog last shown by showLockDialog; the reference is kept after dismissal, so a
     * later dismiss reaches the same instance again and any error is caught.
     */
    private var lockDialog: ProgressDialogFragment? = null

    /**
     * Subclasses return false to skip the PIN check in onResume; the timestamps are still updated.
     */
    protected open fun isLockEnabled() = true

    /**
     * popBackStack only queues a pop, so the count is read once and one pop is queued per entry;
     * with three entries, three pops run later and the stack ends empty.
     */
    fun clearBackStack() {
        for (i in 0 until supportFragmentManager.backStackEntryCount) {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Reversing puts the most recently added fragment first; a visible Validatable reporting true
     * skips super.onBackPressed, and BaseFragment reports false unless overridden.
     */
    override fun onBackPressed() {
        // The topmost visible fragment may consume the back press itself.
        supportFragmentManager.fragments.reversed().firstOrNull { it.isVisible && it is Validatable && it.isEnabled() }
            ?: super.onBackPressed()
    }

    override fun setLoading(loading: Boolean) {
        if (loading) showLockDialog() else dismissLockDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set before initViews so subclasses can look up their views there.
        setContentView(getLayoutResId())
        initViews(savedInstanceState)
        KeyboardUtils.installHideKeyboard(this)
        KeyboardUtils.observeKeyboard(
            this
        ) { KeyboardUtils.clearFocus(this) }
    }

    /**
     * Opens the login flow as a new task and clears the current one, so back cannot return here.
     */
    override fun hideProgress() {
        startActivity(
            AuthActivity.createIntent(this, AuthFlow.LOGIN)
                .addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                )
        )
    }

    override fun onPause() {
        super.onPause()
        App.startTimeMillis = System.currentTimeMillis()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow goes through the same fragment check as the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Ask for the PIN again when the app was away for more than 10 seconds.
        if (isLockEnabled() && System.currentTimeMillis() - App.startTimeMillis > 10000) {
            startPinLock()
        }
        // Restamped on every resume, so the next check measures from now.
        App.startTimeMillis = System.currentTimeMillis()
    }

    open fun dismissLockDialog() {
        try {
            lockDialog?.dismiss()
        } catch (e: Exception) {
            Logger.logError(e)
            e.printStackTrace()
        }
    }

    protected open fun startPinLock(requestCode: Int = 0) {
        startActivityForResult(PinLockActivity.createIntent(this), requestCode)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // BaseFragment implements this listener and passes the call on to its own children.
        supportFragmentManager.fragments.reversed()
            .firstOrNull { it.isVisible && it is PermissionResultListener }
            ?.let { (it as PermissionResultListener).onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    override fun showMessageRes(messageRes: Int) {
        Toast.makeText(this, messageRes, Toast.LENGTH_LONG).show()
    }

    override fun showTitle(titleRes: Int) = MessageUtils.showMessage(this, titleRes)

    override fun showDialog(titleRes: Int, messageRes: Int) =
        WarningDialogFragment.newInstance(titleRes, messageRes).show(supportFragmentManager, "warning_info")

    override fun showRange(startKey: Int, endKey: Int) = InfoDialog.newInstance(startKey, endKey).show(supportFragmentManager, "info")

    open fun replaceFragment(
        fragment: Fragment,
        addToBackStack: Boolean = true,
        tag: String? = null,
        @IdRes containerId: Int = R.id.fragmentContainer
    ) {
        // commit runs the change later on the main thread and throws if the activity has already
        // saved its state; the four idle animations cover enter, exit, pop enter and pop exit.
        supportFragmentManager
            .beginTransaction()
            .setReorderingAllowed(true)
            .setCustomAnimations(
                R.anim.idle,
                R.anim.idle,
                R.anim.idle,
                R.anim.idle
            )
            .replace(
                containerId, fragment
            ).also {
            // tag names the back stack entry, not the fragment; without a back stack entry, back
            // does not restore the replaced fragment.
            if (addToBackStack) it.addToBackStack(tag)
        }
            .commit()
    }

    override fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Shows a no-connection snackbar whose action opens wireless settings.
     */
    override fun dismiss() {
        val snackbar = Snackbar.make(
            window.decorView.findViewById(android.R.id.content),
            R.string.msg_error_no_internet_connection, Snackbar.LENGTH_LONG
        )
            .setAction(R.string.settings) { openInternetSettingsScreen() }
        snackbar.show()
    }

    private fun openInternetSettingsScreen() = startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))

    open fun showLockDialog() {
        // Each call dismisses the dialog it showed before and shows a new one, so a second call
        // before the first dismiss has run adds no fragment twice. Errors from show() or
        // dismiss() are logged instead of thrown, so setLoading does not crash the caller.
        try {
            lockDialog?.dismiss()
            lockDialog = ProgressDialogFragment()
            lockDialog?.show(supportFragmentManager, null)
        } catch (e: Exception) {
            Logger.logError(e)
            e.printStackTrace()
        }
    }

    override fun showError(msg: String) {
        MessageUtils.showError(this, msg)
    }

    companion object
}
