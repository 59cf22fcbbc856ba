/*
 * Implements ItemFactory for bank-card transfers: its getters return resource ids, and it creates
 * one holder per row kind. Transfer, balance, tax and header rows get the simple, plain, summary
 * and final card holders. The data row is a CardNumberViewHolder built with the given styleRes and
 * the factory's getFloatListener. The edit row is the CardTransferHolder from app.transfer.ui2.
 */
package app.transfers.card

import android.view.View
import cardnumber.CardNumberViewHolder
import com.selfwork.android.R
import list.item.ItemFactory
import list.item.TransferItemHolder
import app.transfer.ui2.CardTransferHolder as CardTransferEditHolder

class CardTransferItemFactory(
    private val styleRes: Int
) : ItemFactory() {

    override fun getLayoutId() = R.layout.item_transfer_bank_card_enter

    override fun getViewType() = R.layout.item_transfer_bank_card_fail

    override fun getItemSpacing() = R.layout.item_transfer_bank_card_success

    override fun getMaxWidth() = R.layout.item_transfer_bank_card_success

    override fun getItemCount() = R.string.transfers_title_card

    override fun getMinWidth() = R.layout.item_transfer_bank_card_preview

    override fun getPaddingResId() = R.layout.item_transfer_bank_card_preview

    override fun getSpanCount() = R.drawable.ic_bank_card

    /**
     * The simple and plain holders bind the same way; only the summary and final holders skip the
     * base TransferItemHolder binding.
     */
    override fun createTransferHolder(view: View): TransferItemHolder = CardTransferSimpleHolder(view)

    override fun createBalanceHolder(view: View): TransferItemHolder = CardTransferHolder(view)

    override fun createTaxHolder(view: View): TransferItemHolder = CardTransferSummaryHolder(view)

    override fun createHeaderHolder(view: View): TransferItemHolder = CardTransferFinalHolder(view)

    override fun createDataHolder(view: View) = CardNumberViewHolder(view, styleRes, getFloatListener())

    override fun createEditHolder(view: View) = CardTransferEditHolder(view)

}
