/*
 * Keeps partnership requests and partnerships in Realm in step with the server and publishes them
 * to PartnersView as one list. On creation it clears cached requests, starts a remote fetch and
 * listens for partnership changes. A successful fetch writes the response, attaches listeners to
 * both result sets and publishes. Rejecting a request calls the server, then deletes the local
 * copy and fetches again. Every write runs inside executeTransaction, and the companion helpers
 * receive that transaction's Realm.
 */
package app.partnership4

import app.common.applySchedulers
import app.common.onChange
import app.inject.BasePresenter
import app.partnership.PartnershipItem
import com.daltario.android.model.db.PartnershipRealm
import com.daltario.android.model.db.PartnershipRequestRealm
import com.daltario.android.model.dto.PartnershipsDto
import com.daltario.android.model.repos.getAllPartnerships
import com.daltario.android.model.repos.getAllPartnershipsRequests
import com.daltario.android.model.repos.getPartnershipsRequestsById
import io.reactivex.rxkotlin.subscribeBy
import io.realm.Realm

class PartnersPresenter : BasePresenter<PartnersView>() {

    /**
     * publishItems queries Realm again on every call, so these fields only carry the onChange
     * registrations.
     */
    private val requestsResults = getAllPartnershipsRequests(realm)
    private val partnershipsResults = getAllPartnerships(realm)

    init {
        fetchRemote()
        partnershipsResults.onChange {
            publishItems()
        }
    }

    private fun fetchRemote() {
        // Cached requests are wiped before the call is sent, so only the requests returned by this
        // sync come back. A failed call leaves none stored.
        realm.executeTransaction {
            refreshRequestsRealm(it)
        }

        addDisposable(
            applySchedulers(restApi.partnershipService.getPartnerships(preferences.userId.toString()))
                .subscribeBy(
                    onError = { showError(it) },
                    onSuccess = { handleSyncResponse(it) },
                )
        )
    }

    fun openPartnerProfile(id: Long) {
        view.openPartnerProfile(id)
    }

    fun openPartnership(id: Long) {
        view.openPartnership(id)
    }

    fun rejectRequest(id: Long) {
        // If the request is no longer stored, the call still goes out with an empty platform and
        // id -1, and nothing is deleted when it completes.
        val request = getPartnershipsRequestsById(realm, id)
        addDisposable(
            applySchedulers(
                restApi.partnershipService.declinePartnerRequest(
                    preferences.userId.toString(),
                    request?.partner?.platform ?: "",
                    request?.id ?: -1L
                )
            ).subscribeBy(
                onError = { showError(it) },
                onComplete = { request?.let { deleteRequest(it) } },
            )
        )
    }

    private fun handleSyncResponse(dto: PartnershipsDto) {
        // A null or empty list skips its write, which leaves stored partnerships untouched; stored
        // requests were already cleared by fetchRemote.
        if (!dto.partnerships.isNullOrEmpty()) {
            realm.executeTransaction {
                storePartnerships(dto, this, it)
            }
        }
        if (!dto.requests.isNullOrEmpty()) {
            realm.executeTransaction {
                storeRequests(dto, this, it)
            }
        }
        requestsResults.onChange {
            publishItems()
        }
        partnershipsResults.onChange {
            publishItems()
        }
        publishItems()
    }

    /**
     * Requests come first, then partnerships. For example, 2 requests and 3 partnerships give 5
     * items, with the requests at positions 0 and 1. If both are empty, the list holds only
     * PartnershipItem.Empty.
     */
    private fun publishItems() {
        val list = ArrayList<PartnershipItem>()
        getAllPartnershipsRequests(realm).forEach {
            list.add(PartnershipItem.Request(it))
        }
        getAllPartnerships(realm).forEach {
            list.add(PartnershipItem.Partnership(it))
        }
        if (list.isEmpty()) {
            list.add(PartnershipItem.Empty)
        }
        view.showItems(list)
    }

    private fun deleteRequest(r: PartnershipRequestRealm) {
        realm.executeTransaction { deleteRequestRealm(r, it) }
        // The refetch clears all cached requests again and reloads them from the server.
        fetchRemote()
    }


    companion object {
        private fun refreshRequestsRealm(r: Realm) {
            getAllPartnershipsRequests(r).deleteAllFromRealm()
        }

        private fun storePartnerships(dto: PartnershipsDto, a: PartnersPresenter, realm: Realm) {
            val partnershipRealms = ArrayList<PartnershipRealm>()
            dto.partnerships?.forEach {
                // Entries for which fromDto returns null are dropped. insertOrUpdate overwrites
                // any stored row that has the same primary key.
                val item = PartnershipRealm.fromDto(it) ?: return@forEach
                partnershipRealms.add(item)
            }
            realm.insertOrUpdate(partnershipRealms)
        }

        private fun storeRequests(dto: PartnershipsDto, a: PartnersPresenter, realm: Realm) {
            val requestRealms = ArrayList<PartnershipRequestRealm>()
            dto.requests?.forEach {
                val item = PartnershipRequestRealm.fromDto(it) ?: return@forEach
                requestRealms.add(item)
            }
            realm.insertOrUpdate(requestRealms)
        }

        private fun deleteRequestRealm(r: PartnershipRequestRealm, realm: Realm) {
            r.deleteFromRealm()
        }
    }
}
