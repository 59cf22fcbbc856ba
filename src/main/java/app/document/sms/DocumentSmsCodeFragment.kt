/*
 * Shows a partnership document's status and details and runs an SMS-code signing flow through a
 * SignDocumentPresenter. The fragment implements SignDocumentView, so the presenter drives the
 * screen by calling its show and enable methods to switch between the countdown, progress,
 * wrong-code, blocked and signed states. User actions go back to the presenter: typed code, taps
 * on labels and resend links, and reject confirmations through RejectDocumentDialog.Listener. The
 * presenter field must be assigned before initViews wires listeners that use it, and
 * createPresenter builds one from the document id that newInstance stores in the arguments.
 */
package app.document.sms

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.animation.fadeIn
import app.animation.fadeInFromAlpha
import app.base.BaseFragment
import app.common.hide
import app.common.KeyboardUtils
import app.common.setOnTextChanged
import app.common.show
import app.text.setClickableSpan
import com.daltario.android.model.DocumentState
import com.daltario.android.model.db.references.PartnershipDocumentRealm
import com.selfwork.android.R
import kotlinx.android.synthetic.main.fragment_document.*
import java.io.File

class DocumentSmsCodeFragment : BaseFragment(), SignDocumentView, RejectDocumentDialog.Listener {

    /**
     * Every listener and clickable span set up in initViews dereferences this field, so it must be
     * assigned before any of them fires, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: SignDocumentPresenter

    override fun getLayoutResId(): Int = R.layout.fragment_document

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showIncorrectCode() {
        // After a wrong code, the input is reset and the plain resend link is swapped for its
        // error-styled variant.
        inputSmsCode.showEmptyState2()

        progressBar.hide()
        infoViewsContainer.show()
        btnResendCode.hide()
        btnErrorResendCode.show()
    }

    override fun showRejectConfirmation() {
        val dialog = RejectDocumentDialog()
        // The dialog uses the child fragment manager with an empty tag, and this fragment's
        // onRejectConfirmed forwards a confirmation to requestRejection.
        dialog.show(childFragmentManager, "")
    }

    override fun showResendCountdown(remainSeconds: Long) {
        btnResendCode.hide()
        btnErrorResendCode.hide()

        tvTimer.show()

        // Single-digit seconds get a leading zero, so 9 becomes "0:09" and 42 becomes "0:42". The
        // result is inserted into the document_title_timer string.
        val formatTime = if (remainSeconds > 9) "0:%d" else "0:0%d"

        val text = getString(R.string.document_title_timer, formatTime.format(remainSeconds))

        tvTimer.text = text
    }

    override fun enableResend() {
        // The countdown text is cleared before hiding so no stale value remains.
        tvTimer.text = ""

        tvTimer.hide()
        btnResendCode.show()
    }

    override fun showSigningDialog() {
        buttonContainer.fadeIn(duration = 200L)
        // The 200 ms start delay matches the button fade's duration, so the code area begins
        // fading in only once the buttons have finished.
        checkCodeContainer.fadeInFromAlpha(startDelay = 200L, duration = 250L)
    }

    override fun showCodeProgress() {
        tvTimer.text = ""
        tvTimer.hide()

        progressBar.show()
        // The keyboard is hidden while the presenter checks the submitted code.
        KeyboardUtils.hideKeyboard(requireActivity())

        infoViewsContainer.hide()
    }

    override fun showDocumentSigned() {
        progressBar.hide()
        icChek.show()
        // Making the field non-focusable stops further code entry. showAttemptsError does the
        // same.
        etSmsCode.isFocusable = false
    }

    override fun showAttemptsError(message: String) {
        progressBar.hide()
        // Both resend links are hidden, so a blocked user cannot request a new code from this
        // state.
        btnResendCode.hide()
        btnErrorResendCode.hide()

        infoViewsContainer.show()
        blockedView.show()
        errorTextView.text = message
        etSmsCode.isFocusable = false

        inputSmsCode.showEmptyState2()
    }

    override fun showDocument(document: PartnershipDocumentRealm) {
        var titleResId = 0
        var colorResId = 0

        // The document's state is matched against each DocumentState's stateId to pick the title
        // and colour. Rejected documents use R.color.error instead of the state's own colour, and
        // rejected or signed documents also hide the action buttons.
        when (document.state) {
            DocumentState.FOR_SIGNATURE.stateId -> {
                titleResId = DocumentState.FOR_SIGNATURE.titleResId
                colorResId = DocumentState.FOR_SIGNATURE.titleColorResId
            }
            DocumentState.REJECTED.stateId -> {
                titleResId = DocumentState.REJECTED.titleResId
                colorResId = R.color.error

                buttonContainer.hide()
            }
            DocumentState.SIGNED.stateId -> {
                titleResId = DocumentState.SIGNED.titleResId
                colorResId = DocumentState.SIGNED.titleColorResId

                buttonContainer.hide()
            }
        }

        tvStatus.setText(titleResId)
        tvStatus.setTextColor(ContextCompat.getColor(requireContext(), colorResId))

        tvTitle.text = resources.getString(R.string.document_title_name, document.documentName)
        tvName.text = document.companyName
        tvChecksum.text = document.checkSum
    }

    override fun onRejectConfirmed() {
        presenter.requestRejection()
    }

    override fun openDownloadedFile(filePath: String) {
        Intent(Intent.ACTION_VIEW).apply {
            // The file path is turned into a content URI through FileProvider with this authority,
            // and read permission is granted to the PDF viewer. If no app can handle the intent, a
            // toast is shown instead.
            val uri = FileProvider.getUriForFile(requireContext(), "com.selfwork.android.provider", File(filePath))
            setDataAndType(uri, "application/pdf")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
        }.also {
            try {
                context!!.startActivity(it)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupResendLinks()

        // tvBack triggers a download, tvSignWithKep asks to reject, and tvOpenContractText starts
        // signing.
        tvBack.setOnClickListener { onBackClick(it) }
        tvSignWithKep.setOnClickListener { onHelpClick(it) }
        tvOpenContractText.setOnClickListener { onSupportClick(it) }

        // Every text change is forwarded, leaving it to the presenter to decide when the code is
        // complete.
        etSmsCode.setOnTextChanged { presenter.submitCode(it) }
    }

    fun createPresenter(): SignDocumentPresenter {
        // This reads the id that newInstance stores. A present value of any other type throws
        // ClassCastException with an explicit message.
        val value = arguments?.get("key_document_id")
        if (value != null && value !is Long) {
            throw ClassCastException("Property key_document_id has different class type")
        }
        val documentId = value as Long
        return SignDocumentPresenter(documentId = documentId)
    }

    private fun onBackClick(view: View) {
        presenter.downloadDocument()
    }

    private fun onHelpClick(view: View) {
        presenter.onRejectPressed()
    }

    private fun onSupportClick(view: View) {
        presenter.startSigning()
    }

    private fun setupResendLinks() {
        val resendCode = resources.getString(R.string.document_resend_code)
        val resendTitle = resources.getString(R.string.document_title_resend_code, resendCode)
        val errorResendTitle = resources.getString(R.string.document_title_error_resend_code, resendCode)

        // The resend phrase is located inside each formatted title so only that substring becomes
        // clickable. For example, a phrase found at index 10 with length 6 gets a span from 10 to
        // 16.
        val resendStartIndex = resendTitle.indexOf(resendCode)
        val reesentEndIndex = resendStartIndex + resendCode.length

        val errorResendStartIndex = errorResendTitle.indexOf(resendCode)
        val errorReesentEndIndex = errorResendStartIndex + resendCode.length

        val resendBuilder = SpannableString(resendTitle)

        resendBuilder.setClickableSpan(ContextCompat.getColor(requireContext(), R.color.element_secondary), true, resendStartIndex, reesentEndIndex) {
            presenter.retrySigning()
        }

        btnResendCode.text = resendBuilder

        val errorResendBuilder = SpannableString(errorResendTitle)

        errorResendBuilder.setClickableSpan(ContextCompat.getColor(requireContext(), R.color.element_secondary), true, errorResendStartIndex, errorReesentEndIndex) {
            presenter.retrySigning()
        }

        btnErrorResendCode.text = errorResendBuilder

        // Without LinkMovementMethod, taps on ClickableSpan text are not delivered and
        // retrySigning would never run.
        btnResendCode.movementMethod = LinkMovementMethod.getInstance()
        btnErrorResendCode.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun showRetryDialog() {
        etSmsCode.setText("")
        btnResendCode.hide()
        btnErrorResendCode.hide()
    }

    companion object Factory {

        /**
         * The id is stored under the same key that createPresenter reads back.
         */
        fun newInstance(documentId: Long): DocumentSmsCodeFragment {
            return DocumentSmsCodeFragment().apply {
                arguments = Bundle().apply {
                    putLong("key_document_id", documentId)
                }
            }
        }
    }
}
