/*
 * Shows a flat list of AccountTypeItem rows. Each row's layout id doubles as its view type.
 * onCreateViewHolder inflates that id and picks a holder from it, and onBindViewHolder casts the
 * row to the type its holder expects. Info rows also receive onClickInfoAction.
 */
package accounttype2

import android.view.ViewGroup
import app.adapter.BaseInflatingAdapter
import app.common.inflate
import app.ui.base.BaseViewHolder
import app.moneybox.holder.AccountLabelHolder
import app.moneybox.holder.MoneyBoxInfoHolder
import com.selfwork.android.R

class AccountTypeInfoAdapter(
    private val data: List<AccountTypeItem>,
    private val onClickInfoAction: (String) -> Unit,
) : BaseInflatingAdapter<BaseViewHolder>() {
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]
        // Holders of any other type are left unbound, since the when has no else branch.
        when (holder) {
            is AccountLabelHolder -> holder.bind(item as AccountTypeItem.HeaderItem)
            is MoneyBoxInfoHolder -> holder.bind(item as AccountTypeItem.InfoItem, onClickInfoAction)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            // The view type is the layout id itself, so it can be passed straight to inflate.
            R.layout.item_account_type_info_header -> AccountLabelHolder(parent.inflate(viewType))
            else -> MoneyBoxInfoHolder(parent.inflate(viewType))
        }
    }

    override fun getItemCount(): Int = data.count()

    /**
     * Every row that is not a HeaderItem gets the info layout and MoneyBoxInfoHolder, so it must
     * be an InfoItem or the cast in onBindViewHolder throws ClassCastException.
     */
    override fun getItemViewType(position: Int): Int = when (data[position]) {
        is AccountTypeItem.HeaderItem -> R.layout.item_account_type_info_header
        else -> R.layout.item_account_type_info
    }
}
