package app.wallet.addcard

import app.common.applySchedulers
import app.common.removeSpaces
import app.inject.BasePresenter
import app.rx.subscribeWithCallbacks
import com.daltario.android.model.db.PartnershipRequestRealm
import com.daltario.android.model.dto.UpdatePaymentCardRequest
import com.daltario.android.model.repos.getPartnershipsRequestsById
import moxy.InjectViewState

@InjectViewState
class AddCardPresenter(private val partnerId: Long) : BasePresenter<AddCardView>() {

    /**
     * Partnership request that will be updated with payment card data.
     */
    private var partnershipRequest: PartnershipRequestRealm? = getPartnershipsRequestsById(realm, partnerId)

    /**
     * Length of card number.
     */
    private val cardNumberLength = 16

    /**
     * Last entered card number.
     */
    private var cardNumber = ""

    /**
     * Determines if given [cardNumber] is valid.
     */
    private fun isCardNumberValid(cardNumber: String) = cardNumber.length == cardNumberLength

    /**
     * Shows the partner name of the current partnership request.
     */
    private fun applyPartnershipRequest(realm: PartnershipRequestRealm?) {
        // An empty name is shown when the request or its partner is null.
        viewState.showPartnerName(partnershipRequest?.partner?.fullName.orEmpty())
    }

    /**
     * Common method to handle add card error.
     */
    private fun handleCardError(error: Throwable) {
        // The error is shown first, then the view leaves for the card list.
        showError(error)
        viewState.showAddCardError()
    }

    /**
     * Called when card number changes.
     */
    fun onCardNumberChanged(cardNumber: String) {
        // Mask spaces are removed, so "1234 5678 9012 3456" becomes 16 characters and enables
        // submit.
        this.cardNumber = cardNumber.removeSpaces()
        viewState.setSubmitEnabled(isCardNumberValid(this.cardNumber))
    }

    fun submitCard() {
        val api = restApi.partnershipService

        addDisposable(
            api.confirmPartnerRequest(
                clientId = preferences.userId.toString(),
                platform = partnershipRequest?.partner?.platform.orEmpty(),
                requestId = "${partnershipRequest?.id}",
                request = UpdatePaymentCardRequest(cardNumber)
            ).applySchedulers().subscribeWithCallbacks(
                { error -> handleCardError(error) },
                { applyPartnershipRequest(partnershipRequest) }
            )
        )
    }

}
