/*
 * Shows account-type rows in a RecyclerView, with one of four layouts for each item variant.
 * getItemViewType maps each AccountTypeItem subtype to a layout resource id. onCreateViewHolder
 * uses that same id both to choose the holder class and as the layout to inflate. onBindViewHolder
 * then casts the item back to the subtype its holder expects, and the diff callback decides which
 * rows change when a new list is submitted.
 */
package menu.account.type

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.account.holder.AccountBasicHolder
import app.account.holder.AccountCompactHolder
import app.account.holder.AccountEmptyHolder
import app.account.holder.AccountWithdrawHolder
import app.common.inflate
import app.ui.base.BaseViewHolder
import com.selfwork.android.R

class AccountTypeAdapter : ListAdapter<AccountTypeItem, BaseViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Empty rows get no bind call. The casts hold because each holder class is created only
        // for the single subtype that getItemViewType maps to its layout.
        when (holder) {
            is AccountBasicHolder -> holder.bindAccount(getItem(position) as AccountTypeItem.AccountTypeCurrent)
            is AccountCompactHolder -> holder.bindAccount(getItem(position) as AccountTypeItem.Prev)
            is AccountWithdrawHolder -> holder.bindAccount(getItem(position) as AccountTypeItem.Available)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The view type is itself a layout id, so it is inflated directly; an unrecognised id
        // still gets an empty holder inflated from that id.
        return when (viewType) {
            R.layout.item_account_current_type -> AccountBasicHolder(parent.inflate(viewType))
            R.layout.item_account_available_type -> AccountWithdrawHolder(parent.inflate(viewType))
            R.layout.item_account_prev_type -> AccountCompactHolder(parent.inflate(viewType))
            R.layout.item_account_type_empty -> AccountEmptyHolder(parent.inflate(viewType))
            else -> AccountEmptyHolder(parent.inflate(viewType))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when covers every subtype of the sealed class, so no else branch is needed and a new
        // subtype must be given a layout here.
        return when (getItem(position)) {
            is AccountTypeItem.AccountTypeCurrent -> R.layout.item_account_current_type
            is AccountTypeItem.Available -> R.layout.item_account_available_type
            is AccountTypeItem.Prev -> R.layout.item_account_prev_type
            is AccountTypeItem.Empty -> R.layout.item_account_type_empty
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AccountTypeItem>() {
            override fun areItemsTheSame(old: AccountTypeItem, new: AccountTypeItem): Boolean {
                // Identity is full data-class equality, or singleton equality for Empty. For
                // Available this includes the listener lambda, so a different lambda instance
                // makes it count as a different item.
                return old == new
            }

            override fun areContentsTheSame(old: AccountTypeItem, new: AccountTypeItem): Boolean {
                // Within one subtype only limit.groupCode is compared. Mixed subtypes are never
                // treated as the same content.
                return when {
                    old is AccountTypeItem.Empty && new is AccountTypeItem.Empty -> true
                    old is AccountTypeItem.AccountTypeCurrent && new is AccountTypeItem.AccountTypeCurrent ->
                        old.limit.groupCode == new.limit.groupCode
                    old is AccountTypeItem.Prev && new is AccountTypeItem.Prev ->
                        old.limit.groupCode == new.limit.groupCode
                    old is AccountTypeItem.Available && new is AccountTypeItem.Available ->
                        old.limit.groupCode == new.limit.groupCode
                    else -> false
                }
            }
        }
    }
}
