/*
 * Base RecyclerView adapter whose subclasses inflate item views from a layout resource chosen by
 * view type.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class BaseInflatingAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /**
     * The parent must be non-null, or !! throws; attachToRoot is false because RecyclerView
     * attaches the row itself.
     */
    fun inflateItem(parent: ViewGroup?, @LayoutRes viewType: Int): View = LayoutInflater.from(parent!!.context).inflate(viewType, parent, false)
}
