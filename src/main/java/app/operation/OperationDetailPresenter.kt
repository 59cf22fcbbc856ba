/*
 * Looks up one operation and its type in Realm when constructed and shows them right away. It also
 * runs receipt downloads for the view. Property initializers run before init, so both lookups
 * finish before showOperation is called. Injection comes after that, so downloadHelper is not
 * usable during construction.
 */
package app.operation

import app.common.ReportDownloader
import app.inject.BasePresenter
import com.daltario.android.App
import com.daltario.android.model.db.OperationRealm
import com.daltario.android.model.db.references.OperationTypeRealm
import com.daltario.android.model.repos.getOperationById
import javax.inject.Inject
import org.jetbrains.anko.runOnUiThread

class OperationDetailPresenter(
    private val operationId: Long
) : BasePresenter<OperationDetailView>() {

    private val operation: OperationRealm? = getOperationById(realm, operationId)
    private val operationType = realm.where(OperationTypeRealm::class.java).equalTo("id", operation?.operationType?.id).findFirst()

    @Inject lateinit var downloadHelper: ReportDownloader

    init {
        if (operation != null) {
            view.showOperation(operation, operationType)
        }
        App.appComponent.inject(this)
    }

    private fun requestReload() {
        view.onDocumentRequested()
    }

    fun reload() {
        requestReload()
    }


    fun downloadDocument() {
        view.setLoading(true)
        downloadHelper.downloadCheckReport(
            operationId,
            { path ->
                context.runOnUiThread {
                    view.setLoading(false)
                    view.openPdf(path)
                }
            },
            {
                showError(it)
            }
        )
    }
}
