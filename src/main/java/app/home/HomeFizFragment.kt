/*
 * Home screen fragment that wires each tile in its layout to an action. Visit link, request money
 * and the dialog tiles go through HomePresenter, which calls back into this fragment through the
 * HomeView methods. The moneybox and transfer tiles skip the presenter and start their activities
 * directly. The items in the sliding container fade in once the views are ready, and fade out
 * again in onBeforeDestroyView.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.animation.animateStaggeredFadeIn
import app.animation.animateStaggeredFadeOut
import app.base.BaseFragment
import app.config.ViewIds
import app.dialog.SelfworkCardDialog as CardDialog
import app.dialog.KopimCommerceDialog as CommerceDialog
import app.dialog.FinesDialog
import app.dialog.SelfworkRatingDialog as RatingDialog
import app.dialog.ServiceKopimDialog as ServiceDialog
import androidx.core.view.children
import com.daltario.android.presentation.money_box.MoneyboxActivity
import com.daltario.android.presentation.request_money.RequestMoneyActivity
import com.daltario.android.presentation.transfers.TransfersActivity
import com.daltario.android.presentation.visit_link.VisitLinkWrapperActivity
import com.selfwork.android.R

class HomeFizFragment : BaseFragment(), HomeView {

    /**
     * Must be assigned before any tile is clicked, because every presenter-routed listener
     * dereferences it. Reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: HomePresenter

    override fun getLayoutResId() = R.layout.fragment_home_fiz

    override fun initViews(savedInstanceState: Bundle?) {
        // The presenter answers this click by calling openVisitLink on this view, which starts the
        // activity below.
        requireView().findViewById<View>(ViewIds.visitLinkItem).setOnClickListener { presenter.openVisitLink() }
        requireView().findViewById<View>(ViewIds.requestMoneyItem).setOnClickListener { presenter.openRequestMoney() }
        requireView().findViewById<View>(R.id.moneyBoxItem).setOnClickListener { startActivity(Intent(activity, MoneyboxActivity::class.java)) }
        // The "action_type_transfer" action string is handed to TransfersActivity.createIntent.
        requireView().findViewById<View>(R.id.transferItem).setOnClickListener { startActivity(TransfersActivity.createIntent(requireContext(), "action_type_transfer")) }

        // Each dialog tile goes from the presenter to a HomeView method here, which shows the
        // dialog on parentFragmentManager.
        requireView().findViewById<View>(ViewIds.ratingItem).setOnClickListener { presenter.showRatingDialog() }
        requireView().findViewById<View>(ViewIds.cardItem).setOnClickListener { presenter.showCardDialog() }
        requireView().findViewById<View>(ViewIds.serviceItem).setOnClickListener { presenter.showSecondDialog() }
        requireView().findViewById<View>(ViewIds.commerceItem).setOnClickListener { presenter.showInfoDialog() }
        requireView().findViewById<View>(ViewIds.finesItem).setOnClickListener { presenter.showFinesDialog() }

    }

    override fun onViewsReady() {
        super.onViewsReady()
        requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).children.animateStaggeredFadeIn(
            duration = 300
        )

    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        // Reverses the fade-in started in onViewsReady, using the default duration of
        // animateStaggeredFadeOut.
        requireView().findViewById<LinearLayout>(ViewIds.slidingContainer).children.animateStaggeredFadeOut()
    }

    override fun openVisitLink() {
        // activity!! throws NullPointerException if the fragment is no longer attached when the
        // presenter calls back.
        activity!!.startActivity(Intent(activity!!,
            VisitLinkWrapperActivity::class.java))
    }

    override fun openRequestMoney() {
        activity!!.startActivity(Intent(activity!!,
            RequestMoneyActivity::class.java))
    }

    override fun showRatingDialog() {
        // Shown with a null tag, so findFragmentByTag cannot find this dialog later.
        RatingDialog().show(parentFragmentManager, null)
    }

    override fun showCardDialog() {
        CardDialog().show(parentFragmentManager, null)
    }

    override fun showSecondDialog() {
        ServiceDialog().show(parentFragmentManager, null)
    }

    override fun showInfoDialog() {
        CommerceDialog().show(parentFragmentManager, null)
    }

    override fun showFinesDialog() {
        FinesDialog().show(parentFragmentManager, null)
    }
}
