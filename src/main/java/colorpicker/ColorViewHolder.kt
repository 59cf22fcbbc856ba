package colorpicker

import android.view.View
import android.widget.FrameLayout
import app.common.show
import app.config.ViewIds
import app.ui.base.BaseViewHolder

class ColorViewHolder(itemView: View) : BaseViewHolder(itemView) {

    fun bind(model: CashboxColor, selected: Boolean, action: (View, CashboxColor) -> Unit) {
        itemView.findViewById<FrameLayout>(ViewIds.colorContainer).background = itemView.resources.getDrawable(model.backgroundRes)

        // A preselected item reports itself while binding, so the adapter records it and the
        // callback runs on every rebind.
        if (model.selected) {
            itemView.findViewById<View>(ViewIds.indicator).show()
            action.invoke(itemView, model)
        }


        itemView.setOnClickListener {
            // The indicator is shown before the callback hides the previous one.
            itemView.findViewById<View>(ViewIds.indicator).show()
            action.invoke(it, model)
        }
    }

    companion object
}
