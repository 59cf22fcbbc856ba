/*
 * Lists the calls DocumentsPresenter makes on its screen: empty state, document list, chosen
 * company and the names for the filter.
 */
package app.partnership2

import app.mvp.base.ActionView
import com.daltario.android.model.db.references.PartnershipDocumentRealm

interface DocumentsView : ActionView {

  fun showEmptyState()
  fun showDocuments(documents: List<PartnershipDocumentRealm>)

  fun showCompanyName(companyName: String)
  fun showCompanyNames(companyNames: Array<String>)
}
