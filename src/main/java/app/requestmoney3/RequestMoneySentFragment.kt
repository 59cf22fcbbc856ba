/*
 * Shows the confirmation screen for a money request that has been sent. The request travels in the
 * fragment arguments and is read back by createPresenter. The presenter pushes it to showRequest,
 * which fills the labels and picks the email or link layout. The close, share and history clicks
 * are sent to the presenter, which calls back close, shareLink or openHistory. onViewsReady fades
 * the sliding container's children in, and onBeforeDestroyView fades them out.
 */
package app.requestmoney3

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.requestmoney.RequestMoneyBaseFragment
import app.common.IntentUtils
import app.common.formatFloatTwoDecimals
import app.common.invisible
import app.common.show
import app.config.ViewIds
import com.daltario.android.model.RequestMoneyDto
import com.daltario.android.presentation.history.FizHistoryWrapperActivity
import com.daltario.android.presentation.history.HistoryView
import com.daltario.android.widgets.LinkTextView
import com.selfwork.android.R
import androidx.core.view.children
import app.logging.Logger

class RequestMoneySentFragment : RequestMoneyBaseFragment(), RequestMoneySentView {

    companion object Factory {
        /**
         * Stores the request under the "request" key, the same key createPresenter reads, so the
         * two strings must stay identical.
         */
        fun newInstance(request: RequestMoneyDto): RequestMoneySentFragment {
            val fragment = RequestMoneySentFragment()
            val args = Bundle()
            args.putSerializable("request", request)
            fragment.arguments = args
            return fragment
        }
    }

    // Builds the presenter from the request passed in the fragment arguments
    fun createPresenter(): RequestMoneySentPresenter {
        // The safe cast yields null when there are no arguments or the value is not a
        // RequestMoneyDto. The presenter then gets null, shows nothing and ignores share clicks.
        val request = arguments?.getSerializable("request") as? RequestMoneyDto
        return RequestMoneySentPresenter(request)
    }

    /**
     * Being lateinit, reading it before it is assigned throws
     * UninitializedPropertyAccessException, and every click handler below reads it.
     */
    lateinit var presenter: RequestMoneySentPresenter

    override fun getLayoutResId(): Int {
        return R.layout.fragment_request_money_sent
    }

    /**
     * The clicked view is not used; the handler only forwards to the presenter, as do the two
     * below.
     */
    private fun onCloseClick(view: View) {
        presenter.onCloseClick()
    }

    private fun onShareLinkClick(view: View) {
        presenter.onShareLinkClick()
    }

    private fun onHistoryClick(view: View) {
        presenter.onHistoryClick()
    }

    @SuppressLint("SetTextI18n")
    override fun showRequest(request: RequestMoneyDto) {
        // The amount goes through formatFloatTwoDecimals, so two decimal places are always shown.
        requireView().findViewById<TextView>(ViewIds.labelAmount).text = request.amount.formatFloatTwoDecimals()
        requireView().findViewById<TextView>(ViewIds.labelPurpose).text = request.purpose
        requireView().findViewById<TextView>(ViewIds.labelEmail).text = request.email
        // Only the exact string "EMAIL" selects the email layout; any other requestType value
        // takes the link branch, which hides the email label and shows the send-link button.
        if (request.requestType ==  "EMAIL") {
            requireView().findViewById<TextView>(ViewIds.labelSendingType).setText(R.string.request_money_sending_type_email)
            requireView().findViewById<TextView>(ViewIds.labelEmail).show()
            requireView().findViewById<FrameLayout>(ViewIds.btnSendLink).invisible()
        } else {
            requireView().findViewById<TextView>(ViewIds.labelSendingType).setText(R.string.request_money_sending_type_link)
            requireView().findViewById<TextView>(ViewIds.labelEmail).invisible()
            requireView().findViewById<FrameLayout>(ViewIds.btnSendLink).show()
        }
    }

    override fun onViewsReady() {
        super.onViewsReady()
        // Fades the container's children in one after another with a duration of 300, and logs the
        // current thread's name.
        requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).apply {
            this.children.fadeInSequence(duration = 300)
            Logger.log("animateAppear sent  " + Thread.currentThread().name)
        }
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        // Runs while the view still exists, since requireView throws once it is gone.
        requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).apply {
            this.children.fadeOutSequence()
            Logger.log("animateDisappear sent")
        }
    }

    override fun close() {
        // When router is null the call is skipped and nothing closes.
        router?.goBack()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Only these three controls go through the presenter; the four links below open their
        // title and content string pairs directly.
        requireView().findViewById<Button>(ViewIds.btnClose).setOnClickListener { view -> onCloseClick(view) }
        requireView().findViewById<FrameLayout>(ViewIds.btnSendLink).setOnClickListener { view -> onShareLinkClick(view) }
        requireView().findViewById<LinkTextView>(ViewIds.linkHistory).setOnClickListener { view -> onHistoryClick(view) }

        requireView().findViewById<LinkTextView>(ViewIds.linkHowItWorks).setOnClickWithArgs(R.string.link_request_money_how_it_works_title, R.string.link_request_money_how_it_works_content)
        requireView().findViewById<LinkTextView>(ViewIds.linkRequests).setOnClickWithArgs(R.string.link_request_money_request_title, R.string.link_request_money_requests_content)
        requireView().findViewById<LinkTextView>(ViewIds.linkPaidRequest).setOnClickWithArgs(R.string.link_request_money_request_paid_title, R.string.link_request_money_request_paid_content)
        requireView().findViewById<LinkTextView>(ViewIds.linkCommissionLimits).setOnClickWithArgs(R.string.link_request_money_commission_and_limits_title, R.string.link_request_money_commission_and_limits_content)
    }

    override fun shareLink(payItLink: String) {
        // Inserts the link into the msg_pay_it_sharing format string and hands the text to the
        // share intent.
        val s = getString(R.string.msg_pay_it_sharing, payItLink)
        IntentUtils.shareText(s, requireContext())
    }

    override fun openHistory() {
        // Scrolls the router to the top first, skipped if router is null, then opens history on
        // the REQUESTS tab with a scene transition.
        router?.scrollToTop()
        startActivity(FizHistoryWrapperActivity.buildIntent(requireActivity(), HistoryView.Tab.REQUESTS),
            ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle())
    }
}
