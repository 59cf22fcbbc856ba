/*
 * Screen for filling out a money request: purpose, amount, service date and, in email mode, a
 * recipient address. Every input and click goes straight to InvoiceFillingPresenter, which holds
 * the form state and calls back through InvoiceFillingView to switch tabs, enable submit, show the
 * date, the email check mark and the finished invoice. The presenter field is lateinit and is used
 * by the listeners set in initViews, so it must be assigned before any of them fire. Layout views
 * are reached through Kotlin synthetic properties of fragment_invoice_filling.
 */
package app.ui.invoice

import me.saket.bettermovementmethod.BetterLinkMovementMethod
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.util.Linkify
import app.animation.animateFadeInFromAlpha
import app.animation.animateStaggeredFadeIn
import app.animation.animateStaggeredFadeOut
import app.animation.fadeOutToVisibility
import app.animation.transitionIn
import app.animation.transitionOut
import app.common.formatWith
import app.common.invisible
import app.common.isVisible
import app.common.removeLeadingZeros
import app.common.setOnTextChanged
import app.common.show
import app.common.showDatePickerWithBounds
import app.invoice.BaseInvoiceFragment
import com.daltario.android.model.InvoiceDto
import com.daltario.android.presentation.reporting.ReportingWrapperActivity
import com.selfwork.android.R
import input.filter.LongRangeInputFilter
import kotlinx.android.synthetic.main.fragment_invoice_filling.*
import androidx.core.view.children
import java.util.Calendar

class InvoiceFillingFragment : BaseInvoiceFragment(), InvoiceFillingView {

    /**
     * Assigned from outside this class; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: InvoiceFillingPresenter

    override fun getLayoutResId(): Int {
        return R.layout.fragment_invoice_filling
    }

    /**
     * Hides the email field, swaps the step descriptions and moves the tab selection to link;
     * showEmailMode does the reverse.
     */
    override fun showLinkMode(){
        fieldContainer.transitionOut(textContainerEmail)
        labelNextStepEmailDescription.fadeOutToVisibility()
        labelNextStepLinkDescription.animateFadeInFromAlpha()
        linkTabButton.setSelectedAnimated(true, true)
        emailTabButton.setSelectedAnimated(false, true)
    }

    override fun showInvoice(invoice: InvoiceDto) {
        // When router is null the invoice is not opened and nothing else happens.
        router?.openInvoice(invoice)
    }


    override fun showEmailMode(){
        fieldContainer.transitionIn(textContainerEmail)
        labelNextStepLinkDescription.fadeOutToVisibility()
        labelNextStepEmailDescription.animateFadeInFromAlpha()
        emailTabButton.setSelectedAnimated(true, true)
        linkTabButton.setSelectedAnimated(false, true)
    }

    /**
     * With no date chosen yet the picker starts from the current time; the pick comes back through
     * presenter.onDateSelected, which writes into the same Calendar instance the presenter passed
     * here.
     */
    override fun openDatePicker(currentCalendar: Calendar?){
        (currentCalendar ?: Calendar.getInstance()).let {
            requireContext().showDatePickerWithBounds(it, System.currentTimeMillis(), 0L, { year, month, day ->
                presenter.onDateSelected(year, month, day)
            })
        }
    }

    override fun setSubmitEnabled(enabled: Boolean){
        submitButton.isEnabled = enabled
    }

    /**
     * Each edit forwards the field's whole text so the presenter can store it and re-check whether
     * submit is allowed.
     */
    private fun bindTextWatchers(){
        etPurpose.setOnTextChanged { presenter.onPurposeChanged(it) }
        etAmount.setOnTextChanged { presenter.onAmountChanged(it) }
        etAmount.removeLeadingZeros()
        etEmail.setOnTextChanged { presenter.onEmailChanged(it) }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        linkTabButton.apply {
            // The link tab starts selected to match the presenter's default LINK delivery method.
            setSelectedAnimated(true, false)
            setOnClickListener { presenter.onLinkTabSelected() }
        }

        emailTabButton.apply {
            setOnClickListener { presenter.onEmailTabSelected() }
        }

        submitButton.apply {
            setOnClickListener { presenter.submit() }
        }
        // Both the container and the field open the picker, so a tap anywhere on the date row
        // works.
        dateInputContainer.setOnClickListener { presenter.onDateFieldClicked() }
        dateField.setOnClickListener { presenter.onDateFieldClicked() }

        bindTextWatchers()

        // Each help link is given a title and a content string resource.
        linkHowItWorks.setOnClickWithArgs(
            R.string.link_request_money_how_it_works_title,
            R.string.link_request_money_how_it_works_content
        )

        linkRequests.setOnClickWithArgs(
            R.string.link_request_money_request_title,
            R.string.link_request_money_requests_content
        )

        linkPaidRequest.setOnClickWithArgs(
            R.string.link_request_money_request_paid_title,
            R.string.link_request_money_request_paid_content
        )

        linkCommissionLimits.setOnClickWithArgs(
            R.string.link_request_money_commission_and_limits_title,
            R.string.link_request_money_commission_and_limits_content
        )
    }

    /**
     * For example a limit of 50000 kopecks lets the field accept up to 500; the minimum is passed
     * through unscaled.
     */
    override fun setAmountLimits(min: Long, max: Long) {
        // the upper limit arrives in kopecks, the field takes roubles
        etAmount.filters = arrayOf(LongRangeInputFilter(min, max / 100))
    }

    override fun setDescription(description: String) {
        // API 24 and later use the flags overload of Html.fromHtml; older versions only have the
        // single-argument form.
        this.description.text =
            if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(description, 0) else Html.fromHtml(description)
        // Links in the rendered text are not opened directly: each click is handed to the
        // presenter, and returning true marks it as handled.
        this.description.movementMethod = BetterLinkMovementMethod
            .linkify(Linkify.WEB_URLS)
            .setOnLinkClickListener { _, url ->
                presenter.onUrlClicked(url)
                true
            }
    }

    override fun setDate(calendar: Calendar?) {
        // A null calendar clears the field to empty text.
        dateField.setText(calendar?.time?.formatWith()?: "")
    }

    override fun setEmailVerified(emailVerified: Boolean) {
        if(emailVerified){
            // The check mark animates only on the change from hidden to shown, so further valid
            // keystrokes do not restart it; the drawable must be an AnimatedVectorDrawable or the
            // cast throws.
            if(!emailMark.isVisible()){
                emailMark.show()
                (emailMark.drawable as AnimatedVectorDrawable).start()
            }
        }
        else {
            emailMark.invisible()
        }
    }

    /**
     * The field container fades in over 300 ms once views are ready.
     */
    override fun onViewsReady() {
        super.onViewsReady()
        fieldContainer.children.animateStaggeredFadeIn(duration = 300L)
    }

    /**
     * Fades the container out before the view is torn down.
     */
    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        fieldContainer.children.animateStaggeredFadeOut()
    }

    override fun openReportingTab(tab: String) {
        // The tab name is handed to ReportingWrapperActivity when its intent is built.
        startActivity(ReportingWrapperActivity.createIntent(requireContext(), tab))
    }
}
