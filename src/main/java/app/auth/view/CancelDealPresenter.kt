/*
 * Holds the chosen cancel reason for one deal and drives the view. Choosing a reason checks its
 * option and enables confirm, and confirming posts a cancel request for the current user and deal.
 * On success the stored deal is flagged as canceled inside a Realm transaction, loading stops, a
 * success message shows and the screen closes; failures go to showError.
 */
package app.auth.view

import app.common.applySchedulers
import app.inject.BasePresenter
import com.daltario.android.model.DealCancelReason
import com.daltario.android.model.repos.getDealById
import com.daltario.android.network.model.CancelDealRequest
import com.selfwork.android.R
import io.realm.Realm
import app.rx.RxSubscriber

class CancelDealPresenter(private val dealId: String) :
    BasePresenter<CancelDealView>() {

    companion object {

        private fun markDealCanceled(presenter: CancelDealPresenter, realmValue: Realm) {
            // Looks the deal up through the presenter's own realm, and if no deal has this id
            // nothing changes.
            val dealRealm = getDealById(presenter.realm, presenter.dealId)
            dealRealm?.canceled = true
        }

    }

    private var cancelReason: DealCancelReason? = null

    fun onConfirm(){
        sendCancelRequest()
    }

    fun selectRevertReason() {
        cancelReason = DealCancelReason.REVERT

        viewState.selectRevertOption()
        viewState.setConfirmEnabled(true)
    }

    fun selectErrorReason() {
        cancelReason = DealCancelReason.ERROR

        viewState.selectErrorOption()
        viewState.setConfirmEnabled(true)
    }

    private fun sendCancelRequest() {
        viewState.setLoading(true)

        // If no reason has been chosen, the request carries an empty message.
        addDisposable(
            RxSubscriber.subscribe(
                restApi.fnsService.cancelDeal(
                    "${preferences.userId}",
                    dealId,
                    CancelDealRequest(dealId, cancelReason?.message ?: "")
                ).applySchedulers(),
                this::showError,
                this::notifyDeleteSuccess
            )
        )
    }

    private fun notifyDeleteSuccess() {
        realm.executeTransaction { realmVal -> markDealCanceled(this, realmVal) }
        viewState.setLoading(false)
        viewState.showTitle(R.string.deal_delete_msg_success)
        viewState.closeScreen()
    }
}
