/*
 * View contract that receives a partner's stored documents to display.
 */
package app.partnership3

import app.mvp.base.ActionView
import com.daltario.android.model.db.references.PartnershipDocumentRealm

interface DocumentsView: ActionView {

    fun showDocuments(documents: List<PartnershipDocumentRealm>)

}
