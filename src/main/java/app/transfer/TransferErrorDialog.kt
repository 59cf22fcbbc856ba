/*
 * Shows a bottom-sheet transfer error in one of two variants, chosen by an action string, and
 * reports the user's choice to a listener. newInstance packs the action, an amount and the
 * listener into the arguments bundle. setupViews reads them back, fills the texts, then wires the
 * buttons. A button click calls the matching listener method and clears the listener before
 * dismissing, so the onCancel in onDismiss fires only when the sheet closes without a button.
 */
package app.transfer

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.config.ViewIds
import app.presentation.sheet.BaseBottomSheetFragment
import com.selfwork.android.R
import java.io.Serializable

class TransferErrorDialog : BaseBottomSheetFragment() {

    /**
     * Serializable so that the listener can be stored in the arguments bundle with
     * putSerializable.
     */
    interface Listener : Serializable {
        fun onConfirm()
        fun onCancel()
    }

    override fun getLayoutId(): Int = R.layout.dialog_transfer_error

    /**
     * Placeholders only; setupViews overwrites both from the arguments before any text is set.
     */
    private var action = ""
    private var info = ""
    private var listener: Listener? = null

    override fun setupViews(savedInstanceState: Bundle?) {
        // Missing arguments become the string "null"
        action = arguments?.getString(ACTION_KEY).toString()
        // A missing entry gives null, and then no listener method is ever called.
        listener = arguments?.getSerializable(LISTENER_KEY) as Listener?
        info = arguments?.getString(INFO_KEY).toString()

        updateContent()
        bindButtons()
    }

    /**
     * This also runs after a button click, which is why the click handlers clear the listener
     * first.
     */
    override fun onDismiss(dialog: DialogInterface) {
        listener?.onCancel()
        super.onDismiss(dialog)
    }

    private fun bindButtons() {
        requireView().findViewById<Button>(ViewIds.confirmButton).setOnClickListener { onConfirmClick(it) }
        requireView().findViewById<Button>(ViewIds.cancelButton).setOnClickListener { onCancelClick(it) }
    }

    private fun onConfirmClick(view: View) {
        listener?.onConfirm()
        // Cleared so that the onDismiss which follows dismiss() does not also call onCancel.
        listener = null
        dismiss()
    }

    private fun onCancelClick(view: View) {
        listener?.onCancel()
        listener = null
        dismiss()
    }

    private fun updateContent() {
        // Any other action, including "null" from a missing argument, leaves the layout's own
        // texts in place.
        when (action) {
            "operation.large.sum" -> {
                requireView().findViewById<TextView>(ViewIds.titleText).text = requireContext().getString(R.string.transfer_error_large_sum_title)
                // The info argument, which is the amount given to newInstance, is formatted into
                // the message.
                requireView().findViewById<TextView>(ViewIds.messageText).text = requireContext().getString(R.string.transfer_error_large_sum_message, info)
                requireView().findViewById<Button>(ViewIds.confirmButton).text = requireContext().getString(R.string.transfer_error_large_sum_confirm)
                requireView().findViewById<Button>(ViewIds.cancelButton).text = requireContext().getString(R.string.transfer_error_large_sum_cancel)
            }
            "operation.duplicate" -> {
                requireView().findViewById<TextView>(ViewIds.titleText).text = requireContext().getString(R.string.transfer_error_duplicate_title)
                requireView().findViewById<TextView>(ViewIds.messageText).text = requireContext().getString(R.string.transfer_error_duplicate_message)
                requireView().findViewById<Button>(ViewIds.confirmButton).text = requireContext().getString(R.string.transfer_error_duplicate_confirm)
                requireView().findViewById<Button>(ViewIds.cancelButton).text = requireContext().getString(R.string.transfer_error_duplicate_cancel)
            }
        }
    }

    /**
     * Named FACTORY, but it is still called as TransferErrorDialog.newInstance.
     */
    companion object FACTORY {
        fun newInstance(action: String, amount: String, listener: Listener): TransferErrorDialog {
            return TransferErrorDialog().apply {
                arguments = Bundle().apply {
                    putString(ACTION_KEY, action)
                    putString(INFO_KEY, amount)
                    putSerializable(LISTENER_KEY, listener)
                }
            }
        }
    }
}

/**
 * newInstance and setupViews share these keys, so a renamed key must match on both sides.
 */
private const val ACTION_KEY = "action"
private const val INFO_KEY = "info"
private const val LISTENER_KEY = "listener"
