/*
 * Bottom sheet that shows a fixed layout, closes on its button, and clips the image to its view
 * outline. The setup is the same as in the other dialogs, apart from the layout.
 */
package app.dialog

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import app.config.ViewIds
import app.presentation.sheet.BaseBottomSheetFragment
import com.selfwork.android.R

class KopimCommerceDialog : BaseBottomSheetFragment() {
    private val layoutId = R.layout.dialog_kopim_commerce
    override fun getLayoutId(): Int = layoutId

    override fun setupViews(savedInstanceState: Bundle?) {
        // Dismissal is the only action. The sheet passes no result back.
        requireView().findViewById<Button>(ViewIds.btnClose).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<ImageView>(ViewIds.ivImage).clipToOutline = true
    }
}
