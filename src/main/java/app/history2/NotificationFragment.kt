/*
 * Shows one notification's message as HTML with tappable links, and opens the history or reporting
 * screen when the presenter asks for it. A new instance carries the notification id in its
 * arguments, and createPresenter reads that id back to build the presenter. When the view is
 * created, it checks whether the content fits on screen and then fades the container's children
 * in. Before the view is destroyed, it fades them out. Link taps go to presenter.onLinkClicked,
 * which calls back openHistory or openReporting.
 */
package app.history2

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.base.BaseFragment
import app.config.ViewIds
import androidx.core.view.children
import me.saket.bettermovementmethod.BetterLinkMovementMethod as ClickableLinkMovementMethod
import app.common.ScreenUtils
import com.daltario.android.presentation.history.SZHistoryWrapperActivity
import com.daltario.android.presentation.reporting.ReportingWrapperActivity
import com.selfwork.android.R

class NotificationFragment : BaseFragment(), NotificationView {

    lateinit var presenter: NotificationPresenter

    override fun getLayoutResId(): Int = R.layout.fragment_notification

    override fun initViews(savedInstanceState: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupSlidingScroll()
        onViewsReady()
    }

    override fun onViewsReady() {
        super.onViewsReady()
        requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).children.fadeInSequence(duration = 300L)
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).children.animateStaggeredFadeOut(duration = 300L)
    }

    // Turns off nested scrolling once the container turns out to fit on the screen
    private fun setupSlidingScroll() {
        // If the container already has a valid layout, its size and position are read right away.
        // Otherwise the same check waits for the next layout pass.
        if (ViewCompat.isLaidOut(requireView().findViewById<LinearLayout>(ViewIds.slidingContainer)) && !requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).isLayoutRequested) {
            val location = IntArray(2)
            val height = requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).height
            requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).getLocationOnScreen(location)
            // The content fits when the container's bottom edge on screen, its top y plus its
            // height, is less than ScreenUtils.screenHeight(). For example, a top of 200 plus a
            // height of 900 gives 1100, which is under 1920, so the scroll view stops nested
            // scrolling.
            if (ScreenUtils.screenHeight() > height + location[1]) {
                requireView().findViewById<NestedScrollView>(ViewIds.scrollView).isNestedScrollingEnabled = false
            }
        } else {
            requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int,
                                            oldBottom: Int) {
                    // The listener removes itself first, so the check runs only once, on the first
                    // layout change.
                    v.removeOnLayoutChangeListener(this)

                    val location = IntArray(2)
                    val height = requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).height
                    requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).getLocationOnScreen(location)
                    if (ScreenUtils.screenHeight() > height + location[1]) {
                        requireView().findViewById<NestedScrollView>(ViewIds.scrollView).isNestedScrollingEnabled = false
                    }
                }
            })
        }
    }

    override fun openHistory() {
        startActivity(SZHistoryWrapperActivity.buildIntent(requireContext()))
    }

    override fun showMessage(message: String) {
        // The two-argument fromHtml exists only from API 24 (N), so older devices fall back to the
        // deprecated one-argument form.
        requireView().findViewById<TextView>(ViewIds.messageText).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
        else
            Html.fromHtml(message)
        // Every tapped URL is passed to the presenter, and returning true marks the click as
        // handled by this listener.
        requireView().findViewById<TextView>(ViewIds.messageText).movementMethod = ClickableLinkMovementMethod.linkify(1).setOnLinkClickListener { textView, url ->
            presenter.onLinkClicked(url)
            true
        }
    }

    override fun openReporting(tab: String) {
        startActivity(ReportingWrapperActivity.createIntent(requireContext(), tab))
    }

    fun createPresenter(): NotificationPresenter {
        // When the fragment has no arguments bundle, the presenter gets null and skips the server
        // call.
        return NotificationPresenter(arguments?.getLong(ARG_NOTIFICATION_ID))
    }

    companion object {

        private const val ARG_NOTIFICATION_ID = "notification_id"

        /**
         * The id is stored in the arguments bundle, so it survives the fragment being recreated
         * and is still there for createPresenter.
         */
        fun newInstance(notificationId: Long): NotificationFragment {
            val fragment = NotificationFragment()
            val args = Bundle()
            args.putLong(ARG_NOTIFICATION_ID, notificationId)
            fragment.arguments = args
            return fragment
        }
    }

}
