/*
 * Shows the identification list that the presenter builds and opens the dialogs it asks for. The
 * fragment also implements the listeners of two of those dialogs. Confirming an identification
 * closes the screen through a back press. Confirming a reject sends the presenter's reload. When
 * the views are ready it sets up the header through menuRouter and fades slidingContainer in, and
 * it fades the container out again before the view is destroyed.
 */
package app.identification.ui

import android.os.Bundle
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.menu.BaseMenuFragment
import com.selfwork.android.R
import identification.IdentificationAdapter
import identification.dialogs.ConfirmIdentificationDialog
import identification.dialogs.ConfirmRejectIdentificationDialog
import identification.dialogs.FoundMistakeDialog
import kotlinx.android.synthetic.main.fragment_menu_identification.*
import moxy.presenter.InjectPresenter

class IdentificationMenuFragment : BaseMenuFragment(),
    IdentificationMenuView, ConfirmRejectIdentificationDialog.ConfirmRejectIdentificationListener,
    ConfirmIdentificationDialog.ConfirmIdentificationListener {

    /**
     * Moxy creates and injects this presenter, so it must not be assigned by hand.
     */
    @InjectPresenter
    lateinit var presenter: IdentificationMenuPresenter

    private val layoutId: Int = R.layout.fragment_menu_identification

    override fun getLayoutResId(): Int = layoutId

    override fun initViews(savedInstanceState: Bundle?) {
    }

    override fun goBack() {
        activity?.onBackPressed()
    }

    override fun showConfirmDialog() {
        // Each dialog is shown on childFragmentManager with an empty tag, which keeps it owned by
        // this fragment.
        ConfirmIdentificationDialog().show(childFragmentManager, "")

    }

    override fun onViewsReady() {
        menuRouter?.expandHeader()
        menuRouter?.setTitle2(getString(R.string.menu_data_checking))
        menuRouter?.hideToolbar()
        menuRouter?.setPageIndex(R.drawable.ic_search)
        // The container fades in over 400 ms after the header is set up.
        sequenceOf(slidingContainer).fadeInSequence(duration = 400L)
    }

    override fun onBeforeDestroyView() {
        sequenceOf(slidingContainer).fadeOutSequence()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onConfirmIdentification() {
        activity?.onBackPressed()
    }

    override fun onRejectConfirmed() {
        presenter.reload()
    }

    override fun showEditDialog() {
        ConfirmRejectIdentificationDialog().show(childFragmentManager, "")
    }

    override fun showIdentifications(adapter: IdentificationAdapter?) {
        // A null adapter leaves the list empty.
        recyclerView.adapter = adapter
    }

    override fun showInfoDialog() {
        FoundMistakeDialog().show(childFragmentManager, "")
    }

}
