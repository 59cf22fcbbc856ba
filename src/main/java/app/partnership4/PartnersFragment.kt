/*
 * Shows one list of partnership requests and partnerships supplied by PartnersPresenter, and turns
 * list clicks into presenter calls or router navigation. The presenter pushes items through
 * showItems and asks for navigation through openPartnership and openPartnerProfile. Accepting a
 * request goes straight to the router, while declining opens RejectDialogFragment, whose
 * confirmation comes back through onRejectRequested. The sliding container fades in once views are
 * ready and fades out before the view is destroyed.
 */
package app.partnership4

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.common.invisible
import app.common.showOrSetVisibility
import app.config.ViewIds
import app.partnership.PartnershipAdapter
import app.partnership.PartnershipClickListener
import app.partnership.PartnershipItem
import android.os.Bundle
import android.view.View
import com.daltario.android.model.db.PartnershipRequestRealm
import com.selfwork.android.R
import login.RouterFragment
import moxy.presenter.InjectPresenter

class PartnersFragment : RouterFragment(), PartnersView, PartnershipClickListener, RejectDialogFragment.RejectListener {

    @InjectPresenter
    lateinit var presenter: PartnersPresenter

    private val layoutResId = R.layout.fragment_partners
    /**
     * One adapter instance lives as long as the fragment and is attached to the RecyclerView from
     * initViews.
     */
    private val adapter = PartnershipAdapter(this)

    override fun getLayoutResId(): Int {
        return layoutResId
    }

    private fun setupRecycler() {
        requireView().findViewById<RecyclerView>(ViewIds.rvPartners)
            .adapter = adapter
    }

    /**
     * Only one of the RecyclerView and the empty view is made visible, chosen by whether the list
     * has items.
     */
    override fun showItems(partnerships: ArrayList<PartnershipItem>) {
        adapter.updatePartnerships(partnerships)
        requireView().findViewById<RecyclerView>(ViewIds.rvPartners)
            .showOrSetVisibility(isVisible = partnerships.isNotEmpty())
        requireView().findViewById<View>(ViewIds.emptyView)
            .showOrSetVisibility(isVisible = partnerships.isEmpty())
    }

    override fun openPartnership(id: Long) {
        router?.openPartner(id)
    }

    /**
     * The id goes through the presenter, which calls openPartnership back on this view and so
     * routes to the partner screen.
     */
    override fun onPartnershipDelete(id: Long) {
        presenter.openPartnership(id)
    }

    override fun openPartnerProfile(id: Long) {
        router?.openDocument(id)
    }

    override fun initViews(state: Bundle?) {
        setupRecycler()
    }

    override fun onPartnershipClick(id: Long) {
        presenter.openPartnerProfile(id)
    }

    /**
     * The dialog is shown on childFragmentManager so that its parentFragment is this fragment,
     * which is how it finds its RejectListener. A request without a partner gets an empty name.
     */
    override fun onRequestDecline(r: PartnershipRequestRealm) {
        RejectDialogFragment.Factory.newInstance(
            name = r.partner?.fullName ?: "",
            id = r.id
        ).show(childFragmentManager, "")
    }

    override fun onRequestAccept(r: PartnershipRequestRealm) {
        router?.openPartnerRequest(r.id)
    }

    override fun onViewsReady() {
        super.onViewsReady()
        val layout = requireView().findViewById<LinearLayout>(ViewIds.slidingContainer)
        sequenceOf(layout).fadeInSequence(duration = 300)
    }

    /**
     * The view may already be gone when the fade ends, so endAction looks it up again through the
     * nullable view.
     */
    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        val layout = requireView().findViewById<LinearLayout>(ViewIds.slidingContainer)
        sequenceOf(layout).fadeOutSequence(
            endAction = {
                view?.findViewById<LinearLayout>(ViewIds.slidingContainer)?.invisible()
            }
        )
    }

    override fun onRejectRequested(id: Long) {
        presenter.rejectRequest(id)
    }
}
