package app.ui.base

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The one base of the list holders: each subclass binds its own row kind, and adapters tell the
 * kinds apart by type.
 */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** The context of the row's view. */
    val context: Context
        get() = itemView.context
}
