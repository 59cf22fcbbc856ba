/*
 * Keeps the partnership screen's two tab dots in step with live query results for partnership
 * requests and documents. It also turns tab taps into tab selection on the view.
 */
package login

import app.common.onChange
import app.inject.BasePresenter
import com.daltario.android.model.DocumentState
import com.daltario.android.model.repos.getAllPartnershipsDocuments
import com.daltario.android.model.repos.getAllPartnershipsRequests

class PartnershipPresenter : BasePresenter<PartnershipView>() {

    private val partnershipRequests = getAllPartnershipsRequests(realm)
    private val partnershipDocuments = getAllPartnershipsDocuments(realm)

    /**
     * The listeners refresh a dot on every change. The two direct calls below set the starting
     * state before any change arrives.
     */
    init {

        partnershipRequests.onChange {
            updatePartnersIndicator()
        }

        partnershipDocuments.onChange {
            updateDocumentsIndicator()
        }

        updatePartnersIndicator()
        updateDocumentsIndicator()

    }

    fun showPartnersTab() {
        view.selectTab("partners")
    }

    fun showDocumentsTab() {
        view.selectTab("documents")
    }

    private fun updateDocumentsIndicator() {
        // The dot shows when at least one document's state equals the for-signature state id. An
        // empty list gives false.
        val requiresSignature = partnershipDocuments.any { document ->
            document.state == DocumentState.FOR_SIGNATURE.stateId
        }
        view.setDocumentsIndicatorVisible(requiresSignature)
    }

    private fun updatePartnersIndicator() {
        // Any request at all, whatever its state, shows the partners dot.
        val hasPending = partnershipRequests.isNotEmpty()
        view.setPartnersIndicatorVisible(hasPending)
    }


}
