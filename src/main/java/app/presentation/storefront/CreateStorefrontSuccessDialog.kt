package app.presentation.storefront

import android.os.Bundle
import android.widget.Button
import app.config.ViewIds
import app.presentation.sheet.BaseBottomSheetFragment
import com.daltario.android.presentation.cashbox.main.MainCashboxFragment
import com.selfwork.android.R

/**
 * The button calls onAddCashbox only when the parent is a MainCashboxFragment. dismiss() runs either
 * way.
 */
class CreateStorefrontSuccessDialog: BaseBottomSheetFragment() {

    private val layoutId = R.layout.dialog_success_create_storefront
    override fun getLayoutId() = layoutId

    override fun setupViews(savedInstanceState: Bundle?) {
        //main layout
        requireView().findViewById<Button>(ViewIds.primaryButton).setOnClickListener {
            (parentFragment as? MainCashboxFragment)?.onAddCashbox()
            dismiss()
        }
    }
}
