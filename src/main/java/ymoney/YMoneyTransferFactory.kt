package ymoney

import android.view.View
import com.selfwork.android.R
import list.item.ItemFactory
import list.item.TransferItemHolder
import transfer.item.YMoneyTransferViewHolder
import ui.transfer.wallet.WalletNumberViewHolder

/**
 * The YMoney transfer flow: the wallet number is typed in the enter state, and every later state
 * shows the amounts and the wallet number in the same info layout. As in the other factories,
 * every getter returns a resource id.
 */
class YMoneyTransferFactory(private val serviceId: Int) : ItemFactory() {

    override fun getLayoutId(): Int = R.layout.item_transfer_ymoney_wallet_enter
    override fun getViewType(): Int = R.layout.item_transfer_info_ymoney
    override fun getMinWidth(): Int = R.layout.item_transfer_info_ymoney
    override fun getPaddingResId(): Int = R.layout.item_transfer_info_ymoney
    override fun getMaxWidth(): Int = R.layout.item_transfer_info_ymoney
    override fun getItemSpacing(): Int = R.layout.item_transfer_info_ymoney
    override fun getItemCount(): Int = R.string.transfers_title_ymoney
    override fun getSpanCount(): Int = R.drawable.ymoney_logo

    override fun createTransferHolder(view: View): TransferItemHolder = YMoneyTransferHolder(view)

    override fun createBalanceHolder(view: View): TransferItemHolder = YMoneyTransferHolder(view)

    override fun createTaxHolder(view: View): TransferItemHolder = YMoneyTransferHolder(view)

    override fun createHeaderHolder(view: View): TransferItemHolder = YMoneyTransferHolder(view)

    /**
     * The wallet number holder builds the YMoneyTransferInfo for this service id.
     */
    override fun createDataHolder(view: View) = WalletNumberViewHolder(view, serviceId, getFloatListener())

    override fun createEditHolder(view: View) = YMoneyTransferViewHolder(view)
}
