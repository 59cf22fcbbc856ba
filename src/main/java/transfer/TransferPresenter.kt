/*
 * Sends a payment for a transfer, then polls the server once a second for that operation's state
 * until it reaches a final state or a timeout. submitTransfer builds a PaymentDto from local
 * lookups and sends it. On success, startCountdown starts a timer whose ticks each run
 * pollOperationStatus. States 8 or 9 report the transfer added, state 6 reports it removed, and a
 * timeout reports it failed. The timer and all polls share disposables3, so clearing it stops them
 * together. setController and submitTransfer must run before onConfirm or onApiError, because
 * those rely on the saved fields.
 */
package transfer

import app.common.applySchedulers
import app.common.formatWithCurrency
import app.common.rublesToKopecks
import app.di4.ClientHeaders
import app.error.ErrorInfo
import app.navigation2.TransferListener
import app.transfer.TransferErrorDialog
import com.daltario.android.model.db.client.UserRealm
import com.daltario.android.model.dto.AccountDto
import com.daltario.android.model.dto.AttributeAccount
import com.daltario.android.model.dto.AttributePayments
import com.daltario.android.model.dto.PaymentDto
import com.daltario.android.model.dto.SumDto
import com.daltario.android.model.repos.getCashSourceByCode
import com.daltario.android.model.repos.getCommissionProfileById
import com.daltario.android.model.repos.getFirstAccount
import com.daltario.android.model.repos.getMenuItemByOperationTypeIdAndServiceTypeId
import com.daltario.android.model.repos.getOperationTypeByCode
import com.daltario.android.model.repos.getUser
import com.daltario.android.model.transfers.TransferInfo
import list.item.BasePresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

