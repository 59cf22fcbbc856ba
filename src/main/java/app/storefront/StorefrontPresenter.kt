/*
 * Keeps the user's cashboxes in Realm in step with the server and drives the storefront screen
 * through a CashboxAdapter built at construction. Each load records the local ids, saves the
 * server list, removes the rows the server dropped, then clears loading and sets the progress bar.
 * Deletions go to the server first and reach Realm only after it succeeds.
 */
package app.storefront

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import app.rx.RxSubscriber
import app.common.applySchedulers
import app.inject.BasePresenter
import app.ui.storefront.StorefrontHolder.Companion.ItemModel
import com.daltario.android.model.db.PayItRealm
import com.daltario.android.model.dto.PayItDto
import com.daltario.android.model.repos.getAllCashboxes
import com.daltario.android.model.repos.getCashboxByUuid
import com.daltario.android.model.repos.getCashboxesQuery
import com.daltario.android.model.repos.getUser
import com.daltario.android.network.model.Response
import io.realm.Realm

class StorefrontPresenter :
    BasePresenter<StorefrontView>(),
    StorefrontActions,
    CashboxLinkHandler {

    private val cashboxes = getAllCashboxes(realm)
    /**
     * True only when the tax status text equals "IS_EMPLOYED_STATE"; a missing user or status
     * gives false.
     */
    private val isEmployed = getUser(realm)?.taxStatus?.isSelfEmployed() == "IS_EMPLOYED_STATE"
    private val handler = Handler()
    /**
     * The view also serves as the adapter's progress target, and this presenter fills both
     * trailing callback parameters.
     */
    private val adapter = CashboxAdapter(
        view as ProgressView,
        cashboxes,
        10,
        isEmployed,
        view::toCreatingStorefront, this,
        this
    )

    /**
     * The adapter is handed to the view before the first load starts.
     */
    init {
        view.setAdapter3(adapter)
        loadCashboxes()
    }


    private fun updateProgress(index: Int) {
        // Zero cashboxes fills the bar and makes it blink; otherwise the bar shows the count over
        // ten, so 3 gives 0.3.
        if (index == 0) {
            view.setProgressValue(1f, true)
        } else {
            view.setProgressValue(index / 10f, false)
        }
    }

    override fun open(fromPosition: Int, toPosition: Int) {
        view.showRange(fromPosition, toPosition)
    }

    override fun onItemClicked(storefront: PayItRealm) {
        view.showStorefrontDetails(storefront)
    }

    override fun copyLink(storefront: PayItRealm, itemModel: ItemModel) {
        // A storefront without a uuid is ignored.
        storefront.uuid?.let { uuid ->
            val link = "https://pro.storefront.example/kassa/$uuid"
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("storefront_link", link)
            clipboard?.setPrimaryClip(clip)
            view.showLinkCopied(link)
            // Three seconds after the copy, the item's expansion is toggled back through the
            // adapter.
            handler.postDelayed({
                adapter.toggleExpansion(itemModel)
            }, 3_000)
        }
    }

    override fun editStorefront(storefront: PayItRealm) {
        view.openStorefrontEditor(storefront.id)
    }

    private fun deleteCashbox(uuid: String) {
        realm.executeTransaction {
            val cashbox = getCashboxByUuid(realm, uuid)
            cashbox?.deleteFromRealm()
        }
        loadCashboxes()
    }

    private fun loadCashboxes() {
        view.setLoading(true)
        // Ids stored before the request, so that saveCashboxes can delete the ones the server no
        // longer returns.
        val existingCashboxes = getAllCashboxes(realm).map { it.id }
        addDisposable(
            RxSubscriber.subscribe(
                restApi.payItService.getPayItBoxes("CASHBOX")
                    .doOnSuccess {
                        // Saving runs in doOnSuccess, so it finishes before the success callback
                        // hides loading and reads the count.
                        saveCashboxes(it.data, existingCashboxes)
                    }
                    .applySchedulers(),
                onError = ::showError,
                onSuccess = {
                    hideLoading()
                }
            )
        )
    }

    private fun hideLoading() {
        view.setLoading(false)
        updateProgress(cashboxes.size)
    }

    /**
     * Null data saves and deletes nothing. Example: stored ids 1, 2, 3 and server ids 2, 3, 4
     * insert 4, update 2 and 3, and delete 1.
     */
    private fun saveCashboxes(payIts: List<PayItDto>?, existingCashboxes: List<Int>) {
        val cashboxes = payIts?.map { PayItRealm.fromDto(it) }
        cashboxes
            ?.let {
                // Opens its own default Realm instance, which use closes, instead of the
                // presenter's realm.
                Realm.getDefaultInstance().use {
                    it.executeTransaction { r ->
                        r.copyToRealmOrUpdate(cashboxes)
                        val ids = cashboxes.map { it?.id }
                        // Drop stored cashboxes that the server no longer returns
                        val result = getCashboxesQuery(r)
                            .`in`("id", existingCashboxes.filterNot { id -> ids.contains(id) }
                                .toTypedArray())
                            .findAll()
                        result.deleteAllFromRealm()
                    }
                }
            }

    }

    fun deleteStorefront(uuid: String?) {
        // A null uuid is ignored, and the local row is removed only after the server confirms the
        // delete.
        uuid?.let {
            addDisposable(
                RxSubscriber.subscribe(
                    restApi
                        .payItService
                        .deletePayIt(uuid, "CASHBOX")
                        .applySchedulers(),
                    onError = ::showError,
                    onSuccess = {
                        deleteCashbox(uuid)
                    }
                )
            )
        }

    }

    override fun onDestroy() {
        // Drops any pending expansion toggle so that it cannot run after the presenter is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
