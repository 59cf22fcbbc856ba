/*
 * Bottom sheet that asks the user to confirm rejecting a partnership request. newInstance stores
 * the request id and the partner name in the arguments. setupViews shows the name and takes the
 * parent fragment as RejectListener if it implements that interface. Confirming passes the id to
 * that listener and dismisses; cancelling only dismisses.
 */
package app.partnership4

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.config.ViewIds
import app.presentation.sheet.BaseBottomSheetFragment
import com.selfwork.android.R

class RejectDialogFragment : BaseBottomSheetFragment() {

    interface RejectListener {
        fun onRejectRequested(id: Long)
    }

    private var listener: RejectListener? = null

    private val layoutResId = R.layout.dialog_reject_partnership
    override fun getLayoutId(): Int {
        return layoutResId
    }

    override fun setupViews(state: Bundle?) {
        // If the parent does not implement the listener, confirming still dismisses but reports
        // nothing.
        if (parentFragment is RejectListener) {
            listener = (parentFragment as RejectListener)
        }
        requireView().findViewById<Button>(ViewIds.confirmButton).setOnClickListener(::onConfirmClicked)
        requireView().findViewById<Button>(ViewIds.cancelButton).setOnClickListener(::onCancelClicked)
        showDescription(arguments?.getString("key_name", ""))
    }

    private fun onConfirmClicked(v: View) {
        onConfirmReject()
    }

    private fun onCancelClicked(v: View) {
        dismiss()
    }

    private fun showDescription(name: String?) {
        val string = getString(R.string.partnership_reject_description, name.toString())
        requireView().findViewById<TextView>(ViewIds.description).text = string
    }

    private fun onConfirmReject() {
        arguments?.let {
            // With no arguments the listener is skipped, and a missing id reads as 0.
            val requestId = it.getLong("key_request", 0)
            listener?.onRejectRequested(requestId)
        }
        dismiss()
    }

    companion object Factory {
        /**
         * The keys written here must match the ones read in setupViews and onConfirmReject.
         */
        fun newInstance(name: String, id: Long): RejectDialogFragment {
            val fragment = RejectDialogFragment()
            val args = Bundle()
            args.putLong("key_request", id)
            args.putString("key_name", name)
            fragment.arguments = args
            return fragment
        }
    }
}
