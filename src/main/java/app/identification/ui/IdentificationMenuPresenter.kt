/*
 * Loads the user's identification data as soon as the presenter is created and turns it into list
 * items: a warning header, the main document, any other documents and a buttons row. The items
 * call back through IdentificationActions. Verification confirms a pin action on the server,
 * upload shows the info dialog, and retry shows the edit dialog. Both state-changing server calls
 * finish in completeUpdate. It stops loading, clears activeReqPrivChangeType on the stored user
 * inside a Realm transaction, and only then runs the given view step. Every request goes through
 * addDisposable, and each error is passed to showError.
 */
package app.identification.ui

import app.common.applySchedulers
import app.common.md5
import app.inject.BasePresenter
import com.daltario.android.model.dto.identification.IdentificationDataDto
import com.daltario.android.model.dto.identification.IdentificationDocumentDto
import com.daltario.android.model.repos.getUser
import com.daltario.android.network.model.ConfirmRequest
import com.daltario.android.network.model.Response
import identification.IdentificationActions
import identification.IdentificationAdapter
import identification.IdentificationItem
import io.reactivex.rxkotlin.subscribeBy
import io.realm.Realm

class IdentificationMenuPresenter : BasePresenter<IdentificationMenuView>(), IdentificationActions {

    private var adapter: IdentificationAdapter? = null
    private val items = arrayListOf<IdentificationItem>()

    private var passportNumber: String = ""
    private var identificationData: IdentificationDataDto? = null

    /**
     * The first fetch starts on construction, so no caller has to trigger it.
     */
    init {
        fetchData()
    }

    private fun addPersonalData(data: IdentificationDataDto) {
        // This must be stored before addDocuments runs, because addDocuments uses it to skip the
        // duplicate of the main document.
        passportNumber = data.passportNumber.toString()
        items.add(IdentificationItem.DocumentMainItem(data))
    }

    private fun addDocuments(documents: List<IdentificationDocumentDto>?) {
        documents?.forEach {
            // A document whose number equals the passport number is already shown by the main
            // item, so it is skipped. A null list adds nothing.
            if (it.number != passportNumber) items.add(IdentificationItem.DocumentItem(it))
        }
    }

    private fun fetchData() {
        view.setLoading(true)
        addDisposable(
            restApi.identificationService.getCheckoutRequest(preferences.userId.toString())
                .applySchedulers()
                .subscribeBy({ showError(it) }) { response -> handleResponse(response) }
        )
    }

    private fun completeUpdate(action: () -> Unit) {
        view.setLoading(false)
        // The local flag is cleared before the view step runs, so the next screen sees the updated
        // user.
        realm.executeTransaction { realm -> clearPrivChangeType(realm) }
        action()
    }

    private fun clearPrivChangeType(realm: Realm) {
        val user = getUser(realm)
        user?.activeReqPrivChangeType = null
    }

    private fun handleResponse(response: Response<IdentificationDataDto>) {
        view.setLoading(false)
        // If the response has no data, loading stops but the current list stays as it is.
        response.data?.let { data ->
            this.identificationData = data
            // Clearing first means a repeated response replaces the items instead of appending a
            // second copy.
            items.clear()
            items.add(IdentificationItem.WarningHeaderItem(this))
            addPersonalData(data)
            addDocuments(data.documents)
            items.add(IdentificationItem.ButtonsItem(this))
            // A new adapter is built over the same items list on every successful response.
            adapter = IdentificationAdapter(items)
            view.showIdentifications(adapter)
        }
    }

    /**
     * Deletes the private options on the server, then finishes the update and leaves the screen.
     */
    fun reload(){
        view.setLoading(true)
        addDisposable(
            restApi.identificationService.deletePrivateOptions(preferences.userId.toString())
                .applySchedulers()
                .subscribeBy({ showError(it) }) { completeUpdate { view.goBack() } })

    }

    /**
     * On success the local flag is cleared and the confirmation dialog opens.
     */
    override fun onStartVerification() {
        view.setLoading(true)
        addDisposable(
            restApi.pinService.confirmPinCode(
                preferences.userId.toString(),
                identificationData?.actionPinAcceptId.toString(),
                ConfirmRequest(md5(""))
            ).applySchedulers()
                .subscribeBy({ showError(it) }) { completeUpdate { view.showConfirmDialog() } })
    }

    override fun onUploadDocument() {
        view.showInfoDialog()
    }

    override fun onRetry() {
        view.showEditDialog()
    }

}
