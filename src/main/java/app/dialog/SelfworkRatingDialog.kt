/*
 * Bottom sheet for the rating layout. Its only wiring is a close button that dismisses it, and no
 * image clipping is applied.
 */
package app.dialog

import android.os.Bundle
import android.widget.Button
import app.config.ViewIds
import app.presentation.sheet.BaseBottomSheetFragment
import com.selfwork.android.R

class SelfworkRatingDialog : BaseBottomSheetFragment() {
    private val layoutId = R.layout.dialog_selfwork_rating
    override fun getLayoutId(): Int = layoutId

    override fun setupViews(savedInstanceState: Bundle?) {
        // Close dismisses the sheet without passing any result back.
        requireView().findViewById<Button>(ViewIds.btnClose).setOnClickListener {
            dismiss()
        }
    }
}
