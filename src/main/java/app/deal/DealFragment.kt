/*
 * Shows one deal's details, its customer block and a QR code of its link, and routes its buttons
 * to a DealPresenter. The presenter pushes the deal into showDeal and calls back into openReport,
 * openLink, deleteDeal and openIxmeNia. Deletion goes on to the host through the listener from
 * BaseFragment. newInstance writes the deal id and launched flag into the arguments, where
 * createPresenter and openReport read them back. A canceled deal is filled in normally first, then
 * struck through with its actions hidden.
 */
package app.deal

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.common.IntentUtils
import app.common.QrCodeBuilder
import app.common.capitalize
import app.common.formatGrouped
import app.common.formatTimeOnly
import app.common.formatWith
import app.common.hide
import app.common.showOrSetVisibility
import app.common.show
import app.common.strikeThrough
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel as QrErrorCorrection
import androidx.core.view.children
import com.daltario.android.model.db.DealRealm
import com.daltario.android.presentation.income_reg.IxmeNiaActivity
import com.daltario.android.presentation.reporting.ReportingWrapperActivity
import com.selfwork.android.R
import kotlinx.android.synthetic.main.fragment_deal.*
import java.sql.Time
import java.util.Date

class DealFragment : BaseFragment(), DealView {
    lateinit var presenter: DealPresenter

    override fun getLayoutResId(): Int = R.layout.fragment_deal

    override fun initViews(savedInstanceState: Bundle?) {
        // Each click only forwards to presenter, so it must be assigned before the first tap or
        // the lateinit access throws.
        btnSendDeal.setOnClickListener { presenter.onSendClick() }
        btnDeleteDeal.setOnClickListener { presenter.onDeleteClick() }
        linkSeeAllDeals.setOnClickListener { presenter.onReportClick() }
        linkRepeatOperation.setOnClickListener { presenter.onRepeatClick() }
    }

    @SuppressLint("SetTextI18n")
    override fun showDeal(deal: DealRealm) {
        tvInvoiceNumber.text = getString(R.string.deal_title_number, deal.id)
        // A null operationTime falls back to 0L, so the date and time show the epoch start instead
        // of failing.
        tvDate.text = Date(deal.operationTime ?: 0L).formatWith("dd.MM.yyyy")
        tvTime.text = Time(deal.operationTime ?: 0L).formatTimeOnly()
        // Null name parts become empty strings but the separating spaces stay, so a missing middle
        // name leaves a trailing space.
        tvName.text = "${deal.lastName?.capitalize().orEmpty()} ${deal.firstName?.capitalize().orEmpty()} ${deal.middleName?.capitalize().orEmpty()}"
        tvInnUser.text = getString(R.string.deal_inn_format, deal.inn)
        tvService.text = deal.serviceName
        // totalAmount is stored in hundredths, so 12345 becomes 123.45 before formatGrouped.
        tvServiceAmount.text = (deal.totalAmount / 100F).formatGrouped()
        tvTotalAmount.text = (deal.totalAmount / 100F).formatGrouped()
        tvCustomerInn.text = getString(R.string.deal_inn_format, deal.customerInn)
        tvCustomerName.text = deal.customerOrganization

        // Presence of organization and INN picks the status. Both present shows every customer
        // view with the entry status. Organization alone gives the company status. Neither gives
        // the fiz status. An INN without an organization matches no branch, so the status text is
        // left unchanged.
        if (!deal.customerOrganization.isNullOrEmpty() && !deal.customerInn.isNullOrEmpty()) {
            tvCustomer.show()
            tvCustomerName.show()
            tvCustomerInn.show()
            divider5.show()
            tvCustomerStatus.show()
            tvCustomerStatus.text = resources.getString(R.string.deal_label_status_entry)
        } else if (!deal.customerOrganization.isNullOrEmpty() && deal.customerInn.isNullOrEmpty()) {
            tvCustomerInn.hide()
            tvCustomerStatus.text = resources.getString(R.string.deal_label_status_company)
        } else if (deal.customerOrganization.isNullOrEmpty() && deal.customerInn.isNullOrEmpty()) {
            tvCustomerInn.hide()
            tvCustomerStatus.text = resources.getString(R.string.deal_label_status_fiz)
        }
        // Whichever branch ran, the name and INN rows are then set again from whether each field
        // is non-empty.
        tvCustomerName.showOrSetVisibility(!deal.customerOrganization.isNullOrEmpty())
        tvCustomerInn.showOrSetVisibility(!deal.customerInn.isNullOrEmpty())

        // Encodes deal.link as a bitmap with error correction level Q and a margin of 2.
        val qrCode = QrCodeBuilder.getInstance(requireContext())
            .setContent(deal.link)
            .setErrorCorrection(QrErrorCorrection.Q)
            .setMargin(2)
            .toBitmap()
        ivQrCode.setImageBitmap(qrCode)

        // Runs after every field is filled, so the strike-through and hiding override the
        // visibility set above.
        if (deal.canceled) {
            setupViews()
        }
    }

