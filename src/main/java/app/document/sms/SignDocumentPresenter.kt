/*
 * Drives a screen for viewing, downloading, signing and rejecting one partnership document. The
 * document is read from the local Realm cache or, if missing, fetched from the API and stored
 * first. Signing runs in two steps: startSigning or retrySigning asks the server to send a code,
 * which yields signId and a resend countdown; submitCode then confirms with the hashed code and
 * marks the document signed. Rejection asks the view for confirmation, then calls the decline API
 * and marks the document rejected. The state shared between these steps is document, signId, code
 * and resendTime, and confirmation depends on signId from a sign response that has already
 * arrived.
 */
package app.document.sms

import app.common.ReportDownloader
import app.common.applySchedulers
import app.common.md5
import app.error.ErrorInfo
import app.inject.BasePresenter
import com.daltario.android.App
import com.daltario.android.model.DocumentState
import com.daltario.android.model.db.references.PartnershipDocumentRealm
import com.daltario.android.model.dto.SignDocumentResponse
import com.daltario.android.model.dto.references.PartnershipDocumentDto
import com.daltario.android.model.repos.getPartnershipsDocumentsByDocumentId
import com.daltario.android.network.model.ConfirmRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SignDocumentPresenter(private val documentId: Long) : BasePresenter<SignDocumentView>() {

    @Inject
    lateinit var downloadHelper: ReportDownloader

    /**
     * Stays null until a cache hit or a stored fetch, so the later calls read it null-safely.
     */
    private var document: PartnershipDocumentRealm? = null
    /**
     * Registered with addDisposable along with the other subscriptions, but clear() on it stops
     * only the resend countdown.
     */
    private val disposables4 = CompositeDisposable().also { addDisposable(it) }
    /**
     * Overwritten by the resend time in each sign response.
     */
    private var resendTime: Long = 60
    /**
     * Empty until onSignResponse; confirmSignature sends whatever value it holds at that moment.
     */
    private var signId: String = ""
    private var code: String = ""

    /**
     * Runs at construction, so on a cache hit view.showDocument is called before the constructor
     * returns.
     */
    init {
        App.appComponent.inject(this)
        loadDocument()
    }

    private fun loadDocument() {
        val documentRealm = getPartnershipsDocumentsByDocumentId(realm, documentId)
        if (documentRealm == null) {
            fetchDocument(documentId)
        } else {
            document = documentRealm
            view.showDocument(document!!)
        }
    }

    /**
     * Only the length is checked, so any four characters pass.
     */
    private fun isValidCode(code: String): Boolean {
        return code.length == 4
    }

    private fun fetchDocument(documentId: Long) {
        addDisposable(
            restApi.partnershipService.getPartnershipDocument(
                preferences.userId.toString(),
                "BUSINESS",
                documentId.toString()
            ).applySchedulers()
                .subscribeBy(
                    onError = { showError(it) },
                    onSuccess = { storeLoadedDocument(it) })
        )
    }

    /**
     * Writes the state inside a transaction, but calls showDocumentSigned even when document is
     * null.
     */
    private fun markDocumentSigned() {
        document?.let { doc ->
            realm.executeTransaction {
                doc.state = DocumentState.SIGNED.stateId
                realm.copyToRealmOrUpdate(doc)
            }
            view.showDocument(doc)
        }
        view.showDocumentSigned()
    }

    /**
     * If fromDto returns null, nothing is stored, the re-read finds nothing and the view is not
     * updated. Re-reading keeps the field pointing at the object held in Realm rather than at the
     * DTO.
     */
    private fun storeLoadedDocument(dto: PartnershipDocumentDto) {
        realm.executeTransaction { realm ->
            val realmModel = PartnershipDocumentRealm.fromDto(dto)
            if (realmModel != null) {
                realm.copyToRealmOrUpdate(realmModel)
            }
        }
        val realmDocument = getPartnershipsDocumentsByDocumentId(realm, documentId)
        if (realmDocument != null) {
            document = realmDocument
            view.showDocument(document!!)
        }
    }

    private fun markDocumentRejected() {
        view.setLoading(false)
        document?.let { doc ->
            realm.executeTransaction {
                doc.state = DocumentState.REJECTED.stateId
                realm.copyFromRealm(doc)
            }
            view.showDocument(doc)
        }
    }

    private fun onSignResponse(response: SignDocumentResponse) {
        view.setLoading(false)
        signId = response.id.toString()
        resendTime = response.resendTime.toLong()
        startResendCountdown()
    }

    // Ticks every second until the resend time is reached, then allows a new code request
    private fun startResendCountdown() {
        disposables4.add(
            Observable.interval(0L, 1L, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Ticks are 0, 1, 2 and so on. With resendTime 60, tick 0 shows 59 and tick 59
                    // shows 0. Tick 60 enables resend and clears disposables4, which disposes this
                    // subscription. With resendTime 0, resend is enabled on the first tick.
                    if (it != resendTime) {
                        view.showResendCountdown(resendTime - it - 1L)
                    } else {
                        view.enableResend()
                        disposables4.clear()
                    }
                })
    }

    private fun requestSigning() {
        // Stops any running countdown before requesting a new code.
        disposables4.clear()
        view.setLoading(true)

        val api = restApi.partnershipService
        val userId = preferences.userId.toString()
        addDisposable(
            api.signPartnershipDocument(userId, "BUSINESS", document?.id.toString())
                .applySchedulers()
                .subscribeBy(
                    onError = { showError(it) },
                    onSuccess = { onSignResponse(it) }
                )
        )
    }

    private fun confirmSignature() {
        disposables4.clear()
        val api = restApi.partnershipService
        val userId = preferences.userId.toString()
        // Both fields carry the MD5 hash of the stored code, never the plain code.
        val confirmRequest = ConfirmRequest(md5(code), md5(code))
        addDisposable(
            api.confirmSignPin(userId, signId, confirmRequest)
                .applySchedulers()
                .subscribeBy(
                    onError = { showError(it) },
                    onSuccess = { markDocumentSigned() }
                )
        )
    }

    fun downloadDocument() {
        view.setLoading(true)
        // Falls back to an empty name and id -1 when no document is loaded.
        downloadHelper.downloadBusinessReport(document?.documentName.orEmpty(),
            document?.id ?: -1,
            { filePath ->
                view.setLoading(false)
                view.openDownloadedFile(filePath)
            },
            { showError(it) })
    }

    fun onRejectPressed() {
        view.showRejectConfirmation()
    }

    fun startSigning() {
        view.showSigningDialog()
        requestSigning()
    }

    /**
     * A code of the wrong length is ignored without telling the view.
     */
    fun submitCode(code: String) {
        if (isValidCode(code)) {
            this.code = code
            view.showCodeProgress()
            confirmSignature()
        }
    }

    override fun onApiError(error: ErrorInfo) {
        when {
            // Checked in this order, so a msgCode containing both markers shows the attempts
            // error. A null msgCode goes to the base handling.
            error.msgCode?.contains("attempts-error") == true -> {
                view.showAttemptsError(error.message.toString())
            }
            error.msgCode?.contains("incorrect") == true -> {
                view.showIncorrectCode()
            }
            else -> super.onApiError(error)
        }
    }

    fun requestRejection() {
        view.setLoading(true)
        // Completion rather than a value signals success here. The platform comes from the
        // document, whereas signing always sends "BUSINESS".
        addDisposable(
            restApi.partnershipService
                .declinePartnershipDocument(
                    preferences.userId.toString(),
                    document?.platform.orEmpty(),
                    document?.id.toString()
                )
                .applySchedulers()
                .subscribeBy(
                    onError = { showError(it) },
                    onComplete = { markDocumentRejected() }
                )
        )
    }

    fun retrySigning() {
        view.showRetryDialog()
        requestSigning()
    }
}
