/*
 * Shows the Agent values in a Spinner with each agent's localized title instead of ArrayAdapter's
 * default text. The constructor gives spinner_dropdown_item as the closed-view layout and init
 * sets spinner_item for dropdown rows. Both overrides let ArrayAdapter inflate or reuse the row,
 * then overwrite its text with titleResId.
 */
package app.ixmenia

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.daltario.android.model.Agent
import com.selfwork.android.R

/**
 * Spinner Adapter for Agent enum.
 * Shows localized titles in DropDown and Selected Item state
 */
class AgentSpinnerAdapter(context: Context, items: Array<Agent>) : ArrayAdapter<Agent?>(context, R.layout.spinner_dropdown_item, items) {

    init {
        setDropDownViewResource(R.layout.spinner_item)
    }

    @Override
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = super.getDropDownView(position, convertView, parent)
        // The cast requires the row layout's root to be a TextView; a null item keeps the text
        // ArrayAdapter already set.
        getItem(position)?.let { (view as TextView).setText(it.titleResId) }
        return view
    }

    @Override
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = super.getView(position, convertView, parent)
        getItem(position)?.let { (view as TextView).setText(it.titleResId) }
        return view
    }
}