    // Canceled deal: strike through its details and hide the actions
    private fun setupViews() {
        tvInvoiceNumber.strikeThrough()
        tvTime.strikeThrough()
        tvDate.strikeThrough()
        tvName.strikeThrough()
        tvInnUser.strikeThrough()
        tvInvoiceCreated.strikeThrough()
        tvInnOrganization.strikeThrough()
        tvTaxRegime.strikeThrough()
        tvService.strikeThrough()
        tvServiceAmount.strikeThrough()
        tvTotalAmount.strikeThrough()

        btnSendDeal.hide()
        btnDeleteDeal.hide()
        labelMoreActions.hide()
        linkSeeAllDeals.hide()
        linkRepeatOperation.hide()
        tvTitle.hide()
        tvDescription.hide()
        ivQrCode.hide()
        divider4.hide()
        divider5.hide()
        tvCustomerName.hide()
        tvCustomerInn.hide()
        tvCustomer.hide()
        tvCustomerStatus.hide()
        btnSendDeal.hide()
        labelMoreActions.hide()
        btnDeleteDeal.hide()
        linkSeeAllDeals.hide()
        linkRepeatOperation.hide()
    }

    override fun onViewsReady() {
        super.onViewsReady()

        // Fades in the children of slidingContainer as a sequence with a 300 ms duration, and
        // onBeforeDestroyView runs the matching fade-out.
        slidingContainer.children.fadeInSequence(duration = 300L)
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()

        slidingContainer.children.fadeOutSequence()
    }

    override fun openReport() {
        // With launched_flag set, the host activity is finished instead of opening the reporting
        // screen with a scene transition. Missing arguments or a missing key count as false.
        if (arguments?.getBoolean("launched_flag") == true) {
            requireActivity().finish()
        } else {
            startActivity(
                ReportingWrapperActivity.createIntent(requireContext(), "DEALS"),
                ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle()
            )
        }
    }

    override fun openLink(link: String) {
        IntentUtils.openLink(link, requireContext())
    }

    /**
     * Reads the id stored by newInstance. With no arguments the presenter receives null.
     */
    fun createPresenter() = DealPresenter(arguments?.getString("deal_id"))

    override fun deleteDeal(dealId: String) {
        // Does nothing when the host did not implement DealListener.
        listener?.deleteDeal(dealId)
    }

    override fun openIxmeNia() {
        val intent = Intent(requireContext(), IxmeNiaActivity::class.java)
        startActivity(intent)
    }

    companion object {
        /**
         * Stores the id and flag under the keys that createPresenter and openReport read, so these
         * keys must stay in step.
         */
        fun newInstance(dealId: String, launchedFlag: Boolean) = DealFragment()
            .apply {
                arguments = Bundle().apply {
                    putString("deal_id", dealId)
                    putBoolean("launched_flag", launchedFlag)
                }
            }
    }
}
