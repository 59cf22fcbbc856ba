/*
 * Loads one partnership by id and pushes it to the view, reloading it each time the stored
 * partnerships change. If no partnership matches, the view is left untouched.
 */
package app.partnerinfo

import app.common.onChange
import app.inject.BasePresenter
import com.daltario.android.model.db.PartnershipRealm
import com.daltario.android.model.repos.getAllPartnerships
import com.daltario.android.model.repos.getPartnershipsById

class PartnerInfoPresenter(private val partnerId: Long) : BasePresenter<PartnerInfoView>() {
    /**
     * This is declared before init, so it is already set when the change listener is registered.
     * The field keeps that collection alive as long as the presenter.
     */
    private val partnerships = getAllPartnerships(realm)

    fun loadPartnership() {
        val partnership: PartnershipRealm? = getPartnershipsById(realm, partnerId)
        if ((partnership != null)) {
            view.showPartnerInfo(partnership)
        }
    }

    fun onEditClicked() {
        view.openEditCard(partnerId)
    }

    init {
        // Reload the shown partnership whenever the stored partnerships change
        partnerships.onChange {
            loadPartnership()
        }
        // Loads once at construction, so the view is filled without waiting for a change.
        loadPartnership()
    }
}
