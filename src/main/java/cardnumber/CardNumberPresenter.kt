/*
 * Tracks a card number typed into a transfer form and drives its view. Each edit is reduced to
 * bare digits, and card info is fetched from the first six digits. The presenter then sets the
 * field's validity mark and reports a share of the form's progress. The view holder feeds text in,
 * and results go back through CardNumberView.
 */
package cardnumber

import app.common.applySchedulers
import app.common.isValidCardNumber
import app.common.removeSpaces
import app.common.stripDashes
import app.transfer.ui.TransferPresenter
import com.daltario.android.model.dto.CardInfoDto
import com.daltario.android.model.transfers.CardTransferInfo
import io.reactivex.rxkotlin.subscribeBy

public class CardNumberPresenter (viewState: CardNumberView, transferType: Int, onProgressValue: ((Float) -> Unit)) : TransferPresenter<CardNumberView>(viewState, onProgressValue) {
    private val transferInfo: CardTransferInfo = CardTransferInfo(transferType)

    private var lastLength: Int = 0

    init {
        loadCardInfo()
    }

    public override fun loadTransferInfo(): CardTransferInfo {
        return transferInfo
    }

    private fun loadCardInfo() {
        // Errors while loading card info are ignored
        addDisposable(analytics.helperService.getCardInfo(transferInfo.cardNumber.take(6)).applySchedulers().subscribeBy({ }, viewState::setupCardInfo))
    }

    public final fun onCardNumberChanged(cardNumber: String) {
        transferInfo.cardNumber = cardNumber.stripDashes().removeSpaces()
        // A fetch happens only when the length crosses from under six to six or more, so later
        // keystrokes make no new request. Clearing the field resets the view to an empty
        // CardInfoDto.
        if (transferInfo.cardNumber.length >= 6 && lastLength < 6) {
            loadCardInfo()
        } else if (transferInfo.cardNumber.length == 0) {
            viewState.setupCardInfo(CardInfoDto())
        }
        lastLength = transferInfo.cardNumber.length
        updateCardState()
        dispatchProgress()
    }

    private fun updateCardState() {
        // Only a full 16-digit number that passes isValidCardNumber draws the mark and reports
        // loading true. Sixteen invalid digits flag the error state, and any shorter length clears
        // both.
        if (transferInfo.cardNumber.length == 16 && isValidCardNumber(transferInfo.cardNumber)) {
            getListener()?.onLoadingChanged(true)
            viewState.setNumberMarkState(true, false)
        } else {
            if (transferInfo.cardNumber.length == 16 && !isValidCardNumber(transferInfo.cardNumber)) {
                getListener()?.onLoadingChanged(false)
                viewState.setNumberMarkState(false, true)
            } else {
                getListener()?.onLoadingChanged(false)
                viewState.setNumberMarkState(false, false)
            }
        }
    }

    // The card number fills up to half of the progress
    protected override fun readProgress(): Float {
        // Integer subtraction comes before float division: 8 digits give (1 - 8/16) / 2 = 0.25, 16
        // digits give 0.5, and an empty field gives 0.
        return (1f - ((16 - transferInfo.cardNumber.length) / 16f)) / 2f
    }

    companion object
}
