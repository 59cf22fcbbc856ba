/*
 * Shows a bottom-sheet warning whose title and body come from string resource ids that newInstance
 * puts in the arguments. setupViews makes the close button dismiss the sheet and then binds both
 * texts, so the view must already exist when it runs.
 */
package app.main2

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import app.config.ViewIds
import app.presentation.sheet.BaseBottomSheetFragment
import com.selfwork.android.R

class WarningDialogFragment: BaseBottomSheetFragment(), WarningDialogView {

    lateinit var presenter: WarningDialogPresenter

    override fun getLayoutId() = R.layout.dialog_warning

    override fun setupViews(savedInstanceState: Bundle?) {
        view!!.findViewById<Button>(ViewIds.closeButton).setOnClickListener {
            dismiss()
        }
        bindTexts()
    }

    private fun bindTexts(){
        view!!.findViewById<TextView>(ViewIds.titleText)
            .text = getString(arguments?.getInt("TITLE") ?: -1)
        view!!.findViewById<TextView>(ViewIds.contentText)
            .text = getString(arguments?.getInt("CONTENT") ?: -1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The keys written here must match the ones bindTexts reads.
         */
        fun newInstance(titleRes: Int, contentRes: Int): WarningDialogFragment {
            return WarningDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("TITLE", titleRes)
                    putInt("CONTENT", contentRes)
                }
            }
        }
    }
}
