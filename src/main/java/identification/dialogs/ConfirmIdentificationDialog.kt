/*
 * Bottom sheet asking the user to confirm their identity, which reports a tap on its confirm
 * button to the parent fragment.
 */
package identification.dialogs

import android.os.Bundle
import android.view.View
import app.presentation.sheet.BaseBottomSheetFragment
import com.selfwork.android.R
import kotlinx.android.synthetic.main.dialog_confirm_identification.*

/**
 * Диалоговое окно с подтверждением личности.
 */
class ConfirmIdentificationDialog : BaseBottomSheetFragment() {

  private var listener: ConfirmIdentificationListener? = null

  override fun getLayoutId() = R.layout.dialog_confirm_identification

  override fun setupViews(savedInstanceState: Bundle?) {
    // Only a parent fragment that implements the listener is used. Otherwise listener stays null
    // and the confirm tap does nothing.
    if (parentFragment is ConfirmIdentificationListener) {
      listener = parentFragment as ConfirmIdentificationListener
    }

    btnConfirm.setOnClickListener { onConfirmClicked(it) }
  }

  @Suppress("UNUSED_PARAMETER")
  private fun onConfirmClicked(view: View) {
    listener?.onConfirmIdentification()
  }

  interface ConfirmIdentificationListener {

    fun onConfirmIdentification()
  }
}
