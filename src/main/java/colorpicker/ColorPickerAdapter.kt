/*
 * Lists the cashbox colours and keeps a single selected entry. setItems loads the colours and
 * takes the current selection from their selected flags. onBindViewHolder shows a row's indicator
 * only when its item equals selectedModel. Row clicks come back through selectItem, which records
 * the new choice, rebinds every row and reports the id to action.
 */
package colorpicker

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseInflatingAdapter
import com.selfwork.android.R

class ColorPickerAdapter(private val action: (String) -> Unit) : BaseInflatingAdapter<ColorViewHolder>() {

    private var data: Array<CashboxColor> = arrayOf()
    private var selectedView: View? = null
    private var selectedModel: CashboxColor? = null

    private fun selectItem(view: View, model: CashboxColor) {
        // A new model is recorded and the rows rebound, so only its indicator shows. Clicking the
        // same item again keeps the current selection.
        if (selectedModel != model) {
            selectedView = view
            selectedModel = model
            notifyDataSetChanged()
        }

        // Called on every selection, including repeats.
        action.invoke(model.id)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    fun setItems(items: ArrayList<CashboxColor>) {
        data = items.toArray(data)
        // selectedModel becomes the first item flagged selected, or null when none is.
        selectedModel = items.firstOrNull { it.selected }
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses one layout, and its resource id doubles as the view type handed to
        // inflateItem.
        return R.layout.item_color_background
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        return ColorViewHolder(inflateItem(parent, viewType))
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val item = data[position]
        // Selection is decided by equality with selectedModel, so at most one row shows the
        // indicator after a rebind.
        var selected = selectedModel == item
        holder.bind(item, selected) { view: View, model: CashboxColor ->
            selectItem(view, model)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
