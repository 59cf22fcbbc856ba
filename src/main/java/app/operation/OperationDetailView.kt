/*
 * Callbacks the operation presenter uses to show an operation, request its document, and open a
 * downloaded PDF.
 */
package app.operation

import app.mvp.base.ActionView
import com.daltario.android.model.db.OperationRealm
import com.daltario.android.model.db.references.OperationTypeRealm

interface OperationDetailView : ActionView {

    fun showOperation(operation: OperationRealm, operationType: OperationTypeRealm?)

    fun onDocumentRequested()

    fun openPdf(filePath: String)
}
