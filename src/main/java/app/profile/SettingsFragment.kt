/*
 * Shows the settings menu screen and forwards every tap and switch change to SettingsPresenter,
 * which calls back through SettingsView to set switch states, the login number and the log item's
 * visibility. The host's header, panels and navigation are reached through the nullable
 * menuRouter, so each call is skipped when no router is attached. Views are looked up with
 * requireView on each use, so these methods must run only while the view exists. Sending the log
 * file scans it with the media scanner, then offers a share chooser for a FileProvider URI.
 */
package app.profile

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.view.children
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.common.applyMask
import app.common.setVisibilityAnimated
import app.menu.BaseMenuFragment
import com.selfwork.android.R
import java.io.File
import javax.inject.Inject
import app.logging.Logger
import storage.StoragePaths

class SettingsFragment : BaseMenuFragment(), SettingsView {

    @Inject
    lateinit var presenter: SettingsPresenter
    override fun getLayoutResId(): Int = R.layout.fragment_menu_settings

    /**
     * This prepares the host chrome for this screen, then fades the sliding items in one after
     * another.
     */
    override fun onViewsReady() {
        menuRouter?.expandHeader()
        menuRouter?.hideHeaderIcon()
        menuRouter?.showMenuPanel()
        menuRouter?.showSlidingPanel()
        menuRouter?.setTitle2(getString(R.string.menu_title_settings))
        requireView().findViewById<LinearLayout>(R.id.slidingContainer).children.fadeInSequence(duration = 400L)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        requireView().findViewById<ConstraintLayout>(R.id.itemBack).setOnClickListener { presenter.onBackClick() }

        val loginNumber = requireView().findViewById<EditText>(R.id.tvPhone)
        loginNumber.applyMask("+7 (9[00]) [000]-[00]-[00]")

        requireView().findViewById<ConstraintLayout>(R.id.itemAbout).setOnClickListener { presenter.onAboutClick() }
        requireView().findViewById<ConstraintLayout>(R.id.itemHelp).setOnClickListener { presenter.onHelpClick() }
        // The label is updated here before the presenter is told, so the text tracks the switch
        // even if the presenter call does nothing visible.
        requireView().findViewById<Switch>(R.id.switchPush).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                requireView().findViewById<TextView>(R.id.tvPushState).text = getString(R.string.settings_label_enabled)
            } else {
                requireView().findViewById<TextView>(R.id.tvPushState).text = getString(R.string.settings_label_disabled)
            }
            presenter.setPushEnabled(isChecked)
        }
        requireView().findViewById<Switch>(R.id.switchTheme).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                requireView().findViewById<TextView>(R.id.tvThemeState).text =
                    getString(R.string.settings_label_theme_dark)
            } else {
                requireView().findViewById<TextView>(R.id.tvThemeState).text =
                    getString(R.string.settings_label_theme_light)
            }
            presenter.setDarkTheme(isChecked)
        }

        requireView().findViewById<ConstraintLayout>(R.id.itemSendFileLog).setOnClickListener { presenter.onLogsClick() }
        requireView().findViewById<LinearLayout>(R.id.itemPrivacy).setOnClickListener { presenter.onPrivacyClick() }
    }

    override fun goBack() {
        menuRouter?.goBack()
    }

    /**
     * Setting isChecked from code fires the listener from initViews when the state actually
     * changes, so the presenter's setDarkTheme runs again with the same value. The label is still
     * set here so it is right even when the state does not change.
     */
    override fun setDarkThemeChecked(isChecked: Boolean) {
        requireView().findViewById<Switch>(R.id.switchTheme).isChecked = isChecked
        if (isChecked) {
            requireView().findViewById<TextView>(R.id.tvThemeState).text =
                getString(R.string.settings_label_theme_dark)
        } else {
            requireView().findViewById<TextView>(R.id.tvThemeState).text =
                getString(R.string.settings_label_theme_light)
        }
    }

    override fun setSendLogVisible(visible: Boolean) {
        requireView().findViewById<ConstraintLayout>(R.id.itemSendFileLog).setVisibilityAnimated(visible)
    }

    override fun showHelp() {
        menuRouter?.showHelp()
    }

    override fun showLoginNumber(phoneNumber: String) {
        requireView().findViewById<EditText>(R.id.tvPhone).setText(phoneNumber)
    }

    /**
     * The callback runs after the scan of StoragePaths.filePath finishes. It wraps the scanned
     * path in a content URI from FileProvider, whose authority string must match a provider
     * declared for the app. getUriForFile throws if the path lies outside that provider's
     * configured paths.
     */
    override fun scanLogFile() {
        MediaScannerConnection.scanFile(
            context,
            arrayOf(StoragePaths.filePath),
            null
        ) { path, uri ->
            Logger.log("ExternalStorage Scanned $path:")
            Logger.log("ExternalStorage -> uri=$uri")
            val uriPath: Uri =
                FileProvider.getUriForFile(
                    requireContext(),
                    "com.selfwork.android.provider",
                    File(path)
                )
            val intent = Intent(Intent.ACTION_SEND)
            // This MIME type goes with the EXTRA_STREAM attachment. Wrapping the intent in
            // createChooser makes the user pick the app each time.
            intent.type = "vnd.android.cursor.dir/email"
            intent.putExtra(Intent.EXTRA_STREAM, uriPath)
            requireActivity().startActivity(
                Intent.createChooser(
                    intent,
                    requireContext().getString(R.string.label_send_log_file)
                )
            )
        }
    }

    /**
     * Feedback requests open the privacy screen through the router.
     */
    override fun openFeedback() {
        menuRouter?.openPrivacy()
    }

    override fun openAbout() {
        menuRouter?.openAbout()
    }

    /**
     * As with the theme switch, a programmatic change here fires the listener and calls
     * setPushEnabled with the same value.
     */
    override fun setPushChecked(isChecked: Boolean) {
        requireView().findViewById<Switch>(R.id.switchPush).isChecked = isChecked
        if (isChecked) {
            requireView().findViewById<TextView>(R.id.tvPushState).text = getString(R.string.settings_label_enabled)
        } else {
            requireView().findViewById<TextView>(R.id.tvPushState).text = getString(R.string.settings_label_disabled)
        }
    }

    /**
     * The panel is hidden and the items faded out while the view still exists, because requireView
     * would throw after it is destroyed.
     */
    override fun onBeforeDestroyView() {
        menuRouter?.hideSlidingPanel()
        requireView().findViewById<LinearLayout>(R.id.slidingContainer).children.animateStaggeredFadeOut()
    }

}
