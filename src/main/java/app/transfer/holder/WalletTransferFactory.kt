package app.transfer.holder

import android.view.View
import app.transfers.presentation.TransferInfoViewHolder
import app.ui.transfer.TransferViewHolder
import com.selfwork.android.R
import list.item.ItemFactory
import list.item.TransferItemHolder

/**
 * All four transfer-info creators return TransferInfoHolder or a subclass with the same binding;
 * only the class differs.
 */
class WalletTransferFactory(private val themeColor: Int) : ItemFactory() {

    /**
     * Every property holds a resource id, not a count or size.
     */
    override val spanCount: Int = R.drawable.ic_samoz_wallet
    override val paddingResId: Int = R.layout.item_transfer_daltario_wallet_preview
    override val minWidth: Int = R.layout.item_transfer_daltario_wallet_preview
    override val maxWidth: Int = R.layout.item_transfer_daltario_wallet_sending
    override val itemSpacing: Int = R.layout.item_transfer_daltario_wallet_success
    override val itemCount: Int = R.string.transfers_title_wallet
    override val viewType: Int = R.layout.item_transfer_daltario_wallet_fail
    override val layoutId: Int = R.layout.item_transfer_daltario_wallet_enter

    override fun createTransferHolder(view: View): TransferItemHolder =
        WalletEnterHolder(view)

    override fun createBalanceHolder(view: View): TransferItemHolder =
        TransferInfoHolder(view)

    override fun createTaxHolder(view: View): TransferItemHolder =
        WalletFailHolder(view)

    override fun createHeaderHolder(view: View): TransferItemHolder =
        WalletSuccessHolder(view)

    /**
     * Only the data holder receives themeColor and floatListener.
     */
    override fun createDataHolder(view: View): TransferViewHolder =
        TransferViewHolder(view, themeColor, floatListener)

    /**
     * The edit holder is built with the view alone.
     */
    override fun createEditHolder(view: View): TransferInfoViewHolder =
        TransferInfoViewHolder(view)

}
