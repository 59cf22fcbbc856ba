package list.item

import android.view.View
import app.transfer.ui.TransferViewHolder

/**
 * A transfer flow's factory: the resource ids of its state layouts, title and icon, and one
 * holder creator per state.
 */
abstract class ItemFactory {
    /**
     * Starts as a no-op, so getFloatListener always returns a callable listener.
     */
    private var floatListener: (Float) -> Unit = {}

    /** The failed state's layout, as TransferFlowView reads it. */
    abstract fun getViewType(): Int

    /** The preview state's layout. */
    abstract fun getMinWidth(): Int

    /** The sending state's layout. */
    abstract fun getMaxWidth(): Int

    /** The flow's logo icon (a drawable). */
    abstract fun getSpanCount(): Int

    /** The enter state's layout, where the recipient is typed. */
    abstract fun getLayoutId(): Int

    /** The processing state's layout. */
    abstract fun getPaddingResId(): Int

    /** The enter state's title (a string). */
    abstract fun getItemCount(): Int

    /** The success state's layout. */
    abstract fun getItemSpacing(): Int

    /** Binds the success state. */
    abstract fun createHeaderHolder(itemView: View): TransferItemHolder

    /** Binds the preview state. */
    abstract fun createBalanceHolder(itemView: View): TransferItemHolder

    /** Binds the failed state. */
    abstract fun createTransferHolder(itemView: View): TransferItemHolder

    /**
     * The processing state's holder, which sends the transfer. This TransferViewHolder is from
     * the transfer package, not the one imported above.
     */
    abstract fun createEditHolder(itemView: View): transfer.TransferViewHolder<*, *>

    /** The enter state's holder, which builds the TransferInfo. */
    abstract fun createDataHolder(itemView: View): TransferViewHolder<*, *>

    /** Binds the sending state. */
    abstract fun createTaxHolder(itemView: View): TransferItemHolder

    fun getFloatListener(): (Float) -> Unit = floatListener

    /**
     * Replaces the previous listener; only one is kept.
     */
    fun setFloatListener(listener: (Float) -> Unit) {
        floatListener = listener
    }
}
