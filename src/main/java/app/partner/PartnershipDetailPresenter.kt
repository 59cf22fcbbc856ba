/*
 * Shows one stored partnership. The local copy is displayed at once, then the server list is saved
 * to Realm and the same record is shown again. Delete, edit and share only hand the id back to the
 * view.
 */
package app.partner

import app.common.applySchedulers
import app.inject.BasePresenter
import com.daltario.android.model.db.PartnershipRealm
import com.daltario.android.model.repos.getPartnershipsById
import io.reactivex.rxkotlin.subscribeBy

class PartnershipDetailPresenter(
    private val partnershipId: Long?,
) : BasePresenter<PartnershipDetailView>() {

    /**
     * The local record is shown before the network reply arrives. The fetch still runs when the id
     * is null.
     */
    init {
        loadPartnership()
        fetchData()
    }

    /** Refreshes the stored partnerships from the server, then shows this one again. */
    private fun fetchData() = addDisposable(restApi.partnershipService
        .getPartnerships(preferences.userId.toString()).applySchedulers()
        .subscribeBy(onError = ::showError) { response ->
            realm.executeTransaction { it.copyToRealmOrUpdate(response.partnerships.orEmpty().mapNotNull { dto -> PartnershipRealm.fromDto(dto) }) }
            loadPartnership()
        })

    private fun loadPartnership() {
        val partnership: PartnershipRealm? = partnershipId?.let { getPartnershipsById(realm, it) }
        // A null id or a missing record leaves the view untouched. The click handlers likewise do
        // nothing for a null id.
        if (partnership != null) {
            view.showPartnership(partnership)
        }
    }

    fun onDeleteClick() {
        partnershipId?.let { view.deletePartnership(it) }
    }

    fun onEditClick() {
        partnershipId?.let { view.editPartnership(it) }
    }

    fun onShareClick() {
        partnershipId?.let { view.sharePartnership(it) }
    }

}
