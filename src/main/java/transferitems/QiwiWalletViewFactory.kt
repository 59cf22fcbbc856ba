/*
 * Builds the Qiwi wallet list items. Each item kind gets its own holder: transfer, balance, tax
 * and header items use this package's Qiwi holders. Data items get a WalletNumberViewHolder
 * configured with columnCount and the inherited float listener. Edit items get the holder from
 * transfers.qiwi.ui. The remaining getters return fixed R resource identifiers.
 */
package transferitems

import android.view.View
import com.selfwork.android.R
import list.item.ItemFactory
import list.item.TransferItemHolder
import transfers.qiwi.ui.QiwiTransferViewHolder as QiwiEditViewHolder
import ui.qiwi.wallet.WalletNumberViewHolder

class QiwiWalletViewFactory(
    private val columnCount: Int
) : ItemFactory() {
    override fun createTransferHolder(view: View): TransferItemHolder {
        return QiwiWalletViewHolder(view)
    }

    override fun createBalanceHolder(view: View): TransferItemHolder {
        // This is the package-local QiwiTransferViewHolder, not the aliased edit holder.
        return QiwiTransferViewHolder(
            view
        )
    }

    override fun createTaxHolder(view: View): TransferItemHolder {
        return QiwiSendingViewHolder(view)
    }

    override fun createHeaderHolder(view: View): TransferItemHolder {
        return QiwiFailViewHolder(view)
    }

    override fun createDataHolder(view: View): WalletNumberViewHolder {
        // columnCount comes unchanged from the constructor and only reaches this holder.
        return WalletNumberViewHolder(
            view,
            columnCount,
            getFloatListener()
        )
    }

    override fun createEditHolder(view: View): QiwiEditViewHolder {
        return QiwiEditViewHolder(view)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_transfer_qiwi_wallet_enter
    }

    override fun getViewType(): Int {
        return R.layout.item_transfer_qiwi_wallet_fail
    }

    /**
     * Returns a drawable resource identifier, and the getters below return layout or string
     * identifiers.
     */
    override fun getSpanCount(): Int {
        return R.drawable.ic_logo_qiwi
    }

    override fun getPaddingResId(): Int {
        return R.layout.item_transfer_qiwi_wallet_preview
    }

    override fun getMinWidth(): Int {
        return R.layout.item_transfer_qiwi_wallet_preview
    }

    override fun getMaxWidth(): Int {
        return R.layout.item_transfer_qiwi_wallet_sending
    }

    override fun getItemSpacing(): Int {
        return R.layout.item_transfer_qiwi_wallet_success
    }

    override fun getItemCount(): Int {
        return R.string.transfers_title_wallet
    }

}
