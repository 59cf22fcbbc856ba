/*
 * Base for bottom-sheet dialog fragments in which subclasses supply only a layout id and a
 * setupViews hook. onCreateDialog builds a BottomSheetDialog and onCreateView inflates the
 * subclass layout. onViewCreated then calls setupViews, so subclasses can look up their views
 * through requireView(). The ActionView methods mostly pass messages, toasts and the loading state
 * to the host activity, and warning and info dialogs open as children of this sheet through
 * childFragmentManager.
 */
package app.presentation.sheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.base.BaseActivity
import app.main2.WarningDialogFragment
import app.ui.callback.PermissionResultListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.daltario.android.presentation.auth.AuthActivity
import com.daltario.android.presentation.auth.AuthFlow
import com.selfwork.android.R
import dialog.BaseDialogFragment
import app.mvp.base.ActionView
import menu.info.InfoDialog
import app.util.MessageUtils

abstract class BaseBottomSheetFragment: BaseDialogFragment(), ActionView, PermissionResultListener {
    /**
     * onCreateView reads this value, so it must be ready before the view is created; subclasses
     * keep it in a field set at construction.
     */
    abstract fun getLayoutId(): Int
    /**
     * Runs after inflation every time the view is created, with the same saved-state bundle given
     * to onViewCreated.
     */
    abstract fun setupViews(savedInstanceState: Bundle?)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is called after super, once the view exists, so requireView() inside setupViews
        // does not throw.
        setupViews(savedInstanceState)
    }

    /**
     * The error, toast and snackbar are each skipped without notice when there is no activity.
     */
    override fun showError(error: String) {
        activity?.let {
            MessageUtils.showError(it, error)
        }
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        // Open the sheet fully expanded and skip the collapsed state
        dialog.setOnShowListener {
            val bottomSheetDialog = dialog
            // The design_bottom_sheet id finds the sheet container inside the BottomSheetDialog
            // from onCreateDialog, which carries the BottomSheetBehavior that
            // BottomSheetBehavior.from looks up.
            val parentLayout =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            val behaviour = BottomSheetBehavior.from(parentLayout)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            behaviour.skipCollapsed = true
        }
        // The show listener is attached before super applies the dialog style, and it fires later,
        // when the dialog is first shown.
        super.setupDialog(dialog, style)
    }

    override fun showToast(text: String) {
        activity?.let {
            Toast.makeText(it, text, Toast.LENGTH_LONG).show()
        }
    }

    override fun showTitle(titleRes: Int) {
        activity?.let { MessageUtils.showMessage(it, titleRes) }
    }

    override fun showMessageRes(messageRes: Int) {
        activity?.let { Toast.makeText(it, messageRes, Toast.LENGTH_LONG).show() }
    }

    override fun showDialog(titleRes: Int, messageRes: Int) {
        // Showing through childFragmentManager ties the warning to this sheet's lifecycle; the
        // "warning_info" and "info" tags identify each child dialog in that manager.
        WarningDialogFragment.newInstance(titleRes, messageRes).show(childFragmentManager, "warning_info")
    }

    override fun showRange(startKey: Int, endKey: Int) {
        InfoDialog.newInstance(startKey, endKey).show(childFragmentManager, "info")
    }

    /**
     * ActionView's dismiss() is DialogFragment's here: it closes the sheet, as the subclasses call
     * it. This shows the no-internet snackbar instead.
     */
    fun showNoInternetConnectionError() {
        // This early return on a missing activity is what lets the activity!! on the next line run
        // without throwing.
        activity?: return
        // The snackbar is anchored to the host activity's content view rather than to this sheet's
        // own view, and its Settings action leads to openWirelessSettings.
        Snackbar.make(activity!!.window.decorView.findViewById(android.R.id.content), R.string.msg_error_no_internet_connection, Snackbar.LENGTH_LONG)
            .setAction(R.string.settings) {
                openWirelessSettings()
            }.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment system attaches the returned view itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // The result of super.onCreateDialog is discarded and a BottomSheetDialog is returned in its place.
        return BottomSheetDialog(requireContext(), theme)
    }

    /**
     * Loading is passed on only when the host is a BaseActivity; under any other host the call
     * does nothing.
     */
    override fun setLoading(loading: Boolean) {
        (activity as? BaseActivity)?.setLoading(loading)
    }

    override fun hideProgress() {
        startActivity(AuthActivity.createIntent(requireContext(), AuthFlow.LOGIN).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }

    private fun openWirelessSettings() {
        // Opens the system wireless settings screen; the only caller shown is the no-internet
        // snackbar action.
        startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    }
}
