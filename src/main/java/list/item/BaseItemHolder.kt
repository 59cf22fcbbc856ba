/*
 * Base item holder that binds its views when built and disposes its presenter on refresh.
 */
package list.item

import android.view.View
import com.selfwork.android.R

abstract class BaseItemHolder<V : ItemView, P : BasePresenter<*>>(
    val itemView: View,
) :
    ItemView {

    init {
        // Called from the base constructor, before subclass properties are initialized.
        bindView(itemView)
    }

    protected abstract fun bindView(itemView: View)

    protected abstract val presenter: P

    open fun refresh() {
        presenter.dispose()
    }

    protected fun formatAmount(amount: String): String {
        return itemView.context.getString(R.string.format_amount, amount)
    }
}
