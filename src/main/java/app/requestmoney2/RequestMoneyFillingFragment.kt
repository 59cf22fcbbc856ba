/*
 * Shows the request-money form and forwards each user action to RequestMoneyPresenter, which
 * decides what the screen shows and calls back through the RequestMoneyView methods implemented
 * here. Every text change in the purpose, amount and email fields goes to the presenter, tab
 * clicks switch between link and email modes, and the submit button starts the request. The
 * presenter answers with mode switches, amount limits, the submit button state, the email check
 * mark and finally the created request, which is handed to the router. The presenter field must be
 * assigned before initViews runs, because the listeners set there call it.
 */
package app.requestmoney2

import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.animation.animateFadeInFromAlpha
import app.animation.animateFadeOutToVisibility
import app.animation.animateStaggeredFadeIn
import app.animation.animateStaggeredFadeOut
import app.animation.transitionIn
import app.animation.transitionOut
import app.common.KeyboardUtils
import app.common.invisible
import app.common.isVisible
import app.common.removeLeadingZeros
import app.common.setOnTextChanged
import app.common.show
import app.config.ViewIds
import app.requestmoney.RequestMoneyBaseFragment
import com.daltario.android.model.RequestMoneyDto
import com.daltario.android.widgets.CustomEditText
import com.daltario.android.widgets.LinkTextView
import com.daltario.android.widgets.SelectableButton
import com.daltario.android.widgets.text_input_container.TextInputContainer
import com.selfwork.android.R
import input.filter.LongRangeInputFilter
import androidx.core.view.children
import app.logging.Logger

class RequestMoneyFillingFragment : RequestMoneyBaseFragment(), RequestMoneyView {

    override fun getLayoutResId() = R.layout.fragment_request_money_filling

    /**
     * Must be set before the view is built, since every input listener and click handler
     * dereferences it.
     */
    lateinit var presenter: RequestMoneyPresenter

    override fun initViews(savedInstanceState: Bundle?) {
        // The link tab starts selected to match the presenter's initial LINK request type; the
        // second argument is false here, while later mode switches pass true.
        val linkTab = requireView().findViewById<SelectableButton>(ViewIds.linkTabButton)
        linkTab.setSelectedAnimated(true, false)
        linkTab.setOnClickListener { onLinkTabClicked(it) }
        requireView().findViewById<SelectableButton>(ViewIds.emailTabButton).setOnClickListener { onEmailTabClicked(it) }
        requireView().findViewById<Button>(ViewIds.submitButton).setOnClickListener { onSubmitClicked(it) }
        setupInputListeners()

        // Each link is given a title string resource and a content string resource.
        requireView().findViewById<LinkTextView>(ViewIds.linkHowItWorks).setOnClickWithArgs(R.string.link_request_money_how_it_works_title, R.string.link_request_money_how_it_works_content)
        requireView().findViewById<LinkTextView>(ViewIds.linkRequests).setOnClickWithArgs(R.string.link_request_money_request_title, R.string.link_request_money_requests_content)
        requireView().findViewById<LinkTextView>(ViewIds.linkPaidRequest).setOnClickWithArgs(R.string.link_request_money_request_paid_title, R.string.link_request_money_request_paid_content)
        requireView().findViewById<LinkTextView>(ViewIds.linkCommissionLimits).setOnClickWithArgs(R.string.link_request_money_commission_and_limits_title, R.string.link_request_money_commission_and_limits_content)
    }

