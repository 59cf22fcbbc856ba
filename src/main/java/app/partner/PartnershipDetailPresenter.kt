package app.partner

import app.inject.BasePresenter
import com.daltario.android.model.db.PartnershipRealm
import com.daltario.android.model.repos.getPartnershipsById

/**
 * A null id shows nothing and turns every click into a no-op.
 */
class PartnershipDetailPresenter(
    private val partnershipId: Long?,
) : BasePresenter<PartnershipDetailView>() {

    init {
        loadPartnership()
        restApi.fetchData()
    }

    private fun loadPartnership() {
        // An id with no stored record also leaves the screen unchanged.
        val partnership: PartnershipRealm? = partnershipId?.let { getPartnershipsById(realm, it) }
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
