/*
 * Shows the failed add-card result: once views are ready it asks the router for the error title
 * and icon and fades in the sliding container's children, the retry button navigates back, and
 * before the view is destroyed the children fade out and the container is hidden.
 */
package app.card2

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.card.CardFragment
import app.common.invisible
import app.config.ViewIds
import com.selfwork.android.R

class AddCardFailFragment : CardFragment() {
    override fun getLayoutResId() = R.layout.fragment_fail_adding_card

    override fun initViews(savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(ViewIds.retryButton).setOnClickListener {
            router?.goBack()
        }
    }

    override fun onViewsReady() {
        super.onViewsReady()
        // Router calls are null-safe, so without a router the title and icon are skipped while the
        // fade-in still runs.
        router?.openCard(R.string.adding_card_fail_title)
        router?.openCardDetails(R.drawable.ic_emoji_error)
        val content = requireView().findViewById<LinearLayout>(ViewIds.slidingContainer)
        content.children.fadeInSequence(
            duration = 550L
        )
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        val content = requireView().findViewById<LinearLayout>(ViewIds.slidingContainer)
        content.children.animateStaggeredFadeOut {
            // the view may already be destroyed when the animation ends
            view?.findViewById<LinearLayout>(ViewIds.slidingContainer)?.invisible()
        }
    }
}
