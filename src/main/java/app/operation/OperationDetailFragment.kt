/*
 * Shows one operation's details in a bottom sheet and opens its receipt as a PDF. showOperation
 * fills the sheet in this order: the service name, a payment-info line picked from the attributes,
 * the date, the amount, the icon, the comment and the id. The status is applied at the end of the
 * amount step, and it can hide the payment info that was bound before it. A tap on btnViewDeal
 * goes through the presenter and comes back to onDocumentRequested, which starts the download; the
 * presenter then hands the saved path to openPdf.
 */
package app.operation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Html
import android.widget.Toast
import androidx.core.content.FileProvider
import app.common.applyMask
import app.common.formatDateTimeWithYear
import app.common.formatInt
import app.common.formatFloatDotted
import androidx.core.content.ContextCompat.getColor
import app.common.hide
import app.common.show
import app.presentation.sheet.BaseBottomSheetFragment
import com.daltario.android.model.db.OperationAttributeRealm
import com.daltario.android.model.db.OperationRealm
import com.daltario.android.model.db.references.OperationTypeRealm
import com.daltario.android.model.view_model.ServiceViewModel
import com.selfwork.android.R
import kotlinx.android.synthetic.main.dialog_operation.*
import java.io.File
import java.util.Date
import kotlin.math.floor

class OperationDetailFragment : BaseBottomSheetFragment(), OperationDetailView {

    override fun getLayoutId() = R.layout.dialog_operation

    /**
     * Must be assigned before any click or permission callback reads it; a lateinit read before
     * assignment throws.
     */
    lateinit var presenter: OperationDetailPresenter

    override fun setupViews(savedInstanceState: Bundle?) {
        close.setOnClickListener { dismiss() }
        // The tap does not download directly: reload asks this view for onDocumentRequested, which
        // then calls downloadDocument.
        btnViewDeal.setOnClickListener {
            presenter.reload()
        }
    }

    fun createPresenter(): OperationDetailPresenter {
        // Reads the id stored by newInstance. With no arguments bundle the result is 0L, and
        // getLong also returns 0 when the key is absent.
        return OperationDetailPresenter(arguments?.getLong("operation_id") ?: 0L)
    }

    override fun onDocumentRequested() {
        presenter.downloadDocument()
    }

    override fun openPdf(filePath: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        val file = File(filePath)
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for that provider authority. Only the content URI, never the file path,
        // reaches the viewer.
        intent.setDataAndType(
            androidx.core.content.FileProvider.getUriForFile(requireContext(), "com.selfwork.android.provider", file), "application/pdf")
        // The read-URI grant gives the receiving app temporary read access to that content URI.
        // NEW_TASK lets the viewer start in its own task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
        try {
            context!!.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show()
        }
    }

    override fun showOperation(operation: OperationRealm, operationType: OperationTypeRealm?) {
        text_service_name.text = operation.serviceFullName
        // With no attributes, no branch runs and the payment-info views, labelPaymentInfo
        // included, keep their previous state. The sender is read from systemAttributes, but only
        // inside this check.
        if (operation.attributes.isNotEmpty()) {
            val card = operation.attributes.firstOrNull { it.name == "sk.receipt.masked_pan" }
            val id1 = operation.attributes.firstOrNull { it.name == "id1" }
            val sender = operation.systemAttributes.firstOrNull { it.name == "cs.number" }

            when {
                card != null -> bindMaskedPan(card)
                id1 != null -> bindCardNumber(id1)
                sender != null -> showSender(sender)
                else -> labelPaymentInfo.hide()
            }
        }
        // dateAdd is read as milliseconds since the epoch, as Date(long) expects. When it is null,
        // the date text is left unchanged.
        operation.dateAdd?.toLong()?.let {
            text_operation_date.text = Date(it).formatDateTimeWithYear()
        }
        showAmount(operation, operationType)
        // A missing service looks up id 0. When no view model matches, the icon and its tint stay
        // as they were.
        ServiceViewModel.findWithId(operation.service?.id ?: 0L)?.let {
            icon_service.setImageResource(it.iconResId)
            icon_service.backgroundTintList = ColorStateList.valueOf(getColor(requireContext(), it.colorResId))
        }

        showComment(operation)

        label_operation_id.text = getString(R.string.label_operation_id, operation.id)
    }

    private fun showAmount(operation: OperationRealm, operationType: OperationTypeRealm?) {
        // Only state 6 gets a sign and the plus or minus color. Every other state shows an
        // unsigned amount through showAmountByType, which uses the same mapping from type to sum.
        if (operation.state == 6) {
            when (operationType?.code) {
                "PAYMENT", "TRANSFER_TO_ME" -> showDebitAmount(operation)
                "TRANSFER" -> showDebitAmount(operation)
                else -> showCreditAmount(operation)
            }
        } else {
            showAmountByType(operation, operationType)
        }

        // Runs after the payment info is bound, so the hides inside showStatus override that
        // binding for non-6 states.
        showStatus(operation.state)
    }

    private fun showComment(operation: OperationRealm) {
        // The first attribute with either comment name is taken. If its view is blank, the message
        // is hidden even when an attribute under the other name holds text.
        val comment = operation.attributes.firstOrNull {
            it.name == "sk.receipt.comment" || it.name == "sk.transfer.comment"
        }

        if (comment != null && !comment.view.isNullOrBlank()) {
            tvMessage.show()
            // The comment is inserted into a string resource and the whole result is parsed as
            // HTML, so markup from either one is rendered.
            tvMessage.text = Html.fromHtml(getString(R.string.label_operation_message, comment.view))
        } else {
            tvMessage.hide()
        }
    }

