/*
 * Shows the preview of one payment. newInstance stores the payment id in the arguments, and
 * createPresenter reads it back to build the presenter. The presenter pushes the loaded record
 * into showPayment, which fills the text fields and draws the record's link as a QR bitmap. The
 * confirm button asks the host PaymentActivity to open the details screen. The children of
 * slidingContainer fade in when the views are ready and fade out before the view is destroyed.
 */
package app.partner.payment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import app.base.BaseFragment
import app.common.QrCodeBuilder
import app.common.capitalize
import app.common.formatFloatDotted
import app.common.formatTimeOnly
import app.common.formatWith
import app.common.parseDate
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel as QrErrorCorrection
import com.daltario.android.model.db.TeldaRoRealm
import com.daltario.android.presentation.partnership.partner.payment.PaymentActivity
import com.selfwork.android.R
import kotlinx.android.synthetic.main.fragment_payment_preview.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import androidx.core.view.children

class PaymentPreviewFragment : BaseFragment(), PaymentPreviewView {

    @InjectPresenter
    lateinit var presenter: PaymentPreviewPresenter

    @ProvidePresenter
    fun createPresenter(): PaymentPreviewPresenter {
        // A missing value falls back to "", a value of another type is rejected
        val paymentId = arguments?.let {
            val value = it.get(PAYMENT_ID) ?: ""
            if (value !is String) throw ClassCastException("Property $PAYMENT_ID has different class type")
            value
        } as String
        return PaymentPreviewPresenter(paymentId)
    }

    /**
     * Writes the id under PAYMENT_ID as a String, which is the type that the check in
     * createPresenter requires.
     */
    companion object PaymentPreviewFactory {
        fun newInstance(paymentId: String): PaymentPreviewFragment {
            val fragment = PaymentPreviewFragment()
            val bundle = Bundle()
            bundle.putString(PAYMENT_ID, paymentId)
            fragment.arguments = bundle
            return fragment
        }

        private const val PAYMENT_ID = "payment_id"
    }

    override fun getLayoutResId() = R.layout.fragment_payment_preview

    override fun initViews(savedInstanceState: Bundle?) {

        button_confirm.setOnClickListener { onConfirmClick(it) }

    }

    override fun onViewsReady() {
        slidingContainer.children.fadeInSequence(duration = 400L)
    }

    override fun onBeforeDestroyView() {
        slidingContainer.children.fadeOutSequence()
    }

    /**
     * Does nothing when the host activity is not a PaymentActivity.
     */
    private fun onConfirmClick(view: View) {
        val activity = requireActivity()
        (activity as? PaymentActivity)?.openDetailsScreen()
    }

    @SuppressLint("SetTextI18n")
    override fun showPayment(payment: TeldaRoRealm) {
        text_service_name_title.text = getString(R.string.deal_title_number, payment.id)
        // If parseDate returns null, the safe call leaves the date and time fields empty.
        text_created_date.text = parseDate(payment.operationTime)?.formatWith("dd.MM.yyyy")
        text_created_time.text = parseDate(payment.operationTime)?.formatTimeOnly()
        // Each name part is capitalized, and the parts are joined with single spaces in last,
        // first, middle order.
        text_client_name.text = "${payment.lastName.capitalize()} ${payment.firstName.capitalize()} ${payment.middleName.capitalize()}"
        text_client_inn.text = getString(R.string.deal_inn_format, payment.customerInn)
        text_service_name.text = payment.serviceName
        // totalAmount is divided by 100 before formatting, so 12345 becomes 123.45, and the same
        // value fills both amount fields.
        text_amount.text = (payment.totalAmount / 100f).formatFloatDotted()
        text_total_amount.text = (payment.totalAmount / 100f).formatFloatDotted()

        // The bitmap is rebuilt on every showPayment call from payment.link, with error correction
        // level Q.
        val qrCode = QrCodeBuilder.getInstance(requireContext())
            .setContent(payment.link)
            .setErrorCorrection(QrErrorCorrection.Q)
            .setMargin(2)
            .toBitmap()

        image_qr_code.setImageBitmap(qrCode)
    }

}
