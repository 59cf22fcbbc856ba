/*
 * Bottom sheet with two buttons wired to the parent fragment: the primary button calls
 * onAddCashbox and the secondary calls onAddCashboxAndRefresh. Each then closes the sheet.
 */
package app.presentation.storefront

import android.os.Bundle
import android.widget.Button
import app.config.ViewIds
import app.presentation.sheet.BaseBottomSheetFragment
import com.daltario.android.presentation.cashbox.main.MainCashboxFragment
import com.selfwork.android.R

/**
 * Both buttons reach the parent only when it is a MainCashboxFragment. dismiss() runs in every case.
 */
class CreateStorefrontErrorDialog: BaseBottomSheetFragment() {

    /**
     * Kept in a field so that getLayoutId returns it when the base class inflates the view in
     * onCreateView.
     */
    private val layoutId = R.layout.dialog_error_create_storefront
    override fun getLayoutId() = layoutId

    override fun setupViews(savedInstanceState: Bundle?) {
        //main layout
        requireView().findViewById<Button>(ViewIds.primaryButton).setOnClickListener {
            (parentFragment as? MainCashboxFragment)?.onAddCashbox()
            dismiss()
        }

        requireView().findViewById<Button>(ViewIds.secondaryButton).setOnClickListener {
            (parentFragment as? MainCashboxFragment)?.onAddCashboxAndRefresh()
            dismiss()
        }

    }
}
