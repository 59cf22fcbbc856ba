/*
 * Profile-entry step shown inside an auth flow through host callbacks. When its views are ready it
 * makes three host calls, sets the title and fades in the sliding items. The continue tile goes
 * through the presenter to hideToolbar, which asks the host to move to filling. Every host call
 * uses a safe call, so nothing happens while callbacks is null.
 */
package app.profile.enter

import android.os.Bundle
import android.widget.LinearLayout
import app.animation.animateStaggeredFadeIn
import app.animation.animateStaggeredFadeOut
import app.authprofile.AuthFragment
import app.config.ViewIds
import androidx.core.view.children
import com.daltario.android.widgets.ListItemConstraintContainer
import com.selfwork.android.R

class EnterProfileFragment : AuthFragment(), EnterProfileView {
    lateinit var presenter: EnterProfilePresenter

    override fun getLayoutResId() = R.layout.fragment_auth_profile_receiving_enter

    override fun hideToolbar() {
        callbacks?.toFilling()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        requireView().findViewById<ListItemConstraintContainer>(ViewIds.continueItem).setOnClickListener {
            presenter.onContinueClicked()
        }
    }

    override fun onViewsReady() {
        super.onViewsReady()
        // The three host calls run in this order each time the views are ready.
        callbacks?.onBackPressed2()
        callbacks?.showTitle2(R.string.auth_profile_title_enter)
        callbacks?.showError()

        requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).children.animateStaggeredFadeIn(
            duration = 400
        )
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).children.animateStaggeredFadeOut()
    }
}
