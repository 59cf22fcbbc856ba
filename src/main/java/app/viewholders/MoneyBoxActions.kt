/*
 * Callbacks a money box card raises for top-up, withdraw and collect taps.
 */
package app.viewholders

import com.daltario.android.model.db.PayItRealm

interface MoneyBoxActions {
    fun onTopUpClick(moneyBox: PayItRealm)
    fun onWithdrawClick(moneyBox: PayItRealm)

    fun onCollectStarted(
        moneyBox: PayItRealm,
        itemModel: MoneyBoxViewHolder.Companion.ItemModel
    )
}
