/*
 * Shows a sent money request and forwards its buttons to InvoiceSentPresenter, which calls back
 * through InvoiceSentView. newInstance stores the invoice in the arguments under "invoice", and
 * createPresenter reads it back under the same key, so the two keys must stay equal. initViews
 * wires the close, send-link and history clicks to the presenter and the info links to their title
 * and content strings. onViewsReady fades the sliding container's children in, and
 * onBeforeDestroyView fades them out.
 */
package app.invoice2

import android.app.ActivityOptions
import android.os.Bundle
import android.view.View
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.common.IntentUtils
import app.common.formatWithCurrency
import app.common.formatWith
import app.common.invisible
import app.common.show
import app.invoice.BaseInvoiceFragment
import com.daltario.android.model.InvoiceDto
import com.daltario.android.presentation.history.SZHistoryWrapperActivity
import com.selfwork.android.R
import kotlinx.android.synthetic.main.fragment_invoice_sent.*
import androidx.core.view.children

class InvoiceSentFragment : BaseInvoiceFragment(), InvoiceSentView {

    lateinit var presenter: InvoiceSentPresenter

    override fun getLayoutResId() = R.layout.fragment_invoice_sent

    companion object {
        /**
         * Puts the invoice into the arguments bundle as a Serializable, where createPresenter
         * looks for it.
         */
        fun newInstance(invoice: InvoiceDto): InvoiceSentFragment {

            val args = Bundle()

            args.putSerializable("invoice", invoice)

            val frc = InvoiceSentFragment()
            frc.arguments = args

            return frc
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        btnClose.setOnClickListener { onCloseClick(it) }
        btnSendLink.setOnClickListener { onSendLinkClick(it) }
        linkHistory.setOnClickListener { onHistoryClick(it) }

        setOnClickWithArgs(linkHowItWorks, R.string.link_request_money_how_it_works_title, R.string.link_request_money_how_it_works_content)
        setOnClickWithArgs(linkRequests, R.string.link_request_money_request_title, R.string.link_request_money_requests_content)
        setOnClickWithArgs(linkPaidRequest, R.string.link_request_money_request_paid_title, R.string.link_request_money_request_paid_content)
        setOnClickWithArgs(linkCommissionLimits, R.string.link_request_money_commission_and_limits_title, R.string.link_request_money_commission_and_limits_content)
    }

    override fun onViewsReady() {
        super.onViewsReady()
        slidingContainer.children.fadeInSequence(duration = 300)
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        slidingContainer.children.fadeOutSequence()
    }

    /**
     * A missing argument, or one of another type, becomes null through as?, and the presenter then
     * shows nothing.
     */
    fun createPresenter() = InvoiceSentPresenter(arguments?.get("invoice") as? InvoiceDto)

    override fun showInvoice(invoice: InvoiceDto) {
        amount.text = formatWithCurrency(invoice.amount)
        purpose.text = invoice.purpose
        labelEmail.text = invoice.email
        date.text = invoice.date.formatWith()

        // Only the exact value "EMAIL" takes this branch, showing the address and hiding the link
        // button; any other value, null included, falls to the else branch, which hides the
        // address and offers the link instead.
        if (invoice.requestType == "EMAIL") {
            sendingType.setText(R.string.request_money_sending_type_email)
            labelEmail.show()
            btnSendLink.invisible()

        } else {
            sendingType.setText(R.string.request_money_sending_type_link)
            labelEmail.invisible()
            btnSendLink.show()
        }
    }

    override fun openLink(link: String) {
        IntentUtils.openLink(link, requireContext())
    }

    override fun close() {
        router?.goBack()
    }

    /**
     * The scene transition is built from the hosting activity, so requireActivity throws if the
     * fragment is detached.
     */
    override fun openHistory() {
        startActivity(
            SZHistoryWrapperActivity.buildIntent(requireContext()),
            ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle()
        )
    }

    private fun onCloseClick(v: View?) {
        presenter.onCloseClick()
    }

    private fun onSendLinkClick(v: View?) {
        presenter.onSendLinkClick()
    }

    private fun onHistoryClick(v: View?) {
        presenter.onHistoryClick()
    }
}
