/*
 * Bottom sheet that shows a tax summary: newInstance stores the tax DTO in the arguments, the Moxy
 * presenter is built from them, and the presenter hands the DTO back through showTaxes, which
 * fills four text views.
 */
package tax

import android.os.Bundle
import app.common.formatWithCurrency
import app.presentation.sheet.BaseBottomSheetFragment
import com.daltario.android.model.dto.CurrentTaxDto
import com.selfwork.android.R
import kotlinx.android.synthetic.main.dialog_details_taxes.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class TaxDetailsDialog : BaseBottomSheetFragment(),
    TaxDetailsView {

    companion object {
        fun newInstance(currentTax: CurrentTaxDto): TaxDetailsDialog {

            val dialog = TaxDetailsDialog()

            val args = Bundle()
            // This key must match the one createPresenter reads; a mismatch gives the presenter a
            // null DTO and the text views stay unfilled.
            args.putParcelable("tax_info", currentTax)
            dialog.arguments = args

            return dialog
        }
    }

    @InjectPresenter
    lateinit var presenter: TaxDetailsPresenter

    @ProvidePresenter
    fun createPresenter() =
        TaxDetailsPresenter(arguments?.getParcelable("tax_info"))

    override fun getLayoutId(): Int = R.layout.dialog_details_taxes

    override fun setupViews(savedInstanceState: Bundle?) {}

    // Amounts arrive in minor units and are shown in major units
    override fun showTaxes(currentTax: CurrentTaxDto) {
        // For example, an unpaidAmount of 12345 becomes 123.45 before formatting; the division is
        // done in Float.
        tv_first.text =
            ((currentTax.unpaidAmount).toFloat() / 100).formatWithCurrency()
        tv_second.text =
            ((currentTax.overpaymentAmount).toFloat() / 100).formatWithCurrency()
        tv_third.text =
            ((currentTax.debtAmount).toFloat() / 100).formatWithCurrency()
        tv_fourth.text =
            ((currentTax.penaltyAmount).toFloat() / 100).formatWithCurrency()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
