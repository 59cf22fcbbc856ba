/*
 * Shows a partner's documents, from the server when it answers and from the local Realm store
 * otherwise. Construction starts one request. On success both document lists are saved in a single
 * transaction before the view is filled. On error the already stored documents are shown instead.
 * Either way the view is then refreshed on every later change to the stored documents.
 */
package app.partnership3

import app.common.applySchedulers
import app.common.onChange
import app.inject.BasePresenter
import com.daltario.android.model.db.references.PartnershipDocumentRealm
import com.daltario.android.model.dto.PartnershipDocumentResponse
import com.daltario.android.model.repos.getAllPartnershipsDocuments
import com.daltario.android.model.repos.getPartnershipsById
import com.daltario.android.model.repos.getPartnershipsDocumentsByCompanyName
import io.reactivex.rxkotlin.subscribeBy
import moxy.InjectViewState

@InjectViewState
class DocumentsPresenter(
    private val partnerId: Long
) : BasePresenter<DocumentsView>() {

    /**
     * Query over all stored documents, kept as a field only so that its change listener can drive
     * refreshes.
     */
    private val documents = getAllPartnershipsDocuments(realm)
    /**
     * Looked up once at construction, so a partnership stored later is not picked up by
     * showDocuments.
     */
    private var partnership = getPartnershipsById(realm, partnerId)

    init {
        // The request starts as soon as the presenter is built, before any view is attached.
        loadDocuments()
    }

    private fun loadDocuments() {
        val subscriber = restApi
            .partnershipService
            .getPartnershipDocuments("${preferences.userId}")
            .applySchedulers()
            .subscribeBy(
                onError = {
                    showError(it)
                    observeDocuments()
                },
                onSuccess = { response ->
                    saveDocuments(response)
                }
            )
        // Registered with the presenter so the request is disposed with it.
        addDisposable(subscriber)
    }

    private fun saveDocuments(response: PartnershipDocumentResponse) {

        // Both lists are written in one transaction, so the change listener sees them together
        // rather than half-saved.
        realm.executeTransaction {

            storeDocuments(response)
        }
        // Called only after the transaction has committed, so the first display already includes
        // the new rows.
        observeDocuments()
    }

    // Registered after the save, or on a load error for the stored documents.
    private fun observeDocuments() {
        // Fills the view at once, because the change listener fires only on later changes.
        showDocuments()
        documents.onChange {
            showDocuments()
        }
    }

    /**
     * Entries whose fromDto returns null are dropped, and rows with an existing key are
     * overwritten.
     */
    private fun storeDocuments(response: PartnershipDocumentResponse) {
        val unsignedRealms = response.unsignDocuments
            .mapNotNull { PartnershipDocumentRealm.fromDto(it) }
        val documentRealms = response.documents
            .mapNotNull { PartnershipDocumentRealm.fromDto(it) }
        realm.insertOrUpdate(documentRealms)
        realm.insertOrUpdate(unsignedRealms)
    }

    private fun showDocuments() {
        // With no stored partnership the view gets no call at all, not even an empty list.
        partnership?.let {

            view.showDocuments(
                getPartnershipsDocumentsByCompanyName(realm,
                        companyName = it.partner?.fullName ?: ""
                    )
                    .toList()
            )
        }
    }


}
