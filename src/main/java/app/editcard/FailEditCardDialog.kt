/*
 * Bottom sheet shown when a card edit fails. Its confirm button only closes it, and its
 * description embeds a tappable support phrase that opens a screen through ScreenNavigator and
 * then closes the sheet.
 */
package app.editcard

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.config.ViewIds
import app.model.theme.ScreenNavigator
import app.presentation.sheet.BaseBottomSheetFragment
import app.text.setClickableSpan
import com.selfwork.android.R

class FailEditCardDialog : BaseBottomSheetFragment() {

    private val layoutId = R.layout.dialog_fail_edit_card

    override fun getLayoutId(): Int = layoutId

    override fun setupViews(savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(ViewIds.confirmButton).setOnClickListener { dismiss() }

        setupSupportText()
    }

    /**
     * Reads the activity for navigation before dismissing the sheet.
     */
    private fun openSupport() {
        ScreenNavigator.openScreen(requireActivity())
        dismiss()
    }

    private fun setupSupportText() {
        val support = getString(R.string.edit_card_support)

        // The span covers only the first place the support phrase appears in the formatted text.
        // For example, a 7-character phrase starting at index 20 gives the range 20 to 27.
        val string = getString(R.string.edit_card_title_fail_desc, support)
        val startIndex = string.indexOf(support)
        val endIndex = startIndex + support.length
        val description = requireView().findViewById<TextView>(ViewIds.descriptionText)
        SpannableString(string).apply {
            setClickableSpan(
                ContextCompat.getColor(requireContext(), R.color.element_primary),
                true,
                startIndex,
                endIndex
            ) {
                openSupport()
            }
            description.text = this
        }
        // Without LinkMovementMethod the TextView would not pass taps to the clickable span, so
        // the phrase would be styled but inert.
        requireView().findViewById<TextView>(ViewIds.descriptionText).movementMethod = LinkMovementMethod.getInstance()
    }
}