abstract class TransferPresenter<V : TransferViewState>(viewState: V) : BasePresenter<V>(viewState),
    TransferErrorDialog.Listener {

    /**
     * Set through setController; every result callback uses it, so it must be set before responses
     * arrive or the lateinit access throws.
     */
    private lateinit var controller: TransferListener

    /**
     * Saved by startPayment so that onConfirm and onApiError can reuse the same transfer later.
     */
    private lateinit var transferInfo: TransferInfo

    private lateinit var paymentDto: PaymentDto

    /**
     * Holds the countdown timer and every status request, kept apart from the set that
     * addDisposable uses, so clearing it stops only polling.
     */
    private var disposables3: CompositeDisposable = CompositeDisposable()

    // Runs onNext on every tick; on the tenth tick stops all polling and runs onComplete.
    private fun onTimerTick(onComplete: () -> Unit, onNext: () -> Unit, t: Long?) {
        // interval counts from 0, so ticks 0 to 9 poll ten times and t == 10 arrives about ten
        // seconds after the start.
        if (t == 10L) {
            disposables3.clear()
            onComplete()
        } else {
            onNext()
        }
    }

    private fun startPayment(transferInfo: TransferInfo, number: String) {
        // Kept in a field so onConfirm can resend this same DTO.
        paymentDto = buildPaymentDto(transferInfo, number)
        this.transferInfo = transferInfo

        // On success, each tick polls the returned operation id, or -1 if it is absent; with no
        // final state by tick 10, the controller gets onTransferFailed.
        addDisposable(
            analytics.paymentService
                .createPayment(router.userId, paymentDto)
                .applySchedulers()
                .subscribeBy(
                    { throwable -> handleError(throwable) },
                    { response ->
                        startCountdown(
                            { pollOperationStatus(response.data?.operation?.id ?: -1, transferInfo) },
                            { controller.onTransferFailed(transferInfo) })
                    }))
    }

    private fun buildPaymentDto(transfer: TransferInfo, number: String): PaymentDto {
        // Menu profile id of the stored user, or -1 when there is no user or profile; it filters
        // the menu item lookup.
        val id = getUser(defaultInstance2)?.menuProfile?.id ?: -1

        var operationTypeId =
            getOperationTypeByCode(defaultInstance2, "PAYMENT")
                ?.id
                ?: -1

        val operationTypeTransferId =
            getOperationTypeByCode(
                defaultInstance2,
                "TRANSFER"
            )
                ?.id
                ?: -1

        var menuItem =
            getMenuItemByOperationTypeIdAndServiceTypeId(
                defaultInstance2,
                operationTypeId,
                transfer.serviceId,
                id
            )

        // No menu item for PAYMENT with this service and profile, so retry with TRANSFER;
        // operationTypeId follows the choice so dto.operationType matches the item found. If both
        // lookups miss, the menu id and commission profile become -1.
        if (menuItem == null) {
            operationTypeId = operationTypeTransferId
            menuItem = getMenuItemByOperationTypeIdAndServiceTypeId(
                defaultInstance2,
                operationTypeId,
                transfer.serviceId,
                id
            )
        }

        val cashSource =
            getCashSourceByCode(defaultInstance2, "KEEPER")

        val account = getFirstAccount(defaultInstance2)

        // The commission profile comes from the chosen menu item, so it depends on which operation
        // type matched above.
        val commissionProfile = getCommissionProfileById(
            defaultInstance2,
            id = menuItem?.commissionProfile?.id ?: -1
        )

        val dto = PaymentDto()
        // normalizeNumber changes only the account number; getAccountAttributes still receives the
        // raw number.
        dto.account = AccountDto(
            transfer.serviceId,
            menuItem?.id ?: -1,
            normalizeNumber(number),
            getAccountAttributes(number, transfer, getUser(defaultInstance2))
        )
        dto.cashSource = cashSource?.id ?: -1
        // A missing client account falls back to 1, while the other ids fall back to -1.
        dto.clientAccount = account?.id ?: 1
        dto.systemAttributes = getPaymentAttributes(number)
        dto.operationType = operationTypeId
        dto.commissionProfile = commissionProfile?.id ?: -1
        // The first send uses 0; onConfirm resends the same DTO with 1.
        dto.flags = 0
        dto.usedTemplate = 0
        dto.deviceUid = ClientHeaders.uid(context)

        dto.sum =
            SumDto(transfer.amount.rublesToKopecks(), transfer.commission.rublesToKopecks())

        return dto
    }

    /**
     * Subclass hook; by default the number is sent unchanged.
     */
    protected open fun normalizeNumber(number: String): String {
        return number
    }

    /**
     * Subclass hook; by default no account attributes are sent.
     */
    protected open fun getAccountAttributes(
        number: String,
        transferInfo: TransferInfo,
        userRealm: UserRealm?
    ): List<AttributeAccount> {
        val l: List<AttributeAccount> = emptyList()
        return l
    }

    protected open fun getPaymentAttributes(walletNumber: String): List<AttributePayments> {
        val l: List<AttributePayments> = emptyList()
        return l
    }

    private fun pollOperationStatus(id: Long, transfer: TransferInfo) {
        // Each tick starts a new status request. A failed one is only logged, and the next tick
        // asks again.
        disposables3
            .add(
                analytics.paymentService
                    .getPaymentOperationState(
                        router.userId,
                        id
                    )
                    .applySchedulers()
                    .subscribeBy(
                        Throwable::printStackTrace,
                        { status ->
                            when (status.state.toInt()) {
                                // Only 8, 9 and 6 stop polling; any other state keeps it going
                                // until the timeout.
                                8, 9 -> {
                                    disposables3.clear()
                                    controller.onTransferAdded(transfer)
                                }
                                6 -> {
                                    disposables3.clear()
                                    controller.onTransferRemoved(transfer)
                                }
                            }
                        }
                    )
            )
    }

    /**
     * The initial delay of 0 makes the first poll immediate; observeOn puts ticks and controller
     * callbacks on the main thread, and timer errors are only logged.
     */
    private fun startCountdown(onNext: () -> Unit, onComplete: () -> Unit) {
        disposables3
            .add(
                Observable.interval(0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { t -> onTimerTick(onComplete, onNext, t) }
                    .subscribeBy(onError = Throwable::printStackTrace)
            )
    }

    fun setController(controller: TransferListener) {
        this.controller = controller
    }

    fun submitTransfer(transferInfo: TransferInfo, walletNumber: String) {
        startPayment(transferInfo, walletNumber)
    }

    override fun onCancel() {
        controller.onBack()
    }

    /**
     * Runs after the user accepts a prompt from onApiError; needs startPayment to have run first
     * so paymentDto and transferInfo are set.
     */
    override fun onConfirm() {

        paymentDto.flags = 1

        addDisposable(
            analytics.paymentService
                .createPayment(router.userId, paymentDto)
                .applySchedulers()
                .subscribeBy(
                    { throwable -> handleError(throwable) },
                    { response ->
                        startCountdown(
                            {
                                pollOperationStatus(
                                    response.data?.operation?.id ?: -1,
                                    transferInfo
                                )
                            },
                            { controller.onTransferFailed(transferInfo) })
                    }))
    }

    override fun dispose() {
        super.dispose()
        disposables3.dispose()
        // A disposed CompositeDisposable disposes anything added later at once, so a fresh one
        // lets polling start again after dispose.
        disposables3 = CompositeDisposable()
    }

    override fun onApiError(error: ErrorInfo) {
        // The msgCode is matched lowercased by substring, and null counts as empty so it matches
        // neither code; passing this as the listener routes the prompt's choice back to onConfirm
        // or onCancel.
        if ((error.msgCode?.toLowerCase() ?: "").contains("operation.duplicate")) {
            controller.showPrompt("operation.duplicate",
                formatWithCurrency(
                    transferInfo.totalAmount
                ), this)
        } else if ((error.msgCode?.toLowerCase() ?: "").contains("operation.large.sum")) {
            controller.showPrompt("operation.large.sum",
                formatWithCurrency(transferInfo.totalAmount), this)
        } else {
            controller.onTransferAdded(transferInfo)
        }
    }
}
