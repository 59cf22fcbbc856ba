/*
 * Drives a card payment form: setters store raw field text and rerun validation, pushing per-field
 * flags and the submit button state to CardPaymentView. Construction starts requests for the
 * client record and payment limits, and a successful limits response also triggers the
 * blocked-account check. When the card number first reaches six digits, info for that prefix is
 * fetched. submitPayment revalidates the card number and expiry, builds a PaymentVLDto from the
 * stored input plus realm lookups, and sends it with the card data as JSON, and every subscription
 * goes through addDisposable.
 */
package app.payment.card

import app.common.applySchedulers
import app.common.isValidCardNumber
import app.common.now
import app.common.removeSpaces
import app.common.rublesToKopecks
import app.common.stripDashes
import app.common.twoDigitYear
import app.inject.BasePresenter
import com.google.gson.Gson
import com.daltario.android.model.db.client.AccountTypeLimitRealm
import com.daltario.android.model.dto.AccountVLDto
import com.daltario.android.model.dto.AttributeVLDto
import com.daltario.android.model.dto.CardInfoDto
import com.daltario.android.model.dto.DataCard
import com.daltario.android.model.dto.DataVLOperationResponse
import com.daltario.android.model.dto.PaymentVLDto
import com.daltario.android.model.dto.SumVLDto
import com.daltario.android.model.dto.references.LimitDto
import com.daltario.android.model.repos.getBankCardCashSource
import com.daltario.android.model.repos.getCashSourceByCode
import com.daltario.android.model.repos.getClient
import com.daltario.android.model.repos.getCommissionProfileById
import com.daltario.android.model.repos.getCurrency
import com.daltario.android.model.repos.getMenuItemByOperationTypeIdAndServiceTypeId
import com.daltario.android.model.repos.getOperationTypeByCode
import com.daltario.android.model.repos.getServiceById
import com.daltario.android.model.repos.getUser
import com.daltario.android.network.model.Response
import com.selfwork.android.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.net.NetworkInterface
import java.util.Calendar
import java.util.Collections
import java.util.Locale

class CardPaymentPresenter : BasePresenter<CardPaymentView>() {
    private val compositeDisposable = CompositeDisposable()
    /**
     * Held in rubles as parsed by setAmount, and converted only when the DTO is built.
     */
    private var amount: Double = 0.0
    private var fee: Double = 0.0
    /**
     * Set once in loadInitialData from the service's maxSum, and is the upper bound used by
     * validateAmount.
     */
    private var maxAmount: Double = 0.0
    /**
     * Length from the previous setCardNumber call, so the six-digit threshold fires only when it
     * is crossed upward.
     */
    private var prevCardNumberLen: Int = 0
    private var cardNumber: String = ""

    /**
     * The fee is amount times this rate; for example 250.0 gives a fee of 5.0.
     */
    private var feeRate: Double = 0.02
    /**
     * Month and year are kept as typed, and the validators parse them, treating unparsable text as
     * -1.
     */
    private var month: String = ""
    private var year: String = ""
    private var cvv: String = ""
    private var comment: String = ""
    init {
        realm.where(AccountTypeLimitRealm::class.java)
            .findAll()

        // Runs at construction, so the limit and client requests start before any field is edited.
        loadInitialData()
    }

    private fun showBlockedMessageIfNeeded() {
        // A missing user or account counts as not blocked.
        val blocked = getUser(realm)?.accounts?.firstOrNull()?.blockedAdd ?: false
        if (blocked) view.showBlockedMessage()
    }

