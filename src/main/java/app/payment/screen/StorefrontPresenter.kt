/*
 * Drives a storefront create or edit form. The action string picks the path: edit loads a stored
 * cashbox record from the local realm, and create just shows an empty form. Each public setter
 * stores one field and calls updateState, which recomputes a 0..1 progress value and the save or
 * validity flags from the shared fields. Link text is checked with a remote validation call, and
 * late answers for older text are dropped. Create and update send the same request body built from
 * the current fields, and the outcome reaches the view through loading, success and error
 * callbacks.
 */
package app.payment.screen

import android.content.ClipData
import android.content.ClipboardManager

import app.common.applySchedulers
import app.common.formatDateTime
import app.common.now
import app.inject.BasePresenter

import com.daltario.android.model.db.PayItRealm
import com.daltario.android.model.db.references.CurrencyRealm
import com.daltario.android.model.repos.getCashboxById
import com.daltario.android.model.repos.getUser
import com.daltario.android.network.model.RequestStorefront
import com.daltario.android.network.model.Response
import com.daltario.android.network.model.ValidateLinkResponse

import io.reactivex.rxkotlin.subscribeBy

class StorefrontPresenter(private val action: String, private val cashboxId: Int) :
        BasePresenter<StorefrontView>() {
    companion object {
        /**
         * Prefix joined with the link text when copying and sharing.
         */
        val baseUrl = "https://pro.shop.example/kassa/"
    }

    /**
     * Required and visible flags for the name, phone and email fields; in edit mode they start
     * from the stored cashbox, otherwise false, and both requests send them as they are.
     */
    private var fioRequired = false
    private var phoneRequired = false
    private var emailRequired = false
    private var showFio = false
    private var showPhone = false
    private var showEmail = false

    /**
     * Last progress pushed to the view; updates call setProgress only when the newly computed
     * value differs from it.
     */
    private var progress = 0f
    private var linkValid = false
    /**
     * hintMode picks which of the two request amounts carries the entered sum; initialHintMode
     * keeps the edit-mode starting value so flipping the toggle counts as a change.
     */
    private var hintMode = false
    private var initialHintMode = false

    /**
     * Entered sum multiplied by 100, or null when the text is not an integer.
     */
    private var amount: Int? = null
    private var surname = ""
    private var storefrontLink = ""
    private var cashbox: PayItRealm? = null

    init {
        view.setProgress(progress)
        initAction()
        loadBalanceLimit()
    }

    /**
     * At most one of the two amounts carries the sum: with amount 1200 and hintMode false, manual
     * is 1200 and hint is 0; with hintMode true they swap; a null amount gives 0 either way.
     */
    private fun getManualAmount() = if (hintMode) 0 else amount ?: 0
    private fun getHintAmount() = if (hintMode) amount ?: 0 else 0

    /**
     * Outside hint mode any amount, even null, passes; in hint mode a parsed amount is needed.
     */
    private fun isAmountValid() = !hintMode || amount != null

    private fun hasChanges(): Boolean {
        return (cashbox?.sumHint != amount && cashbox?.sum != amount) || initialHintMode != hintMode
    }

    private fun initAction() {
        // An action other than the two known strings shows no form and loads nothing.
        when (action) {
            "action_create" -> {
                view.showCreateForm()
            }
            "action_edit" -> {
                loadCashbox()
            }
        }
    }

    private fun loadBalanceLimit() {
        val user = getUser(realm)
        // A missing user or client group gives a range of 0 to 1.
        val balanceLimit = user?.clientGroup?.balanceLimit ?: 1
        view.setBalanceRange(0, balanceLimit)
    }

    private fun loadCashbox() {
        cashbox = getCashboxById(realm, cashboxId)
        // Edit mode starts with linkValid true and sends no validation request; the flags are
        // copied before the form is reset and refilled.
        initCashboxState()
        view.resetForm()
        cashbox?.let {
            view.showCashboxData(it)
            val sumHint = it.sumHint
            // A stored sumHint of 0 or less turns hint mode on, and the same value is kept as
            // initialHintMode for change detection.
            hintMode = sumHint <= 0
            initialHintMode = hintMode
        }
    }

    private fun initCashboxState() {
        linkValid = true
        emailRequired = cashbox?.needEmail ?: false
        fioRequired = cashbox?.needFio ?: false
        phoneRequired = cashbox?.needPhone ?: false
        showEmail = cashbox?.needShowEmail ?: false
        showFio = cashbox?.needShowFio ?: false
        showPhone = cashbox?.needShowPhone ?: false
    }

    fun setSurname(surname: String) {
        this.surname = surname
        updateState()
    }

    fun setAmount(amount: String) {
        // Non-integer text gives null; "12" becomes 12 and then 1200.
        this.amount = amount.toIntOrNull()
        this.amount = this.amount?.let { it * 100 }
        updateState()
    }

    fun disableHint() {
        view.setToggleChecked(false)
        hintMode = false
        updateState()
    }

    fun setEmailRequired(emailRequired: Boolean) {
        this.emailRequired = emailRequired
        updateState()
    }

    fun setFioRequired(fioRequired: Boolean) {
        this.fioRequired = fioRequired
        updateState()
    }

    fun setPhoneRequired(phoneRequired: Boolean) {
        this.phoneRequired = phoneRequired
        updateState()
    }

    fun setShowEmail(showEmail: Boolean) {
        this.showEmail = showEmail
        updateState()
    }

    fun setShowFio(showFio: Boolean) {
        this.showFio = showFio
        updateState()
    }

    fun setShowPhone(showPhone: Boolean) {
        this.showPhone = showPhone
        updateState()
    }

    fun copyLink(link: String) {
        val url = baseUrl + link
        // A null clipboard service skips the copy, but the copied-link message is still shown.
        val clipboard = context.getSystemService("clipboard") as ClipboardManager?
        val clip = ClipData.newPlainText("storefront_link", url)
        clipboard?.setPrimaryClip(clip)
        view.showLinkCopied(url)
    }

    fun updateStorefront() {
        view.setLoading(true)
        // Targets the stored cashbox uuid, or the entered link when no cashbox was loaded; the
        // body uses the currency record with id 1 if present, else null, and the client name, else
        // an empty string.
        addDisposable(
            restApi.payItService.updatePayIt(
                cashbox?.uuid ?: storefrontLink, "CASHBOX",
                RequestStorefront(
                    null, null, null, null,
                    realm.where(CurrencyRealm::class.java).equalTo("id", 1L).findFirst()?.toDto(),
                    now().time.formatDateTime(), null,
                    null, null,
                    getUser(realm)?.client?.fio().orEmpty(),
                    storefrontLink, null,
                    null, null, surname, emailRequired,
                    fioRequired, phoneRequired, showEmail,
                    showFio, showPhone, null, 207L, getHintAmount(), getManualAmount(),
                    "CASHBOX", storefrontLink
                )
            ).applySchedulers().subscribeBy(
                onError = {
                    view.setLoading(false)
                    view.showError()
                },
                onSuccess = {
                    onUpdateDone(it)
                }
            )
        )
    }

    /**
     * The response body is not read; any success shows the created message.
     */
    private fun onUpdateDone(response: Response<String>) {
        view.setLoading(false)
        view.showCreated()
    }

    fun createStorefront() {
        view.setLoading(true)
        addDisposable(
            restApi.payItService.createPayItStorefront(
                RequestStorefront(
                    null, null, null, null,
                    realm.where(CurrencyRealm::class.java).equalTo("id", 1L).findFirst()?.toDto(),
                    now().time.formatDateTime(), null,
                    null, null,
                    getUser(realm)?.client?.fio().orEmpty(),
                    storefrontLink, null,
                    null, null, surname, emailRequired,
                    fioRequired, phoneRequired, showEmail,
                    showFio, showPhone, null, 207L, getHintAmount(), getManualAmount(),
                    "CASHBOX", storefrontLink
                )
            ).applySchedulers().subscribeBy(
                onError = {
                    view.setLoading(false)
                    view.showError()
                },
                onSuccess = {
                    onCreateDone(it)
                }
            )
        )
    }

    /**
     * As with update, the body is ignored and only the loading state and success message change.
     */
    private fun onCreateDone(response: Response<String>) {
        view.setLoading(false)
        view.showSuccess()
    }

    private fun updateState() {
        // An unknown action leaves the progress and button state untouched.
        when (action) {
            "action_create" -> {
                updateCreateState()
            }
            "action_edit" -> {
                updateEditState()
            }
        }
    }

    /**
     * In hint mode amount, link validity and surname add 0.3, 0.4 and 0.3; otherwise link validity
     * and surname add 0.5 each, so a valid link with an empty surname gives 0.5.
     */
    private fun updateCreateState() {
        var newProgress = 0f
        if (hintMode) {
            if (isAmountValid()) {
                newProgress += 0.3f
            }
            if (isLinkValid()) {
                newProgress += 0.4f
            }
            if (hasLink()) {
                newProgress += 0.3f
            }
            view.setSaveEnabled(canSaveWithHint())
        } else {
            if (isLinkValid()) {
                newProgress += 0.5f
            }
            if (hasLink()) {
                newProgress += 0.5f
            }
            view.setSaveEnabled(canSaveBasic())
        }
        if (progress != newProgress) {
            view.setProgress(newProgress)
            progress = newProgress
        }
    }

    /**
     * Link validity does not count here; in hint mode amount and surname add 0.5 each, otherwise
     * the surname alone decides between 0 and 1.
     */
    private fun updateEditState() {
        var newProgress = 0f
        if (hintMode) {
            if (isAmountValid()) {
                newProgress += 0.5f
            }
            if (hasLink()) {
                newProgress += 0.5f
            }
        } else {
            if (hasLink()) {
                newProgress = 1f
            } else {
                newProgress = 0f
            }
        }
        view.setFormValid(canSaveEdited())
        if (progress != newProgress) {
            view.setProgress(newProgress)
            progress = newProgress
        }
        // Runs after every edit-mode update, so the button ends enabled even right after a link
        // check set it disabled.
        view.setButtonEnabled(true)
    }

    private fun isLinkValid(): Boolean {
        return linkValid
    }

    private fun hasLink(): Boolean {
        return surname.isNotEmpty()
    }

    // True when the form differs from the saved cashbox
    private fun isUnchanged(): Boolean {
        return !(
                cashbox?.name == surname &&
                        cashbox?.needShowFio == showFio &&
                        cashbox?.needShowPhone == showPhone &&
                        cashbox?.needShowEmail == showEmail &&
                        cashbox?.needFio == fioRequired &&
                        cashbox?.needPhone == phoneRequired &&
                        cashbox?.needEmail == emailRequired &&
                        initialHintMode == hintMode &&
                        !hasChanges()
                )
    }

    private fun canSaveBasic(): Boolean {
        return isLinkValid() && hasLink()
    }

    /**
     * In hint mode, create also needs a parsed amount.
     */
    private fun canSaveWithHint(): Boolean {
        return isLinkValid() && isAmountValid() && hasLink()
    }

    /**
     * Edit saving also needs isUnchanged, which compares the name, the six flags, the hint mode
     * and the amount against the stored cashbox.
     */
    private fun canSaveEdited(): Boolean {
        return isAmountValid() && hasLink() &&
                isUnchanged()
    }

    fun enableHint() {
        view.setToggleChecked(true)
        hintMode = true
        updateState()
    }

    fun setLink(link: String) {
        // Blank input clears the link and its validity. Each non-blank call
        // sends a validation request.
        if (!link.isBlank()) {
            storefrontLink = link
            validateLink(link)
        } else {
            storefrontLink = ""
            linkValid = false
            view.setButtonEnabled(linkValid)
            updateState()
        }
    }

    private fun validateLink(link: String) {
        // Responses are applied only while the link still equals storefrontLink, so after typing
        // "ab" then "abc", a late answer for "ab" is dropped; an error marks the current link
        // invalid.
        addDisposable(
                restApi.payItService.validatePayItLink(link, "CASHBOX").applySchedulers()
                        .subscribeBy(
                                onError = {
                                    if (link == storefrontLink) {
                                        linkValid = false
                                        view.setButtonEnabled(linkValid)
                                        updateState()
                                    }
                                },
                                onSuccess = {
                                    if (link == storefrontLink) {
                                        onLinkValidated(it)
                                    }
                                }
                        )
        )
    }

    private fun onLinkValidated(response: Response<ValidateLinkResponse>) {
        // A response with no result leaves linkValid as it was; only code 200 marks the link
        // valid.
        response.result?.let {
            linkValid = it.code == 200
        }
        view.setButtonEnabled(linkValid)
        updateState()
    }

    fun shareLink() {
        // After blank input storefrontLink is empty, so only baseUrl is shown.
        view.showLink(baseUrl + storefrontLink)
    }
}
