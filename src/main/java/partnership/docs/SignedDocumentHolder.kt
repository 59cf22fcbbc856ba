/*
 * Holder for a signed partnership document row; it passes the model and click action straight to
 * the base document binding.
 */
package partnership.docs

import android.view.View
import com.daltario.android.model.db.references.PartnershipDocumentRealm

class SignedDocumentHolder(itemView: View) : PartnershipDocumentHolder(itemView) {

    override fun bind(
        model: PartnershipDocumentRealm,
        actionOnClick: (docId: Long) -> Unit
    ) {
        super.bind(model, actionOnClick)
    }

    companion object {
    }
}
