/*
 * Drives the money box list. It builds the adapter over a live Realm query of all money boxes,
 * hands it to the view, and syncs with the server as soon as it is created. A sync records the
 * local ids, fetches the server list, writes that list into Realm and deletes local boxes the
 * server no longer returns; progress is then set from the count. Row callbacks from the adapter
 * come back here through MoneyBoxActions and MoneyBoxLinkHandler, and delayed work on handler is
 * cleared in onDestroy.
 */
package app.moneybox3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import com.daltario.android.model.db.PayItRealm
import com.daltario.android.model.dto.PayItDto
import com.daltario.android.model.repos.getAllMoneyboxes
import com.daltario.android.model.repos.getMoneyboxByUuid
import com.daltario.android.model.repos.getMoneyboxQuery
import app.common.applySchedulers
import app.inject.BasePresenter
import io.reactivex.rxkotlin.subscribeBy
import io.realm.Realm
import app.viewholders.MoneyBoxActions
import app.viewholders.MoneyBoxViewHolder.Companion.ItemModel
import kotlin.io.use

class MoneyBoxPresenter : BasePresenter<MoneyBoxListView>(),
  MoneyBoxActions, MoneyBoxLinkHandler {

  /**
   * Live Realm results shared with the adapter, so database writes reach the list without building
   * a new adapter.
   */
  private val moneyBoxes = getAllMoneyboxes(realm)
  private val handler = Handler()
  private val adapter: MoneyBoxAdapter

  /**
   * The adapter is created once and reused; the first server sync starts right after it is shown.
   */
  init {
    adapter = MoneyBoxAdapter(
      moneyBoxes, MAX_MONEYBOX, viewState::toCreatingMoneybox,
      this, this
    )
    viewState.showAdapter(adapter)
    loadMoneyBoxes()
  }

  override fun onTopUpClick(moneyBox: PayItRealm) {
    // Routes this callback to the delete confirmation for the given box.
    viewState.showDeleteDialog(moneyBox)
  }

  override fun onWithdrawClick(moneyBox: PayItRealm) {
    // Passes the money box id as the selection value.
    viewState.onSelectionChanged(moneyBox.id)
  }

  override fun onCollectStarted(moneyBox: PayItRealm, itemModel: ItemModel) {
    moneyBox.uuid?.let {
      // The link is BASE_URL followed by the uuid. When the uuid is null, nothing is copied,
      // opened or scheduled.
      val link = BASE_URL + it
      // If no clipboard service is returned, copying is skipped but the link is still opened.
      val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
      val data = ClipData.newPlainText(MONEYBOX_LINK, link)
      cm?.let {
        it.setPrimaryClip(data)
      }
      viewState.openLink(link)
      // After 3 seconds the row is refreshed through the adapter. onDestroy drops this callback if
      // the presenter is destroyed first.
      handler.postDelayed({ adapter.refreshItem(itemModel) }, 3000)
    }
  }

  override fun onEditRequested(from: Int, to: Int) {
    viewState.showRange(from, to)
  }

  override fun onDestroy() {
    // Removes every pending callback on handler, including the delayed row refresh.
    handler.removeCallbacksAndMessages(null)
    super.onDestroy()
  }

  fun deleteRemoteMoneyBox(uuid: String?) {
    // A null uuid does nothing. On server success the box is also removed locally; on failure
    // showError is called and local data is kept.
    uuid?.let { uuid ->
      addDisposable(
        restApi
                .payItService
                .deletePayIt(uuid, "MONEY_BOX")
                .applySchedulers().subscribeBy(
          { showError(it) },
            {
              deleteLocalMoneyBox(uuid)
            })
      )
    }
  }

  private fun deleteLocalMoneyBox(uuid: String) {
    realm.executeTransaction {
      getMoneyboxByUuid(realm, uuid)?.deleteFromRealm()
    }
    // After the local delete, a full sync with the server runs again.
    loadMoneyBoxes()
  }

  private fun loadMoneyBoxes() {
    viewState.setLoading(true)
    // The ids are captured before the request, so saveMoneyBoxes can tell which local boxes are
    // missing from the response.
    val moneyBoxIds = getAllMoneyboxes(realm).map { it.id }
    // The response is saved in doOnSuccess, which runs before subscribeBy's success handler calls
    // hideProgress.
    addDisposable(
      restApi.payItService.getPayItBoxes("MONEY_BOX")
              .doOnSuccess { saveMoneyBoxes(it.data, moneyBoxIds) }
              .applySchedulers().subscribeBy({ showError(it) }, {
        hideProgress()
      })
    )
  }

  // Stores the received money boxes and removes local ones the server no longer returns
  private fun saveMoneyBoxes(
    list: List<PayItDto>?,
    existingMoneyBoxes: List<Int>
  ) {
    // A null list saves nothing and deletes nothing.
    list?.map { PayItRealm.fromDto(it) }?.let { moneyBoxes ->
      Realm.getDefaultInstance().use {
        it.executeTransaction { realm ->
          realm.copyToRealmOrUpdate(moneyBoxes)
          val currentMoneyBoxes = moneyBoxes.map { it?.id }
          // Example: with local ids 1, 2 and 3 and server ids 2 and 3, only box 1 is deleted.
          existingMoneyBoxes.filter { !currentMoneyBoxes.contains(it) }.let {
            getMoneyboxQuery(realm)
                    .`in`("id", it.toTypedArray())
                .findAll()
                .deleteAllFromRealm()
          }
        }
      }
    }
  }

  private fun hideProgress() {
    viewState.setLoading(false)
    // The count comes from the live moneyBoxes results.
    updateProgress(moneyBoxes.size)
  }

  private fun updateProgress(count: Int) {
    // Zero boxes give a full bar with animation. Otherwise the value is count over 10, so 4 boxes
    // give 0.4 without animation.
    if (count == 0) {
      viewState.setProgress(1f, true)
    } else {
      viewState.setProgress(1f * count / MAX_MONEYBOX, false)
    }
  }

  companion object {
    /**
     * Label of the clip data that holds a copied link.
     */
    const val MONEYBOX_LINK = "storefront_link"
    const val BASE_URL = "https://pro.company.example/kopim/"
    /**
     * A cap shared with the adapter: at 10 or more boxes, the top row shows the limit notice
     * instead of the create action.
     */
    private const val MAX_MONEYBOX = 10
  }
}
