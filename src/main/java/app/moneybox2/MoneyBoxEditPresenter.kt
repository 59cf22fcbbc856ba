/*
 * Holds the form state for creating or editing one money box storefront and pushes derived state
 * to a MoneyBoxEditView. Construction drives the view at once: it resets progress, sets the
 * balance limit from the stored user, and either shows an empty create form or loads the stored
 * box into the fields. Each public setter stores its value and calls refreshProgress. That call
 * picks the create or edit rules by action to recompute the progress bar and the submit or field
 * flags. Link changes are checked by an asynchronous server call, and each submit builds a
 * RequestStorefront from the current fields.
 */
package app.moneybox2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.common.applySchedulers
import app.common.endOfDay
import app.common.formatDateTime
import app.common.isInFuture
import app.common.now
import app.inject.BasePresenter
import app.payment.screen.StorefrontPresenter
import colorpicker.CashboxColor
import colorpicker.ColorPickerAdapter
import com.daltario.android.model.db.PayItRealm
import com.daltario.android.model.db.references.CurrencyRealm
import com.daltario.android.model.dto.references.CurrencyDto
import com.daltario.android.model.repos.getMoneyboxById
import com.daltario.android.model.repos.getUser
import com.daltario.android.network.model.RequestStorefront
import com.daltario.android.network.model.Response
import com.daltario.android.network.model.ValidateLinkResponse
import io.reactivex.rxkotlin.subscribeBy
import java.util.Calendar

/**
 * action selects the create or edit rules throughout; any value other than the two constants makes
 * initForAction and refreshProgress do nothing. moneyBoxId is read only when loading a box in edit
 * mode.
 */
class MoneyBoxEditPresenter(private val action: String, private val moneyBoxId: Int) : BasePresenter<MoneyBoxEditView>() {
    companion object {
        const val ACTION_CREATE = "action_create"
        const val ACTION_EDIT = "action_edit"
    }

    /**
     * isIncome is the current mode; wasIncome keeps the mode loaded from the stored box so a mode
     * switch counts as a change.
     */
    private var isIncome: Boolean = false
    private var wasIncome: Boolean = false
    private var linkValid: Boolean = false
    private var needFio: Boolean = false
    private var needPhone: Boolean = false
    private var needEmail: Boolean = false
    /**
     * Stays null in create mode; in edit mode its fields are the baseline every change check
     * compares against.
     */
    private var moneyBox: PayItRealm? = null
    private var endDate: Calendar? = null
    private var progress: Float = 0f
    /**
     * Amount in hundredths of the entered whole number, or null when the input does not parse as
     * an integer.
     */
    private var amount: Int? = null
    private var name: String = ""
    private var background: String = "1"
    private var link: String = ""
    private var description: String = ""
    private val shareBaseUrl = StorefrontPresenter.baseUrl
    /**
     * Each color pick goes through setBackground, so it also refreshes progress.
     */
    private val backgroundAdapter = ColorPickerAdapter {
        setBackground(it)
    }

    /**
     * Runs during construction, so the view must already be available when the presenter is
     * created.
     */
    init {
        view.setProgress(0f)
        loadUserLimit()
        initForAction()
    }

    private fun onCreateResponse(requestResponse: Response<String>) {
        view.setLoading(false)
        view.showEditSuccess()
    }

    private fun onEditResponse(requestResponse: Response<String>) {
        view.setLoading(false)
        view.showCreateSuccess()
    }

    private fun initForAction() {
        when (action) {
            ACTION_CREATE -> {
                view.showCreateForm()
                backgroundAdapter.setItems(CashboxColor.selectedList(background))
                view.showBackgrounds(backgroundAdapter)
            }
            ACTION_EDIT -> {
                loadMoneyBox()
            }
        }
    }

    private fun loadUserLimit() {
        val user = getUser(realm)
        // Falls back to 1 when there is no stored user or no client group, giving the view a range
        // of 0 to 1.
        val userBalanceLimit: Int = user?.clientGroup?.balanceLimit ?: 1

        view.setBalanceLimits(0, userBalanceLimit.toLong())
    }

    private fun loadMoneyBox() {
        // Must run before loadMoneyBoxFields and the background list, because both read moneyBox.
        moneyBox = getMoneyboxById(realm, moneyBoxId)
        loadMoneyBoxFields()
        view.showLoading()
        backgroundAdapter.setItems(CashboxColor.selectedList(moneyBox?.background ?: background))
        view.showBackgrounds(backgroundAdapter)
        moneyBox?.let {
            view.showMoneyBox(it)
            // A non-positive sumHint marks an income box, e.g. sumHint 0 gives isIncome true; both
            // flags start equal so no mode switch is reported.
            isIncome = it.sumHint <= 0
            wasIncome = it.sumHint <= 0
        }
    }

