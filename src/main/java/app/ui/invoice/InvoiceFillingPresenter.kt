/*
 * Holds the state of the money request form and drives InvoiceFillingView. On construction it
 * pushes the amount limit taken from the stored user and the prepared description; after that each
 * field change stores its value and re-evaluates whether submit is enabled. Submit sends a request
 * through the REST service, and a successful response is turned into an InvoiceDto built from the
 * response id and the form values current at the moment the response arrives.
 */
package app.ui.invoice

import app.common.applySchedulers
import app.common.formatWith
import app.common.isValidEmail
import app.inject.BasePresenter
import com.daltario.android.model.InvoiceDto
import com.daltario.android.model.db.references.CurrencyRealm
import com.daltario.android.model.repos.getUser
import com.daltario.android.network.model.RequestMoneyRequest
import com.daltario.android.network.model.Response
import com.daltario.android.presentation.invoice.InvoicePresenter.Constants
import com.selfwork.android.R
import io.reactivex.rxkotlin.subscribeBy
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToLong

class InvoiceFillingPresenter : BasePresenter<InvoiceFillingView>() {

    private var purpose: String? = null
    /**
     * Parsed from the field text; null when the text is not a number, which keeps submit disabled.
     */
    private var amount: Float? = null
    private var date: Calendar? = null
    private var email: String? = null
    /**
     * LINK by default; only EMAIL mode requires a valid email for the form to pass.
     */
    private var invoiceType: Constants.DeliveryMethod = Constants.DeliveryMethod.LINK

    init {
        loadBalanceLimit()
        loadDescription()
    }

    private fun isFormValid(): Boolean{
        // Purpose needs non-blank text and amount and date must be set; email is checked only when
        // the type is not LINK.
        return !purpose.isNullOrBlank()
                && amount != null
                && date != null
                && (invoiceType == Constants.DeliveryMethod.LINK || email.isValidEmail())
    }

    private fun updateSubmitState(){
        if(isFormValid()){
            view.setSubmitEnabled(true)
        }
        else{
            view.setSubmitEnabled(false)
        }
    }

    /**
     * Every InvoiceTopic phrase found in the resource string is replaced by its link markup before
     * the text reaches the view, which renders it as HTML.
     */
    private fun loadDescription(){
        var description = context.getString(R.string.invoice_description)
        val linkMappings = arrayListOf<InvoiceTopic>()

        InvoiceTopic.values().forEach { linkType ->
            if (description.contains(linkType.value)) {
                linkMappings.add(linkType)
            }
        }

        linkMappings.forEach {
            description = description.replace(it.value, it.link)
        }

        view.setDescription(description)
    }

    private fun loadBalanceLimit(){
        // Takes the client group's balance limit from the stored user, falling back to 1 when the
        // user, group or limit is missing; the view scales it down by 100.
        view.setAmountLimits(0L, getUser(realm)?.clientGroup?.balanceLimit?.toLong() ?: 1L)
    }

    /**
     * Ends the loading state started in submit; an absent response id becomes an empty string, and
     * unset form fields get empty or zero defaults.
     */
    private fun buildInvoice(response: Response<String>){
        view.setLoading(false)
        view.showInvoice(
            InvoiceDto(
            id = response.data ?: "",
            requestType = invoiceType.name,
            amount = amount ?: 0f,
            purpose = purpose ?: "",
            date = date?.time ?: Date(),
            email = email ?: ""
        ))
    }

    fun onAmountChanged(amount: String){
        this.amount = amount.toFloatOrNull()
        updateSubmitState()
    }

    fun onLinkTabSelected(){
        invoiceType = Constants.DeliveryMethod.LINK
        // Submit state is re-checked because switching the tab changes whether the email is
        // required.
        updateSubmitState()
        view.showLinkMode()
    }

    fun onEmailTabSelected(){
        invoiceType = Constants.DeliveryMethod.EMAIL
        updateSubmitState()
        view.showEmailMode()
    }

    /**
     * findByUrl matches a topic whose key occurs in the URL; REPORT, the only topic, opens the
     * reporting tab named TAXES, and other URLs do nothing.
     */
    fun onUrlClicked(url: String){
        InvoiceTopic.findByUrl(url)?.let {
            when(it){
                InvoiceTopic.REPORT -> {
                    view.openReportingTab("TAXES")
                }
            }
        }
    }

    fun onDateFieldClicked(){
        // Passes the stored Calendar, or null when no date has been picked yet.
        view.openDatePicker(date)
    }

    fun onDateSelected(year: Int, month: Int, dayOfMonth: Int){
        // reading time after each set makes the calendar recompute its fields
        (date ?: Calendar.getInstance()).let {
            // The picked date is written into the existing Calendar, so any holder of that
            // instance sees the change.
            date = it
            // Day is set to 1 first so an earlier day cannot roll the month over: with a lenient
            // Calendar, January 31 of 2023 set to February would compute as March 3.
            it.set(Calendar.DAY_OF_MONTH, 1)
            it.set(Calendar.YEAR, year)
            it.time
            it.set(Calendar.MONTH, month)
            it.time
            it.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            it.time
        }
        view.setDate(date)
        updateSubmitState()
    }

    fun onEmailChanged(email: String){
        this.email = email
        // The check mark is updated on every keystroke; the view skips re-showing a mark that is
        // already visible.
        if(email.isValidEmail()){
            view.setEmailVerified(true)
        }
        else{
            view.setEmailVerified(false)
        }
        updateSubmitState()
    }

    fun submit(){
        view.setLoading(true)
        // The amount is sent multiplied by 100 and rounded, so 10.5 becomes 1050, and a missing
        // amount sends 0; the currency is the CurrencyRealm row with id 1, or null when no such
        // row exists.
        addDisposable(
            restApi.payItService.createPayIt(
                RequestMoneyRequest(
                    commentary = purpose ?: "",
                    currency = realm.where(CurrencyRealm::class.java).equalTo("id", 1L).findFirst()?.toDto(),
                    email = email,
                    sum = amount?.let {
                        (it * 100L).roundToLong()
                    } ?: 0L,
                    serviceId = 195L,
                    dateProvideService = date?.time?.formatWith("yyyy-MM-dd HH:mm:ss.SSS Z"),
                    type = "INVOICE"
                )
            )
                .applySchedulers()
                .subscribeBy(onError = { showError(it) }, onSuccess = { buildInvoice(it) })
        )
    }

    fun onPurposeChanged(purpose: String){
        this.purpose = purpose
        updateSubmitState()
    }
}
