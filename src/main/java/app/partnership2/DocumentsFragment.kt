/*
 * Shows partnership documents in a list, with a spinner that filters them by company, and acts as
 * the view that DocumentsPresenter drives. Picks in the spinner go to presenter.filterByCompany by
 * position. The presenter answers through showDocuments, showCompanyName and showCompanyNames.
 * Tapping a document opens it by its id in DocumentWrapperActivity.
 */
package app.partnership2

import android.os.Bundle
import android.view.View
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.common.hide
import app.common.invisible
import app.common.setOnItemSelected
import app.common.show
import app.common.showOrSetVisibility
import androidx.core.view.children
import com.daltario.android.model.db.references.PartnershipDocumentRealm
import com.daltario.android.presentation.partnership.document.DocumentWrapperActivity
import com.selfwork.android.R
import partnership.docs.adapter.PartnerDocumentAdapter
import kotlinx.android.synthetic.main.fragment_documents.*
import login.RouterFragment

class DocumentsFragment : RouterFragment(), DocumentsView {

  private lateinit var spinnerAdapter: CompanySpinnerAdapter

  private val documentsAdapter = PartnerDocumentAdapter { onDocumentClicked(it) }

  override fun getLayoutResId(): Int = R.layout.fragment_documents

  lateinit var presenter: DocumentsPresenter

  override fun initViews(savedInstanceState: Bundle?) {
    setupSpinner()
    setupRecyclerView()
  }

  private fun setupSpinner() {
    // Starts empty; the real names arrive later through showCompanyNames.
    spinnerAdapter = CompanySpinnerAdapter(requireContext(), emptyArray())

    btnShowSpinner
        .setOnClickListener { onSpinnerButtonClicked(it) }

    spinnerSort.adapter = spinnerAdapter
    spinnerSort.setOnItemSelected { presenter.filterByCompany(it) }
  }

  private fun setupRecyclerView() {
    rvDocuments.adapter = documentsAdapter
  }

  @Suppress("UNUSED_PARAMETER")
  private fun onSpinnerButtonClicked(view: View) {
    // The button opens the spinner's dropdown as if the spinner itself were tapped.
    spinnerSort.performClick()
  }

  private fun onDocumentClicked(documentId: Long) {
    openDocument(documentId)
  }

  private fun openDocument(documentId: Long) {
    val intent = DocumentWrapperActivity.createIntent(requireContext(), documentId)
    startActivity(intent)
  }

  override fun showEmptyState() {
    rvDocuments.hide()
    btnShowSpinner.hide()

    emptyView.show()
  }

  override fun showDocuments(documents: List<PartnershipDocumentRealm>) {
    documentsAdapter.submitDocuments(documents)

    // For example, an empty list hides the button and the list and shows emptyView; any document
    // reverses all three.
    btnShowSpinner
        .showOrSetVisibility(documents.isNotEmpty())
    rvDocuments
        .showOrSetVisibility(documents.isNotEmpty())

    emptyView.showOrSetVisibility(documents.isEmpty())
  }

  override fun showCompanyName(companyName: String) {
    tvCompanyName.text = companyName
  }

  override fun showCompanyNames(companyNames: Array<String>) {
    // Each update swaps in a fresh adapter instead of changing the one made in setupSpinner.
    spinnerSort.adapter = CompanySpinnerAdapter(requireContext(), companyNames)
  }

  override fun onViewsReady() {
    super.onViewsReady()

    slidingContainer.children.fadeInSequence(duration = 300L)
  }

  override fun onBeforeDestroyView() {
    super.onBeforeDestroyView()

    // The children fade out one after another. Only when that finishes is the container made
    // invisible, and the safe call skips this if the container can no longer be found.
    slidingContainer.children.animateStaggeredFadeOut {
      slidingContainer?.invisible()
    }
  }
}
