/*
 * Binds one colour row. It sets the container background from the model's drawable, shows or hides
 * the indicator from the selected flag, and passes clicks up to the adapter.
 */
package colorpicker

import android.view.View
import android.widget.FrameLayout
import app.common.show
import app.config.ViewIds
import app.ui.base.BaseViewHolder

class ColorViewHolder(itemView: View) : BaseViewHolder(itemView) {

    fun bind(model: CashboxColor, selected: Boolean, action: (View, CashboxColor) -> Unit) {
        itemView.findViewById<FrameLayout>(ViewIds.colorContainer).background = itemView.resources.getDrawable(model.backgroundRes)

        // The indicator follows the selection state passed in by the adapter.
        if (selected) {
            itemView.findViewById<View>(ViewIds.indicator).show()
        } else {
            // GONE rather than INVISIBLE, so the hidden indicator takes no space.
            itemView.findViewById<View>(ViewIds.indicator).visibility = View.GONE
        }


        itemView.setOnClickListener {
            // The indicator is shown at once on click; when the choice changes, the adapter's
            // rebind hides it on every other row.
            itemView.findViewById<View>(ViewIds.indicator).show()
            action.invoke(it, model)
        }
    }

    companion object
}