    /**
     * Only one of sum and sumHint carries the amount: in expense mode with amount 1500 this
     * returns 1500 while getIncomingAmount returns -1; a null amount also gives -1.
     */
    private fun getOutgoingAmount(): Int {
        return if (!isIncome) amount ?: -1 else -1
    }

    private fun getIncomingAmount(): Int {
        return if (isIncome) amount ?: -1 else -1
    }

    private fun updateCreateProgress() {
        // Each of a non-blank name, a non-blank description and a future end date adds 0.33333, so
        // all three give 0.99999 rather than exactly 1. Both branches score the same fields; only
        // the submit rule differs.
        var newProgress: Float = 0f
        if (isIncome) {
            if (hasName()) newProgress += 0.33333f
            if (hasDescription()) newProgress += 0.33333f
            if (isEndDateSet()) newProgress += 0.33333f
            view.setSubmitEnabled(canSaveIncome())
        } else {
            if (hasName()) newProgress += 0.33333f
            if (hasDescription()) newProgress += 0.33333f
            if (isEndDateSet()) newProgress += 0.33333f
            view.setSubmitEnabled(canSaveCreate())
        }

        // The view gets a new value only when the score changes, so repeated setter calls with the
        // same score do not re-send it.
        if (progress != newProgress) {
            view.setProgress(newProgress)
            progress = newProgress
        }
    }

    private fun updateEditProgress() {
        var newProgress: Float = 0f
        if (hasName()) newProgress += 0.33333f
        if (hasDescription()) newProgress += 0.33333f
        if (isEndDateSet()) newProgress += 0.33333f
        view.setFieldsVisible(canSaveEdit())
        if (progress != newProgress) {
            view.setProgress(newProgress)
            progress = newProgress
        }
        // In edit mode the link is always reported valid to the view, whatever the last validation
        // set.
        view.setLinkValid(true)
    }

    private fun refreshProgress() {
        when (action) {
            ACTION_CREATE -> {
                updateCreateProgress()
            }
            ACTION_EDIT -> {
                updateEditProgress()
            }
        }
    }

    private fun validateLink(link: String) {
        // Each response is applied only if the link it checked is still the current one, so a
        // slower reply for an earlier link cannot overwrite the state of a newer one.
        addDisposable(restApi.payItService.validatePayItLink(link, "MONEY_BOX").applySchedulers().subscribeBy(
                onError = {
                    if (link == this.link) {
                        linkValid = false
                        view.setLinkValid(linkValid)
                        refreshProgress()
                    }
                },
                onSuccess = { if (link == this.link) onLinkValidated(it) }
        ))
    }

    private fun buildStorefrontRequest(): RequestStorefront {
        // Uses the stored currency with id 1; if there is none the request carries a null
        // currency.
        val defaultCurrency: CurrencyDto? = realm.where(CurrencyRealm::class.java).equalTo("id", 1L).findFirst()?.toDto()
        val dateStart = now().time.formatDateTime()
        // Without an end date, dateEndPayment is sent as an empty string.
        val dateEnd = endDate?.let {
            it.time.formatDateTime()
        } ?: ""
        val user = getUser(realm)
        val fio: String = user?.client?.fio().orEmpty()
        return RequestStorefront(
                background = background,
                commentary = description,
                currency = defaultCurrency,
                dateAdd = dateStart,
                dateEndPayment = dateEnd,
                fio = fio,
                link = link,
                name = name,
                needEmail = needEmail,
                needFio = needFio,
                needPhone = needPhone,
                serviceId = 206L,
                sum = getIncomingAmount(),
                sumHint = getOutgoingAmount(),
                type = "MONEY_BOX",
                uuid = link
        )
    }

    private fun onLinkValidated(response: Response<ValidateLinkResponse>) {
        // If the response has no result, linkValid keeps its previous value; otherwise only code
        // 200 counts as valid.
        response.result?.let { linkValid = it.code == 200 }
        view.setLinkValid(linkValid)
        refreshProgress()
    }

    private fun loadMoneyBoxFields() {
        // A stored box's link is treated as valid without a server check.
        linkValid = true
        needFio = moneyBox?.needFio ?: false
        needPhone = moneyBox?.needPhone ?: false
        needEmail = moneyBox?.needEmail ?: false
        background = moneyBox?.background ?: "1"
        name = moneyBox?.name.toString()
        description = moneyBox?.commentary.toString()
        moneyBox?.let {
            val timestamp = it.dateEndPayment
            // endOfDay only supplies the Calendar instance; its time is then replaced entirely by
            // the stored dateEndPayment millis.
            endDate = now().endOfDay()
            endDate!!.timeInMillis = timestamp
        }
    }

    /**
     * Expense mode needs no amount; income mode needs a parsed one.
     */
    private fun hasAmount(): Boolean = isIncome.not() || amount != null

    private fun isAmountChanged(): Boolean {
        // True when the amount matches neither stored field, or when the mode was switched.
        return (moneyBox?.sumHint != amount && moneyBox?.sum != amount) || wasIncome != isIncome
    }

