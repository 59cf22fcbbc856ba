/*
 * Binds a header row by choosing one of two label strings from the account type of an
 * AccountTypeItem.HeaderItem.
 */
package app.moneybox.holder

import accounttype2.AccountTypeItem
import android.view.View
import android.widget.TextView
import app.ui.base.BaseViewHolder
import com.selfwork.android.R
import app.config.ViewIds

class AccountLabelHolder(itemView: View) : BaseViewHolder(itemView) {
  fun bind(model: AccountTypeItem.HeaderItem) {
    with(itemView) {
      // Only the exact value "AUTHORIZED" selects the authorized label. Any other value falls
      // through to the identified label.
      findViewById<TextView>(ViewIds.accountLabel).text = when (model.accountType) {
        "AUTHORIZED" -> resources.getString(R.string.account_label_authorized)
        else -> resources.getString(R.string.account_label_identified)
      }
    }
  }

  companion object
}
