/*
 * Holds the request-money form state, validates it on every input change and submits it to the
 * payment API. Each setter stores its value, then recomputes validity and toggles the view's
 * submit button; mode switches also tell the view which layout to show. On submit it builds a
 * RequestMoneyRequest from the stored fields and, on success, passes a RequestMoneyDto back
 * through showRequestCreated.
 */
package app.requestmoney2

import app.common.applySchedulers
import app.common.isValidEmail
import app.inject.BasePresenter
import com.daltario.android.model.RequestMoneyDto
import com.daltario.android.model.db.references.CurrencyRealm
import com.daltario.android.model.repos.getUser
import com.daltario.android.network.model.RequestMoneyRequest
import com.daltario.android.network.model.Response
import com.daltario.android.presentation.request_money.RequestMoneyPresenter.Types.ShareMethod
import io.reactivex.rxkotlin.subscribeBy

class RequestMoneyPresenter : BasePresenter<RequestMoneyView>() {

    private var purpose: String? = null
    private var amount: Float? = null
    private var email: String? = null
    /**
     * Defaults to LINK, where no email is required.
     */
    private var requestType: ShareMethod = ShareMethod.LINK

    init {
        loadBalanceLimit()
    }

    /**
     * Requires a non-blank purpose and a parsable amount; the email is checked only outside LINK
     * mode, so in link mode an empty email still passes.
     */
    private fun isFormValid(): Boolean {
        if (purpose.isNullOrBlank()) {
            return false
        }
        if (amount == null) {
            return false
        }
        if (requestType != ShareMethod.LINK && !email.isValidEmail()) {
            return false
        }

        return true
    }

    private fun updateSubmitButton() {
        if (isFormValid()) {
            view.setSubmitEnabled(true)
        } else {
            view.setSubmitEnabled(false)
        }
    }

    private fun submitRequest() {
        view.setLoading(true)
        val api = restApi.payItService
        // The currency is looked up in Realm by id 1; when none matches, the request carries a
        // null currency.
        val currency = realm.where(CurrencyRealm::class.java).equalTo("id", 1L).findFirst()

        // Null fields become empty strings, and the amount becomes a whole count of hundredths:
        // 12.5 gives 1250, while 1.239 gives 123.9, which toLong truncates to 123.
        val request = RequestMoneyRequest(
            commentary = purpose ?: "",
            currency = currency?.toDto(),
            email = email ?: "",
            sum = (amount ?: 0f).toBigDecimal().movePointRight(2).toLong(),
            serviceId = 197L,
            type = "MONEY_REQUEST"
        )

        addDisposable(
            api.createPayIt(request)
                .applySchedulers()
                .subscribeBy(
                    onError = { showError(it) },
                    onSuccess = { resp -> deliverRequestResult(resp) }
                )
        )
    }

    private fun loadBalanceLimit() {
        // The stored limit is scaled down by 100, mirroring the hundredths used for sum. For
        // example, 500000 gives a maximum of 5000, and with no user or no limit, 1 / 100 yields 0.
        var max = getUser(realm)?.clientGroup?.balanceLimit ?: 1
        max /= 100
        view.setAmountLimits(0, max.toLong())
    }

    /**
     * The request id comes from response.data, and the other fields echo the form state at the
     * moment of delivery.
     */
    private fun deliverRequestResult(response: Response<String>) {
        view.setLoading(false)
        val dto = RequestMoneyDto(
            id = response.data ?: "",
            requestType = requestType.name,
            amount = amount ?: 0f,
            purpose = purpose ?: "",
            email = email ?: ""
        )
        view.showRequestCreated(dto)
    }

    fun setAmount(amount: String) {
        // Text that does not parse, including an empty field, leaves amount null and keeps submit
        // disabled.
        this.amount = amount.toFloatOrNull()
        updateSubmitButton()
    }

    fun selectEmailMode() {
        this.requestType = ShareMethod.EMAIL
        updateSubmitButton()
        view.showEmailMode()
    }

    fun selectLinkMode() {
        this.requestType = ShareMethod.LINK
        updateSubmitButton()
        view.showLinkMode()
    }

    fun setEmail(email: String) {
        this.email = email
        if (email.isValidEmail()) {
            view.setEmailMarkVisible(true)
        } else {
            view.setEmailMarkVisible(false)
        }
        updateSubmitButton()
    }

    fun onSubmit() {
        submitRequest()
    }

    fun setPurpose(purpose: String) {
        this.purpose = purpose
        updateSubmitButton()
    }

}
