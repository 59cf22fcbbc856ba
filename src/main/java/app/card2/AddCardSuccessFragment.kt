/*
 * Shows the successful add-card result with the partner name handed over by newInstance; once
 * views are ready it asks the router for the success title and icon and fades in the sliding
 * container's children, close reopens the add-card flow, and before teardown the children fade out
 * and the container is hidden.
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

class AddCardSuccessFragment : CardFragment() {
    override fun getLayoutResId() = R.layout.fragment_success_adding_card

    override fun initViews(savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(ViewIds.closeButton).setOnClickListener {
            router?.openAddCard()
        }

        val textView = requireView().findViewById<TextView>(ViewIds.descriptionText)
        // Reads the value newInstance stores under the same key; it is null when the fragment was
        // built without that factory.
        val partnerName = arguments?.get("partner_name")

        textView.text = resources.getString(R.string.added_card_success_description, partnerName)
    }

    override fun onViewsReady() {
        super.onViewsReady()
        router?.openCard(R.string.adding_card_success_title)
        router?.openCardDetails(R.drawable.ic_emoji_ok)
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

    companion object {
        /**
         * Use this factory rather than the bare constructor, so the partner name travels in the
         * arguments bundle and is kept when the fragment is recreated.
         */
        fun newInstance(partnerName: String) = AddCardSuccessFragment().apply {
            arguments = Bundle().apply { putString("partner_name", partnerName) }
        }
    }
}
