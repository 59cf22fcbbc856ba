/*
 * Holds the typed card number for one partnership and sends it as a card update. The partnership
 * is read from the local Realm at construction. Each edit refreshes the stored digits and the
 * submit state. A successful update refetches the user's partnerships, stores them and only then
 * reports the partner name, while a failed update shows the info dialog.
 */
package app.editcard2

import app.common.applySchedulers
import app.common.isValidCardNumber
import app.common.removeSpaces
import app.inject.BasePresenter
import app.rx.RxSubscriber
import com.daltario.android.model.db.PartnershipRealm
import com.daltario.android.model.dto.PartnershipsDto
import com.daltario.android.model.dto.UpdatePaymentCardRequest
import com.daltario.android.model.repos.getPartnershipsById
import io.realm.Realm

class EditCardPresenter(private val partnerId: Long?) : BasePresenter<EditCardView>()
{
    private val cardNumberLength = 16
    private var partnership: PartnershipRealm? = null
    init
    {
        loadPartnership()
    }
    private fun loadPartnership()
    {
        // With no partner id, or a null lookup, partnership stays null and the view is not told.
        partnership = partnerId?.let { getPartnershipsById(realm, it) }
        partnership?.let { viewState.showPartnership(it) }
    }

    /**
     * Example: "4111 1111 1111 1111" becomes sixteen digits after removeSpaces and goes on to
     * isValidCardNumber; a partial entry fails the length test first.
     */
    private fun isCardNumberValid(): Boolean = cardNumber.length==cardNumberLength && isValidCardNumber(cardNumber)

    private var cardNumber: String = ""

    private fun onUpdateSuccess()
    {
        fetchPartnerships()
    }

    private fun onUpdateError()
    {
        viewState.showInfoDialog()
    }

    private fun onPartnershipsLoaded(result: PartnershipsDto)
    {
        // A null or empty list stores nothing and shows no success dialog.
        if (result.partnerships?.isNotEmpty() == true)
        {
            realm.executeTransaction({ realm -> storePartnerships(result, realm) })
        }
    }

    private fun storePartnerships(result: PartnershipsDto, realm: Realm)
    {
        val partnerships = mutableListOf<PartnershipRealm>()
        // Entries that cannot be converted are skipped
        result.partnerships
                ?.mapNotNullTo(partnerships) { PartnershipRealm.fromDto(it) }
        this.realm.copyToRealmOrUpdate(partnerships)
        // Falls back to an empty name when no partnership was loaded.
        viewState.showPartnerInfo(partnership?.partner?.fullName?:"")
    }

    private fun fetchPartnerships()
    {
        addDisposable(RxSubscriber.subscribe(restApi.partnershipService
                .getPartnerships(preferences.userId.toString()).applySchedulers(),
                { showError(it) },
                { onPartnershipsLoaded(it) }))
    }

    fun setCardNumber(cardNumber: String)
    {
        this.cardNumber = cardNumber.removeSpaces()
        viewState.setSubmitEnabled(isCardNumberValid())
    }

    fun submitCard()
    {
        val requestBody = UpdatePaymentCardRequest(cardNumber)
        val userId = preferences.userId.toString()
        // Without a loaded partnership the request carries an empty platform and id -1.
        addDisposable(RxSubscriber.subscribeCompletable(restApi.partnershipService
                .updatePartnerBankCard(userId,partnership?.partner?.platform?:"", partnership?.id?:-1L, requestBody).applySchedulers(),
                { onUpdateError() },
                {
                    onUpdateSuccess()
                }))
    }
}
