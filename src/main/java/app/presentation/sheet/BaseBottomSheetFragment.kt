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
import app.ui.callback.PermissionResultListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.daltario.android.presentation.auth.AuthActivity
import com.daltario.android.presentation.auth.AuthFlow
import com.selfwork.android.R
import dialog.BaseDialogFragment
import app.mvp.base.ActionView
import ui.MessageUtils

/**
 * Subclasses supply a layout id and wire their views in setupViews. Permission results are
 * accepted here but ignored.
 */
abstract class BaseBottomSheetFragment: BaseDialogFragment(), ActionView, PermissionResultListener {
    abstract fun getLayoutId(): Int
    abstract fun setupViews(savedInstanceState: Bundle?)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs after super.onViewCreated, so subclasses can call requireView() inside
        // it.
        setupViews(savedInstanceState)
    }

    /**
     * The error, toast and snackbar are each skipped without notice when a8() returns null.
     */
    override fun showError(error: String) {
        a8()?.let {
            MessageUtils.showErrorMessage(it, error)
        }
    }

    @SuppressLint("RestrictedApi")
    override fun Xa(dialog: Dialog, style: Int) {
        // Open the sheet fully expanded and skip the collapsed state
        dialog.setOnShowListener {
            val bottomSheetDialog = dialog
            val parentLayout =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            val behaviour = BottomSheetBehavior.f0(parentLayout)
            behaviour.F0(BottomSheetBehavior.STATE_EXPANDED)
            behaviour.E0(true)
        }
        super.Xa(dialog, style)
    }

    override fun showToast(text: String) {
        a8()?.let {
            Toast.makeText(it, text, Toast.LENGTH_LONG).show()
        }
    }

    override fun showNoInternetConnectionError() {
        // The !! on the next line depends on this early return.
        a8()?: return
        Snackbar.Z(a8()!!.window.decorView.findViewById(android.R.id.content), R.string.msg_error_no_internet_connection, Snackbar.LENGTH_LONG)
            .c0(R.string.settings) {
                openWirelessSettings()
            }.P()
    }

    override fun n9(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the container only supplies layout params and the parent
        // attaches the view itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun Qa(savedInstanceState: Bundle?): Dialog {
        super.Qa(savedInstanceState)
        // The result of super.Qa is discarded and a BottomSheetDialog is returned in its place.
        return BottomSheetDialog(ka(), Pa())
    }

    /**
     * The loading indicator is shown only when the host is a BaseActivity. Other hosts get none.
     */
    override fun showLoading(loading: Boolean) {
        (a8() as? BaseActivity)?.setLoading(loading)
    }

    override fun openAuthFlow() {
        // NEW_TASK with CLEAR_TASK empties the current task, so the login screen becomes its only
        // root and Back cannot return here.
        Ea(AuthActivity.newIntent(ka(), AuthFlow.LOGIN).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }

    private fun openWirelessSettings() {
        Ea(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    }
}
