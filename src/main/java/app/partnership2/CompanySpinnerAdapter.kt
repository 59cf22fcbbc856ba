/*
 * Supplies company names to a spinner, using one layout for the closed field and another for the
 * open list. Both view methods let ArrayAdapter build or reuse the row, then write the item string
 * into it.
 */
package app.partnership2

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.selfwork.android.R

class CompanySpinnerAdapter(context: Context, items: Array<String>) :
        ArrayAdapter<String>(context, R.layout.spinner_dropdown_item_company, items) {

    init {
        // Dropdown view.
        setDropDownViewResource(R.layout.spinner_item)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup)
            : View {
        // The row root must be a TextView, because the cast below throws otherwise. A null item
        // keeps the text ArrayAdapter already set.
        val view = super.getDropDownView(position, convertView, parent)
        getItem(position)?.let { item ->
            (view as TextView).text = item
        }
        return view
    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        getItem(position)?.let { item ->
            (view as TextView).text = item
        }
        return view
    }

}
