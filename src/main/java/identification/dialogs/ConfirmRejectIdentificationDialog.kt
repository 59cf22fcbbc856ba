/*
 * Bottom sheet asking the user to confirm turning down identification, which reports that choice
 * to its parent fragment.
 */
package identification.dialogs

import android.os.Bundle
import android.view.View
import app.presentation.sheet.BaseBottomSheetFragment
import com.selfwork.android.R
import kotlinx.android.synthetic.main.dialog_confirm_reject_identification.*

/**
 * Диалоговое окно, предлагающее подтвердить отказ от идентификации.
 */
class ConfirmRejectIdentificationDialog : BaseBottomSheetFragment() {

  private var listener: ConfirmRejectIdentificationListener? = null

  override fun getLayoutId() = R.layout.dialog_confirm_reject_identification

  override fun setupViews(savedInstanceState: Bundle?) {
    // Only a parent fragment that implements the listener is hooked up; without one, the reject
    // button has no effect.
    if (parentFragment is ConfirmRejectIdentificationListener) {
      listener = parentFragment as ConfirmRejectIdentificationListener
    }

    // btnClose only dismisses the sheet. btnReject calls onRejectConfirmed and does not dismiss
    // the sheet itself.
    btnClose.setOnClickListener { onRejectClicked(it) }
    btnReject.setOnClickListener { onCancelClicked(it) }
  }

  @Suppress("UNUSED_PARAMETER")
  private fun onRejectClicked(view: View) {
    dismiss()
  }

  @Suppress("UNUSED_PARAMETER")
  private fun onCancelClicked(view: View) {
    listener?.onRejectConfirmed()
  }

  interface ConfirmRejectIdentificationListener {

    fun onRejectConfirmed()
  }
}
