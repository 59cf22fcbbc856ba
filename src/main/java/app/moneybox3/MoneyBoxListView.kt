/*
 * Lists the screen actions MoneyBoxPresenter calls through viewState, in addition to those
 * inherited from ActionView such as setLoading.
 */
package app.moneybox3

import com.daltario.android.model.db.PayItRealm
import app.mvp.base.ActionView

interface MoneyBoxListView : ActionView {

  fun setProgress(progress: Float, animate: Boolean)
  fun onSelectionChanged(position: Int)
  fun toCreatingMoneybox()
  fun showAdapter(adapter: MoneyBoxAdapter)
  fun openLink(link: String)
  fun showDeleteDialog(moneyBox: PayItRealm)
}
