/*
 * Bottom sheet confirming a saved card edit. newInstance stores the company name in arguments, and
 * setupViews reads it back into the subtitle. The confirm button notifies a parent Listener before
 * dismissing.
 */
package app.editcard

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import app.config.ViewIds
import app.presentation.sheet.BaseBottomSheetFragment
import com.selfwork.android.R

class SuccessEditCardDialog : BaseBottomSheetFragment() {

    private var listener: Listener? = null

    private val layoutId = R.layout.dialog_success_edit_card

    interface Listener {
        fun onEditDone()
    }

    override fun getLayoutId(): Int = layoutId

    private fun showCompanyName(companyName: String?) {
        requireView().findViewById<TextView>(ViewIds.subtitleText).text =
            getString(R.string.edit_card_title_is_saved_desc, companyName.toString())
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // Only a parent fragment that implements Listener is notified. Shown from an activity or
        // another parent, confirm simply dismisses.
        if (parentFragment is Listener) {
            listener = parentFragment as Listener
        }
        requireView().findViewById<Button>(ViewIds.confirmButton).setOnClickListener {
            listener?.onEditDone()
            dismiss()
        }

        // Falls back to an empty string when the key is absent, but gives null when arguments
        // itself is null.
        val companyName = arguments?.getString(KEY_COMPANY_NAME, "")
        showCompanyName(companyName)
    }

    companion object {

        fun newInstance(companyName: String) = SuccessEditCardDialog().apply {
            arguments = Bundle().apply {
                putString(KEY_COMPANY_NAME, companyName)
            }
        }

        private const val KEY_COMPANY_NAME = "key_name"
    }
}
