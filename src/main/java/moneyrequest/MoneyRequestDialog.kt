/*
 * Bottom sheet that shows one money request. newInstance stores the id in the arguments, and
 * createPresenter reads it back to build MoneyRequestPresenter, which then calls showRequest.
 * showRequest fills in the comment and date, then binds the status, type icon and sending info.
 * The paid and unpaid states differ only in labels, colours and whether the payment link is shown.
 * A link click goes back to the presenter, which calls openLink.
 */
package moneyrequest

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Html
import androidx.core.content.ContextCompat
import app.common.IntentUtils
import app.common.formatDateTimeWithYear
import app.common.formatFloatDotted
import app.common.formatInt
import androidx.core.content.ContextCompat.getColor
import app.common.hide
import app.common.show
import app.presentation.sheet.BaseBottomSheetFragment
import com.daltario.android.model.db.MoneyRequestRealm
import com.selfwork.android.R
import kotlinx.android.synthetic.main.dialog_request.*
import java.util.Date
import kotlin.math.floor
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class MoneyRequestDialog :
    BaseBottomSheetFragment(),
    MoneyRequestView {

    @InjectPresenter
    lateinit var presenter: MoneyRequestPresenter

    companion object Factory {
        fun newInstance(requestId: Long): MoneyRequestDialog {
            val dialog = MoneyRequestDialog()
            val bundle = Bundle()
            // This key must match the "request_id" key that createPresenter reads.
            bundle.putLong("request_id", requestId)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_request

    @ProvidePresenter
    fun createPresenter() = MoneyRequestPresenter(arguments?.getLong("request_id") ?: 0L)

    override fun setupViews(savedInstanceState: Bundle?) {
        closeButton.setOnClickListener { dismiss() }
        // The click goes through the presenter, which calls openLink only when the stored request
        // has a payItLink.
        tvLink.setOnClickListener {
            presenter.openPaymentLink()
        }
    }

    override fun showRequest(request: MoneyRequestRealm) {
        commentary.text = request.commentary
        // A null dateAdd is shown as epoch time 0.
        createdDate.text = Date(request.dateAdd ?: 0L).formatDateTimeWithYear()

        bindStatus(request)
        bindRequestType(request)
        bindSendingInfo(request)
    }

    override fun openLink(link: String) {
        IntentUtils.openLink(link, requireActivity())
    }

    private fun bindStatus(request: MoneyRequestRealm) {
        // Only whether datePayment is set decides between the paid and unpaid states.
        if (request.datePayment != null) {
            bindPaidState(request)
        } else {
            bindUnpaidState(request)
        }
    }

    private fun bindPaidState(request: MoneyRequestRealm) {

        // sum is split into whole units and hundredths. For example, 12345 gives 123.45, floor
        // turns that into 123 for amount, and 12345 % 100 = 45 is passed to formatFloatDotted for
        // the kopecks part.
        val sum: Double = request.sum / 100.0
        val sumKopecks: String = (request.sum % 100).toFloat().formatFloatDotted()

        amount.text = floor(sum).toInt().formatInt().toString()
        amountKopecks.text = ",$sumKopecks ₽"

        status.setText(R.string.wallet_label_paid)
        statusDate.text = getString(R.string.wallet_request_sending_date_time)

        status.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.amount_plus_10))
        status.setTextColor(ContextCompat.getColor(requireContext(), R.color.amount_plus))
        amount.setTextColor(getColor(requireContext(), R.color.amount_plus))
        amountKopecks.setTextColor(getColor(requireContext(), R.color.amount_plus))

        // The paid state hides the link and the unpaid state shows it, so each branch sets the
        // link's visibility itself.
        tvLink.hide()
    }

    private fun bindUnpaidState(request: MoneyRequestRealm) {

        val sum: Double = request.sum / 100.0
        val sumKopecks: String = (request.sum % 100).toFloat().formatFloatDotted()

        amount.text = floor(sum).toInt().formatInt().toString()
        amountKopecks.text = ",${sumKopecks} ₽"

        status.setText(R.string.wallet_label_not_paid)
        statusDate.text = getString(R.string.wallet_request_data_time)

        status.backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.amount_minus_10
                )
            )
        status.setTextColor(ContextCompat.getColor(requireContext(), R.color.amount_minus))
        // Unlike the paid state, the amounts here use a neutral colour, and only the status uses
        // amount_minus.
        amount.setTextColor(getColor(requireContext(), R.color.element_quaternary))
        amountKopecks.setTextColor(getColor(requireContext(), R.color.element_quaternary))

        tvLink.show()
    }

    private fun bindRequestType(request: MoneyRequestRealm) {
        // Any other type matches no branch and leaves both icons as they were.
        when (request.type) {
            "MONEY_REQUEST" -> showMoneyRequestIcon()
            "INVOICE" -> showInvoiceIcon()
        }
    }

    private fun showInvoiceIcon() {
        ivIconInvoice.show()
        ivIconMoneyRequest.hide()
    }

    private fun showMoneyRequestIcon() {
        ivIconInvoice.hide()
        ivIconMoneyRequest.show()
    }

    private fun bindSendingInfo(request: MoneyRequestRealm) {
        // Only a null email selects the link label, so an empty email string still gets the email
        // label.
        val hasNoEmail = request.email == null
        sendingType.setText(
            if (hasNoEmail) {
                R.string.request_money_sending_type_link
            } else {
                R.string.request_money_sending_type_email
            }
        )

        // The link text is set in both states, and only its visibility depends on payment.
        tvLink.text = Html.fromHtml(
            getString(R.string.request_money_link_format, request.payItLink)
        )
    }
}
