package app.sticky

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose rows fall into groups under a shared header. Rows with the same [getItemId]
 * share one header, which [StickyHeaderDecoration] draws above the group's first row.
 */
interface StickyHeaderAdapter<T : RecyclerView.ViewHolder> {

    /** The header id of the row at [position]; equal ids share a header. */
    fun getItemId(position: Int): Long

    fun onCreateHeaderViewHolder(parent: ViewGroup): T

    fun onBindHeaderViewHolder(holder: T?, position: Int)
}
