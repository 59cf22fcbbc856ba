/*
 * Fills an info row with a title, subtitle and icon taken from resource ids in the item's info,
 * and makes the whole row report that info's account type when tapped.
 */
package app.moneybox.holder

import accounttype2.AccountTypeItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.base.BaseViewHolder
import app.config.ViewIds

class MoneyBoxInfoHolder(itemView: View) : BaseViewHolder(itemView) {

  fun bind(
    model: AccountTypeItem.InfoItem,
    onClickInfoAction: (accountType: String) -> Unit
  ) {
    with(itemView) {
      findViewById<TextView>(ViewIds.infoTitle).text = resources.getString(model.info.titleResId)
      findViewById<TextView>(ViewIds.infoSubtitle).text = resources.getString(model.info.subTitleResId)
      findViewById<ImageView>(ViewIds.infoIcon).setImageResource(model.info.iconResId)
      // The listener is replaced on every bind, so a recycled row reports the account type of the
      // item it last showed.
      setOnClickListener {
        onClickInfoAction.invoke(model.info.accountType)
      }
    }
  }

  companion object
}
