package app.document.sms

import android.os.Bundle
import app.presentation.sheet.BaseBottomSheetFragment
import com.selfwork.android.R
import kotlinx.android.synthetic.main.dialog_reject_document.*

class RejectDocumentDialog : BaseBottomSheetFragment() {
    override fun getLayoutId(): Int = R.layout.dialog_reject_document

    interface Listener {
        fun onRejectConfirmed()
    }

    private var listener: Listener? = null

    override fun setupViews(savedInstanceState: Bundle?) {
        val parent = parentFragment
        // The listener is set only when parentFragment implements Listener; otherwise Reject just closes the
        // sheet.
        if (parent is Listener) {
            listener = parent
        }
        btnReject.setOnClickListener { confirmReject() }
        btnCancel.setOnClickListener { dismiss() }
    }

    private fun confirmReject() {
        // The listener is notified before dismiss() runs.
        listener?.onRejectConfirmed()
        dismiss()
    }
}
