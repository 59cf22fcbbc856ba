package list.item

import android.view.View
import app.transfer.ui.TransferViewHolder

/**
 * A factory supplies sizing values and one holder creator per row kind.
 */
abstract class ItemFactory {
    /**
     * Starts as a no-op, so getFloatListener always returns a callable listener.
     */
    private var floatListener: (Float) -> Unit = {}

    abstract fun getViewType(): Int

    abstract fun getMinWidth(): Int

    abstract fun getMaxWidth(): Int

    abstract fun getSpanCount(): Int

    abstract fun getLayoutId(): Int

    abstract fun getPaddingResId(): Int

    abstract fun getItemCount(): Int

    abstract fun getItemSpacing(): Int

    abstract fun createHeaderHolder(itemView: View): TransferItemHolder

    abstract fun createBalanceHolder(itemView: View): TransferItemHolder

    abstract fun createTransferHolder(itemView: View): TransferItemHolder

    /**
     * This TransferViewHolder is from the transfer package, not the one imported above.
     */
    abstract fun createEditHolder(itemView: View): transfer.TransferViewHolder<*, *>

    abstract fun createDataHolder(itemView: View): TransferViewHolder<*, *>

    abstract fun createTaxHolder(itemView: View): TransferItemHolder

    fun getFloatListener(): (Float) -> Unit = floatListener

    /**
     * Replaces the previous listener; only one is kept.
     */
    fun setFloatListener(listener: (Float) -> Unit) {
        floatListener = listener
    }
}