    override fun onViewsReady() {
        super.onViewsReady()
        // Fades the form rows in one after another, starting after a 300 ms delay.
        requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).children.animateStaggeredFadeIn(startDelay = 300L)
        Logger.info("animateDisappear filling")
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        // Runs before the view is torn down, while requireView still returns it, so the same rows
        // can fade out.
        requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).children.animateStaggeredFadeOut()
        Logger.info("animateDisappear filling")
    }

    /**
     * Each change passes the field's full current text to the presenter, which stores it,
     * re-checks the form and updates the submit button.
     */
    private fun setupInputListeners() {
        requireView().findViewById<CustomEditText>(ViewIds.etPurpose).setOnTextChanged { presenter.setPurpose(it) }
        requireView().findViewById<CustomEditText>(ViewIds.etAmount).setOnTextChanged { presenter.setAmount(it) }
        requireView().findViewById<CustomEditText>(ViewIds.etAmount).removeLeadingZeros()
        requireView().findViewById<CustomEditText>(ViewIds.etEmail).setOnTextChanged { presenter.setEmail(it) }
    }

    private fun onLinkTabClicked(view: View) {
        presenter.selectLinkMode()
    }

    private fun onEmailTabClicked(view: View) {
        presenter.selectEmailMode()
    }

    private fun onSubmitClicked(view: View) {
        // The keyboard is hidden after the presenter has started the request.
        presenter.onSubmit()
        KeyboardUtils.hideKeyboard(requireActivity())
    }

    private fun scrollToTop() {
        requireView().findViewById<NestedScrollView>(ViewIds.scrollView).scrollTo(0, 0)
    }

    /**
     * Collapses the email field out of the sliding container, swaps the visible description label
     * and moves the tab selection to the link tab; showEmailMode does the reverse.
     */
    override fun showLinkMode() {
        val layout = requireView().findViewById<LinearLayout>(ViewIds.slidingContainer)
        val container = requireView().findViewById<TextInputContainer>(ViewIds.textContainerEmail)
        layout.transitionOut(container)
        requireView().findViewById<TextView>(ViewIds.labelNextStepEmailDescription).animateFadeOutToVisibility()
        requireView().findViewById<TextView>(ViewIds.labelNextStepLinkDescription).animateFadeInFromAlpha()
        requireView().findViewById<SelectableButton>(ViewIds.linkTabButton).setSelectedAnimated(true, true)
        requireView().findViewById<SelectableButton>(ViewIds.emailTabButton).setSelectedAnimated(false, true)
    }

    override fun showEmailMode() {
        val layout = requireView().findViewById<LinearLayout>(ViewIds.slidingContainer)
        val container = requireView().findViewById<TextInputContainer>(ViewIds.textContainerEmail)
        layout.transitionIn(container)
        requireView().findViewById<TextView>(ViewIds.labelNextStepLinkDescription).animateFadeOutToVisibility()
        requireView().findViewById<TextView>(ViewIds.labelNextStepEmailDescription).animateFadeInFromAlpha()
        requireView().findViewById<SelectableButton>(ViewIds.emailTabButton).setSelectedAnimated(true, true)
        requireView().findViewById<SelectableButton>(ViewIds.linkTabButton).setSelectedAnimated(false, true)
    }

    /**
     * Assigning the array replaces every filter already on the field, so after this call
     * LongRangeInputFilter with the given min and max is the only filter on it.
     */
    override fun setAmountLimits(min: Long, max: Long) {
        requireView().findViewById<CustomEditText>(ViewIds.etAmount).filters = arrayOf(LongRangeInputFilter(min, max))
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        requireView().findViewById<Button>(ViewIds.submitButton).isEnabled = enabled
    }

    /**
     * Shows the check mark beside the email field while the presenter reports a valid address, and
     * hides it otherwise.
     */
    override fun setEmailMarkVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<ImageView>(ViewIds.emailMark).let {
                // The animation starts only when the mark goes from hidden to shown, so later
                // valid keystrokes do not replay it; the drawable must be an
                // AnimatedVectorDrawable for the cast to succeed.
                if (!it.isVisible()) {
                    it.show()
                    (it.drawable as AnimatedVectorDrawable).start()
                }
            }

        } else {
            requireView().findViewById<ImageView>(ViewIds.emailMark).invisible()
        }
    }

    override fun showRequestCreated(request: RequestMoneyDto) {
        // Resets the scroll position before navigating, so the form starts at the top if shown
        // again; when router is null, no navigation happens.
        scrollToTop()
        router?.openRequestConfirmation(request)
    }
}