    /**
     * submitPayment calls this only after validateCardNumber passed, so cardNumber holds exactly
     * 16 characters here. Any lookup that finds nothing falls back to -1 in the DTO.
     */
    private fun buildPaymentDto(): PaymentVLDto {
        val serviceId = 192
        val user = getUser(realm)
        val profileId = user?.menuProfile?.id ?: -1
        val operationType = getOperationTypeByCode(realm, "RECEIPT")
        val operationTypeId = operationType?.id ?: -1L
        val menuItem = getMenuItemByOperationTypeIdAndServiceTypeId(
            realm,
            operationTypeId,
            serviceId,
            profileId
        )
        val cashSource = getCashSourceByCode(realm, "BANK")
        val clientId = getClient(realm)
        val commission =
            getCommissionProfileById(realm, menuItem?.commissionProfile?.id ?: -1L)

        return PaymentVLDto().apply {
            account = AccountVLDto(
                service = serviceId.toLong(),
                menuItem = menuItem?.id ?: -1L,
                account = preferences.phone,
                attributes = listOf(
                    AttributeVLDto(
                        "sk.receipt.comment",
                        comment,
                        "Receipt comment"
                    ),
                    AttributeVLDto("id1", preferences.phone, "Client login")
                )
            )
            this.cashSource = cashSource?.id ?: -1L
            clientAccount = clientId?.id ?: -1L
            this.operationType = 2L
            randomUniqueId = preferences.uniqueId
            commissionProfile = commission?.id ?: -1L
            ip = findLocalAddress(true)
            sum = SumVLDto(
                income = amount.rublesToKopecks(),
                commission = fee.rublesToKopecks()
            )
            // Keeps the first six characters and those from index 12 on, so 1234567890123456
            // becomes 123456******3456.
            maskedPan =
                "${cardNumber.substring(0, 6)}******${
                    cardNumber.substring(
                        12,
                        cardNumber.length
                    )
                }"
        }
    }

    private fun sendPayment() {
        val paymentDto = buildPaymentDto()
        // Card data travels as a separate JSON string rather than inside the DTO, with month and
        // year joined without a separator.
        val jsonCard = Gson().toJson(
            DataCard(cardNumber, "$month$year", cvv)
        )

        addDisposable(
            restApi.paymentVLService
                .createVlPayment(
                    jsonCard,
                    restApi.preferences.userId,
                    paymentDto
                )
                .applySchedulers()
                .subscribeBy(
                    onError = { showError(it) },
                    onSuccess = { onPaymentResult(it) }
                )
        )
    }

    /**
     * Walks every network interface and returns the first non-loopback address of the requested
     * family. An address counts as IPv4 when it contains no ':'. IPv6 results are uppercased, with
     * any zone suffix after '%' cut off. The method returns an empty string when nothing matches
     * or when any exception is thrown.
     */
    private fun findLocalAddress(useIPv4: Boolean): String {
        try {
            for (intf in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (inetAddress in Collections.list(intf.inetAddresses)) {
                    if (!inetAddress.isLoopbackAddress) {
                        val addr: String = inetAddress.hostAddress
                        val isIPv4 = addr.indexOf(':') < 0
                        if (useIPv4) {
                            if (isIPv4) return addr
                        } else if (!isIPv4) {
                            // strips the IPv6 zone suffix
                            val delim = addr.indexOf('%')
                            return if (delim < 0) {
                                addr.uppercase(Locale.getDefault())
                            } else {
                                addr.substring(0, delim).uppercase(Locale.getDefault())
                            }
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        }
        return ""
    }

    private fun validateAmount(): Boolean {
        var isValid = false
        // Passes when amount does not exceed maxAmount, so zero passes here, and updateSubmitState
        // separately requires amount > 0.
        if (maxAmount >= amount) {
            view.setAmountValid(false)
            isValid = true
        } else {
            view.setAmountValid(true)
        }
        return isValid
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. A card expiring in the current month still
     * passes; for example, with current index 5, input month 6 passes and 5 fails. validateMonth
     * also runs validateYear, so this covers both fields.
     */
    private fun validateExpiryDate(): Boolean {
        val current = now()
        val currentYear = current.twoDigitYear()
        val currentMonth = current[Calendar.MONTH]
        val inputYear = year.toIntOrNull() ?: -1
        val inputMonth = month.toIntOrNull() ?: -1

        val isValid = validateMonth() && (inputYear > currentYear ||
            (inputYear == currentYear && inputMonth >= currentMonth + 1))

        if (!isValid) view.showTitle(R.string.message_incorrect_date)
        return isValid
    }

    private fun validateCardNumber(): Boolean {
        return when {
            // Length is checked first, so isValidCardNumber only sees numbers with 16 characters.
            cardNumber.stripDashes().length != 16 -> {
                view.setCardNumberValid(false)
                false
            }
            !isValidCardNumber(cardNumber) -> {
                view.setCardNumberValid(true)
                false
            }
            else -> {
                view.setCardNumberValid(false)
                true
            }
        }
    }

    private fun validateMonth(): Boolean {
        // A blank month returns before validateYear runs, so the year flag is not refreshed in
        // that case.
        if (month.isBlank()) {
            view.setMonthValid(false)
            return false
        }
        val isValidMonth = (month.toIntOrNull() ?: -1) in 1..12 &&
            validateYear()

        view.setMonthValid(!isValidMonth)
        return isValidMonth
    }

    private fun validateYear(): Boolean {
        if (year.isBlank()) {
            view.setYearValid(false)
            return false
        }
        // Compared against the two-digit current year, so a year that is not a number (-1) always
        // fails.
        val valid = (year.toIntOrNull() ?: -1) >= now().twoDigitYear()

        view.setYearValid(!valid)
        return valid
    }

    private fun onPaymentResult(response: Response<DataVLOperationResponse>) {
    }

    private fun requestCardInfo() = addDisposable(
        restApi.helperService
            .getCardInfo(cardNumber.stripDashes().take(6))
            .applySchedulers()
            .subscribeBy(
                onError = { },
                onSuccess = { showCardInfo(it) }
            )
    )

    private fun loadInitialData() {
        addDisposable(
            restApi.clientInfoService.getClientByUniqueId(preferences.uniqueId)
                .applySchedulers()
                .subscribeBy(onError = { showError(it) })
        )

        addDisposable(
            restApi.clientInfoService
                .getVisitLinkMinMaxPaymentSum(
                    preferences.uniqueId,
                    listOf(getBankCardCashSource(realm)?.id ?: 0L),
                    getCurrency(realm)?.id.toString()
                )
                .applySchedulers()
                .subscribeBy(
                    onError = { showError(it) },
                    onSuccess = { applyLimits(it) }
                )
        )

        val serviceId = 192
        maxAmount =
            ((getServiceById(realm, serviceId.toLong())?.maxSum ?: 0L) / 100).toDouble()
    }

    private fun showCardInfo(dto: CardInfoDto) {
        view.showCardInfo(dto)
    }

    private fun applyLimits(response: Response<List<LimitDto>>) {
        // Only the first limit entry is used, and null or empty data shows 0 for both bounds.
        val minSum = response.data?.firstOrNull()?.minSum ?: 0L
        val maxSum = response.data?.firstOrNull()?.maxSum ?: 0L
        view.showLimits(minSum, maxSum, maxAmount)
        showBlockedMessageIfNeeded()
    }

    private fun updateSubmitState() {
        // Each validator is assigned separately rather than chained with &&, so every field's flag
        // is refreshed on each change even after one fails.
        val cardNumberValid = validateCardNumber()
        val amountValid = validateAmount()
        val monthValid = validateMonth()
        val yearValid = validateYear()
        val valid = cardNumberValid && amountValid &&
            monthValid && yearValid && amount > 0
        view.setSubmitEnabled(valid)
    }

    fun setAmount(amount: String) {
        // Unparsable text becomes 0.0, which then keeps submit disabled through the amount > 0
        // check.
        this.amount = amount.toDoubleOrNull() ?: 0.0
        this.amount.rublesToKopecks()
        fee = this.amount * feeRate
        validateAmount()
        updateSubmitState()
    }

    fun setCvv(cvv: String) {
        // The CVV and the comment trigger no validation and are read only when the payment is
        // sent.
        this.cvv = cvv
    }

    fun setCardNumber(number: String) {
        // Dashes and spaces are removed before storing, so the validators, the prefix lookup and
        // the masking all see bare digits.
        cardNumber = number
            .stripDashes()
            .removeSpaces()

        updateSubmitState()

        when {
            // Card info is requested once, when the number reaches six digits, typed or pasted.
            // Comparing with the previous length keeps deleting back down to six from requesting again.
            cardNumber.length >= 6 && prevCardNumberLen < 6 -> requestCardInfo()
            // Clearing the field resets the shown card info with an empty CardInfoDto.
            cardNumber.isEmpty() -> showCardInfo(CardInfoDto())
        }

        // Updated last, so the next call compares against this call's length.
        prevCardNumberLen = cardNumber.length
    }

    fun setComment(comment: String) {
        this.comment = comment
    }

    fun setMonth(month: String) {
        this.month = month
        updateSubmitState()
    }

    fun submitPayment() {
        // Shows the incorrect-date title when expiry fails and sends nothing in that case.
        if (validateCardNumber() && validateExpiryDate()) {
            sendPayment()
        }
    }

    fun openClientLink() {
        // Does nothing when there is no client or no visit link.
        getClient(realm)?.visitLink()?.let { view.openLink(it) }
    }

    fun setYear(year: String) {
        this.year = year
        updateSubmitState()
    }
}