    private fun canSaveCreate(): Boolean = isLinkValid() && hasName() && isEndDateSet()

    private fun canSaveIncome(): Boolean = isLinkValid() && hasAmount() && hasName()

    /**
     * An end date on a past day counts as unset.
     */
    private fun isEndDateSet(): Boolean = endDate != null && endDate!!.isInFuture()

    private fun hasDescription(): Boolean = !description.isBlank()

    private fun canSaveEdit(): Boolean = hasAmount() && hasName() && hasNoChanges()

    /**
     * True as soon as any edited field differs from the loaded box, so canSaveEdit requires at
     * least one change.
     */
    private fun hasNoChanges(): Boolean = moneyBox?.name != name
            || moneyBox?.needFio != needFio
            || moneyBox?.needPhone != needPhone
            || moneyBox?.needEmail != needEmail
            || moneyBox?.commentary != description
            || moneyBox?.dateEndPayment != endDate?.timeInMillis
            || moneyBox?.background != background
            || wasIncome != isIncome
            || isAmountChanged()

    private fun isLinkValid(): Boolean = linkValid

    private fun hasName(): Boolean = !name.isBlank()

    private fun setBackground(image: String) {
        background = image
        refreshProgress()
    }

    fun setIncomeMode() {
        view.setIncomeMode(true)
        isIncome = true
        refreshProgress()
    }

    fun setLink(link: String) {
        // A blank link clears the link and its validity.
        if (!link.isBlank()) {
            this.link = link
            // linkValid keeps its old value until the server response arrives.
            validateLink(link)
        } else {
            this.link = ""
            linkValid = false
            view.setLinkValid(linkValid)
            refreshProgress()
        }
    }

    fun setName(name: String) {
        this.name = name
        refreshProgress()
    }

    fun setAmount(amount: String) {
        // Input such as "12.5" or "" gives null; "15" becomes 1500 below.
        this.amount = amount.toIntOrNull()
        // kept in hundredths of the entered value
        this.amount = this.amount?.let { it * 100 }
        refreshProgress()
    }

    fun setExpenseMode() {
        view.setIncomeMode(false)
        isIncome = false
        refreshProgress()
    }

    fun setNeedEmail(needEmail: Boolean) {
        this.needEmail = needEmail
        refreshProgress()
    }

    fun setNeedFio(needFio: Boolean) {
        this.needFio = needFio
        refreshProgress()
    }

    fun setNeedPhone(needPhone: Boolean) {
        this.needPhone = needPhone
        refreshProgress()
    }

    fun copyLink() {
        val link = "https://storefront.example/kopim/$link"
        // The nullable cast means a missing clipboard service skips the copy, but the view is
        // still told the link was copied.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clipData: ClipData = ClipData.newPlainText("storefront_link", link)
        clipboard?.setPrimaryClip(clipData)
        view.showLinkCopied(link)
    }

    fun createMoneyBox() {
        view.setLoading(true)
        // The loaded box's uuid is the identifier when there is one, and the typed link otherwise.
        // On error the loading state is cleared and the screen closes.
        addDisposable(restApi.payItService.updatePayIt(moneyBox?.uuid ?: link, "MONEY_BOX", buildStorefrontRequest()).applySchedulers().subscribeBy(
                onError = {
                    view.setLoading(false)
                    view.onCloseClick()
                },
                onSuccess = { onCreateResponse(it) }
        ))
    }

    fun updateMoneyBox() {
        view.setLoading(true)
        // Sends the same built request without a separate identifier; errors close the screen as
        // in createMoneyBox.
        addDisposable(restApi.payItService.createPayItStorefront(buildStorefrontRequest()).applySchedulers().subscribeBy(
                onError = {
                    view.setLoading(false)
                    view.onCloseClick()
                },
                onSuccess = { onEditResponse(it) }
        ))
    }

    fun shareLink() {
        view.showShareLink("$shareBaseUrl$link")
    }

    fun pickEndDate() {
        // The picker always opens at the current date, not at an end date chosen earlier.
        view.showDatePicker(now())
    }

    fun setEndDate(year: Int, month: Int, day: Int) {
        // Reuses the existing Calendar, so only the fields set below change; its milliseconds keep
        // their earlier value.
        if (endDate == null) endDate = now()
        endDate!![Calendar.YEAR] = year
        // month follows Calendar's zero-based numbering, e.g. 0 for January.
        endDate!![Calendar.MONTH] = month
        endDate!![Calendar.DATE] = day
        // Moves the end to 23:59:59 of the chosen day, so a date of today still counts as in the
        // future until that day ends.
        endDate!![Calendar.HOUR_OF_DAY] = 23
        endDate!![Calendar.MINUTE] = 59
        endDate!![Calendar.SECOND] = 59
        view.showEndDate(endDate)
        refreshProgress()
    }

    fun setDescription(description: String) {
        this.description = description
        refreshProgress()
    }
}
