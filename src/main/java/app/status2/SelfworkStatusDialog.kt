/*
 * Bottom sheet that shows one of two layouts, chosen by the employment flag its presenter pushes
 * through showEmployedState, and sends the user's actions back to that presenter. Tapping the
 * status text or the confirm button asks the presenter to confirm. The presenter answers by
 * calling openTaltaLia, which closes the sheet and starts the next activity, while the done button
 * only dismisses.
 */
package app.status2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.common.hide
import app.common.show
import app.config.ViewIds
import app.presentation.sheet.BaseBottomSheetFragment
import com.daltario.android.presentation.status_confirmation_lk.LKTaltaLiaActivity
import com.selfwork.android.R

class SelfworkStatusDialog : BaseBottomSheetFragment(), SelfworkStatusView {

    override fun getLayoutId() = R.layout.dialog_selfwork_status

    /**
     * Not set in this class; it must be assigned before any click handler runs, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: SelfworkStatusPresenter

    override fun setupViews(savedInstanceState: Bundle?) {
        val doneButton = requireView().findViewById<Button>(ViewIds.btnDone)
        doneButton.setOnClickListener { onDoneClicked(it) }
        val statusTextView = requireView().findViewById<TextView>(ViewIds.tvStatus)
        statusTextView.setOnClickListener { onStatusTextClicked(it) }
        val confirmStatusButton = requireView().findViewById<Button>(ViewIds.btnConfirmStatus)
        confirmStatusButton.setOnClickListener { onConfirmStatusClicked(it) }
    }

    /**
     * Hides all four views first, so a repeated call never leaves the other state's views visible.
     * For example, true shows only the status text and done button, and false shows only the
     * content block and confirm button.
     */
    override fun showEmployedState(isEmployed: Boolean) {
        val tvStatus = requireView().findViewById<TextView>(ViewIds.tvContentSelfwork)
        tvStatus.hide()
        val tvContent = requireView().findViewById<LinearLayout>(ViewIds.content)
        tvContent.hide()
        val btnOk = requireView().findViewById<Button>(ViewIds.btnDone)
        btnOk.hide()
        val btnConfirm = requireView().findViewById<Button>(ViewIds.btnConfirmStatus)
        btnConfirm.hide()
        if (isEmployed) {
            tvStatus.show()
            btnOk.show()
        } else {
            tvContent.show()
            btnConfirm.show()
        }
    }

    override fun openTaltaLia() {
        dismiss()
        startActivity(Intent(requireContext(), LKTaltaLiaActivity::class.java))
    }

    private fun onDoneClicked(view: View?) {
        dismiss()
    }

    private fun onStatusTextClicked(view: View?) {
        presenter.confirmStatus()
    }

    private fun onConfirmStatusClicked(view: View?) {
        presenter.confirmStatus()
    }
}
