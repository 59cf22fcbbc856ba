/*
 * Configures the shared transfer list for wallet transfers. The ItemFactory getters return a
 * wallet icon, title and layout resource ids, and each create method picks a holder class. The
 * transfer, tax and header holders are the Enter, Fail and Success subclasses of
 * TransferInfoHolder, which all bind identically. The balance holder is TransferInfoHolder itself.
 */
package app.transfer.holder

import android.view.View
import app.transfers.presentation.TransferInfoViewHolder
import app.ui.transfer.TransferViewHolder
import com.selfwork.android.R
import list.item.ItemFactory
import list.item.TransferItemHolder

class WalletTransferFactory(private val themeColor: Int) : ItemFactory() {

    /**
     * Every getter returns a resource id, not a count or size.
     */
    override fun getSpanCount(): Int = R.drawable.ic_samoz_wallet
    /**
     * Returns the same preview layout as getMinWidth. getMaxWidth gives the sending layout, and
     * getItemSpacing gives the success layout.
     */
    override fun getPaddingResId(): Int = R.layout.item_transfer_daltario_wallet_preview
    override fun getMinWidth(): Int = R.layout.item_transfer_daltario_wallet_preview
    override fun getMaxWidth(): Int = R.layout.item_transfer_daltario_wallet_sending
    override fun getItemSpacing(): Int = R.layout.item_transfer_daltario_wallet_success
    override fun getItemCount(): Int = R.string.transfers_title_wallet
    override fun getViewType(): Int = R.layout.item_transfer_daltario_wallet_fail
    override fun getLayoutId(): Int = R.layout.item_transfer_daltario_wallet_enter

    override fun createTransferHolder(view: View): TransferItemHolder =
        WalletEnterHolder(view)

    override fun createBalanceHolder(view: View): TransferItemHolder =
        TransferInfoHolder(view)

    override fun createTaxHolder(view: View): TransferItemHolder =
        WalletFailHolder(view)

    override fun createHeaderHolder(view: View): TransferItemHolder =
        WalletSuccessHolder(view)

    /**
     * themeColor is used only here, passed to TransferViewHolder together with the inherited float
     * listener.
     */
    override fun createDataHolder(view: View): TransferViewHolder =
        TransferViewHolder(view, themeColor, getFloatListener())

    override fun createEditHolder(view: View): TransferInfoViewHolder =
        TransferInfoViewHolder(view)

}
