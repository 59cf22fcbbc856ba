/*
 * Loads one request from realm by id when created and passes it straight to the view. A missing
 * request leaves the view unfilled, and openPaymentLink then does nothing.
 */
package moneyrequest

import app.inject.BasePresenter
import com.daltario.android.model.db.MoneyRequestRealm
import com.daltario.android.model.repos.getRequestById

class MoneyRequestPresenter(
    requestId: Long
) : BasePresenter<MoneyRequestView>() {

    private val request: MoneyRequestRealm? =
        getRequestById(realm, requestId)

    init {
        request?.let { view.showRequest(it) }
    }

    fun openPaymentLink() {
        val link = request?.payItLink ?: return
        view.openLink(link)
    }
}