    private fun showDebitAmount(operation: OperationRealm) {
        // The sum is split as hundredths. For 12345, rubbles is 123.45, floor gives 123 for the
        // whole part, and 12345 % 100 = 45 goes to formatFloatDotted for the fraction.
        val rubbles = operation.totalSum(false) / 100.0
        val kop = (operation.totalSum(false) % 100).toFloat().formatFloatDotted()

        // The sign is added as text here. The comma and the ruble sign go on the separate fraction
        // view.
        operation_rubbles.text = "-${floor(rubbles).toInt().formatInt()}"
        operation_kop.text = ",$kop \u20BD"

        operation_rubbles.setTextColor(getColor(requireContext(), R.color.amount_minus))
        operation_kop.setTextColor(getColor(requireContext(), R.color.amount_minus))
    }

    private fun showCreditAmount(operation: OperationRealm) {
        // Same split as showDebitAmount, but on totalSum(true), with a plus sign and the
        // amount_plus color.
        val rubbles = operation.totalSum(true) / 100.0
        val kop = (operation.totalSum(true) % 100).toFloat().formatFloatDotted()

        operation_rubbles.text = "+${floor(rubbles).toInt().formatInt()}"
        operation_kop.text = ",$kop \u20BD"

        operation_rubbles.setTextColor(getColor(requireContext(),R.color.amount_plus))
        operation_kop.setTextColor(getColor(requireContext(),R.color.amount_plus))
    }

    private fun showAmountByType(operation: OperationRealm, operationType: OperationTypeRealm?) {
        // Picks the same sum that showAmount picks for state 6, but the result is shown without a
        // sign in the element_quaternary color.
        val amount = when (operationType?.code) {
            "PAYMENT", "TRANSFER_TO_ME" -> operation.totalSum(false)
            "TRANSFER" -> operation.totalSum(false)
            else -> operation.totalSum(true)
        }
        val rubbles = amount / 100.0
        val kop = (amount % 100).toFloat().formatFloatDotted()

        operation_rubbles.text = floor(rubbles).toInt().formatInt()
        operation_kop.text = ",$kop \u20BD"

        operation_rubbles.setTextColor(getColor(requireContext(), R.color.element_quaternary))
        operation_kop.setTextColor(getColor(requireContext(), R.color.element_quaternary))
    }

    private fun showSender(sender: OperationAttributeRealm) {
        // The raw value is shown with no mask, unlike the two card branches.
        tvLabelPaymentType.text = getString(R.string.operation_dalog_label_sandler)
        tvPaymentInfo.setText(sender.value)
    }

    // 6 is a successful operation, 8 a failed one, any other state is still in progress
    private fun showStatus(status: Int) {
        // label_refill_date is set only for 6 and 8; for any other state it keeps its previous
        // text.
        when (status) {
            6 -> {
                text_operation_status.setTextColor(getColor(requireContext(),R.color.success))
                text_operation_status.setText(R.string.label_operation_success)
                label_refill_date.text = getString(R.string.wallet_request_sending_date_time)
                text_operation_status.backgroundTintList = ColorStateList.valueOf(getColor(requireContext(),R.color.success_10))
                // Only this branch shows the receipt button. Both other branches hide it, so the
                // tap path to downloadDocument exists only for state 6.
                btnViewDeal.show()
            }
            8 -> {
                text_operation_status.setTextColor(getColor(requireContext(),R.color.error))
                text_operation_status.setText(R.string.label_operation_error)
                label_refill_date.text = getString(R.string.wallet_request_data_time)
                text_operation_status.backgroundTintList = ColorStateList.valueOf(getColor(requireContext(),R.color.error_10))
                tvLabelPaymentType.hide()
                tvPaymentInfo.hide()
                btnViewDeal.hide()
            }
            else -> {
                text_operation_status.setTextColor(getColor(requireContext(),R.color.in_progress))
                text_operation_status.setText(R.string.label_operation_in_progress)
                text_operation_status.backgroundTintList = ColorStateList.valueOf(getColor(requireContext(),R.color.in_progress_10))
                tvLabelPaymentType.hide()
                tvPaymentInfo.hide()
                btnViewDeal.hide()
            }
        }
    }

    private fun bindMaskedPan(card: OperationAttributeRealm) {
        // The mask is installed before setText, so the stored value is set through it.
        tvPaymentInfo.applyMask("[0000] [00]{**} {****} [0000]")
        tvLabelPaymentType.text = getString(R.string.operation_dalog_label_card_number)
        tvPaymentInfo.setText(card.value)
    }

    private fun bindCardNumber(realm: OperationAttributeRealm) {
        // Only a 16-character value is labeled as a card number and masked. Any other value, null
        // included, is labeled as a wallet number and set without that mask.
        if (realm.value != null && realm.value?.length == 16) {
            tvLabelPaymentType.text = getString(R.string.operation_dalog_label_card_number)
            tvPaymentInfo.applyMask("[0000] [00]{**} {****} [0000]")
        } else tvLabelPaymentType.text = getString(R.string.operation_dalog_label_number_wallet)

        tvPaymentInfo.setText(realm.value)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // Only this request code is handled; results for any other code are ignored.
            153 -> {
                // all() is true for an empty array, so an empty result is checked separately and
                // does not start the download.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    // Starts the same download as onDocumentRequested once every requested
                    // permission is granted.
                    presenter.downloadDocument()
                }
            }
        }
    }

    companion object {
        /**
         * Stores the id under the key that createPresenter reads. Fragment arguments survive
         * re-creation by the system, unlike a constructor parameter.
         */
        fun newInstance(operationId: Long): OperationDetailFragment {
            val fragment = OperationDetailFragment()
            val arguments = Bundle()
            arguments.putLong("operation_id", operationId)
            fragment.arguments = arguments
            return fragment
        }
    }
}
