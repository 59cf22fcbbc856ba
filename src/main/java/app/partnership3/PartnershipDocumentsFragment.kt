/*
 * Screen listing a partner's documents. The presenter is built from the partner id stored in the
 * arguments by newInstance. It pushes lists through showDocuments, which swaps between the list
 * and an empty view. Tapping a document opens it in a separate activity. The sliding container's
 * children fade in when the views are ready and fade out before the view is destroyed.
 */
package app.partnership3

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.base.BaseFragment
import app.common.showOrSetVisibility
import app.config.ViewIds
import app.partnership.documents.PartnershipDocumentAdapter
import com.daltario.android.model.db.references.PartnershipDocumentRealm
import com.daltario.android.presentation.partnership.document.DocumentWrapperActivity
import com.selfwork.android.R
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import androidx.core.view.children

class PartnershipDocumentsFragment : BaseFragment(), DocumentsView {

    @InjectPresenter
    lateinit var presenter: DocumentsPresenter

    @ProvidePresenter
    fun createPresenter(): DocumentsPresenter {
        // A fragment created without newInstance gets partner id 0.
        return DocumentsPresenter(
            partnerId = arguments?.getLong("key_partner_id", 0L) ?: 0L
        )
    }

    /**
     * The adapter reports a tapped document by its id.
     */
    private val adapter = PartnershipDocumentAdapter { openDocument(it) }

    override fun getLayoutResId() = R.layout.fragment_partenr_documents

    override fun initViews(savedInstanceState: Bundle?) {

        val recycler = getView<RecyclerView>(ViewIds.rvDocuments)

        recycler.adapter = adapter

    }

    /**
     * Each child of the sliding container fades in one after another, starting after a 400 ms
     * delay.
     */
    override fun onViewsReady() {

        val layout = getView<LinearLayout>(ViewIds.slidingContainer)
        layout.children.fadeInSequence(
            startDelay = 400L
        )
    }

    /**
     * Fades the children out before the view hierarchy is torn down.
     */
    override fun onBeforeDestroyView() {
        val layout = getView<LinearLayout>(ViewIds.slidingContainer)
        layout.children.animateStaggeredFadeOut()
    }

    /**
     * An empty list hides the recycler and shows the empty view, and a non-empty list does the
     * reverse.
     */
    override fun showDocuments(documents: List<PartnershipDocumentRealm>) {
        adapter.setDocuments(documents)
        getView<RecyclerView>(ViewIds.rvDocuments)
            .showOrSetVisibility(documents.isNotEmpty())
        getView<View>(ViewIds.emptyView)
            .showOrSetVisibility(documents.isEmpty())
    }

    private fun openDocument(id: Long) {
        startActivity(
            DocumentWrapperActivity.createIntent(requireContext(), id)
        )
    }

    /** The view of the given id in this fragment's layout. */
    private fun <T : View> getView(id: Int): T = requireView().findViewById(id)

    companion object {
        // Stores the id under the same key that createPresenter reads back.
        fun newInstance(partnerId: Long) = PartnershipDocumentsFragment()
            .apply {
                arguments = Bundle().apply {
                    putLong("key_partner_id", partnerId)
                }
            }
    }

}
