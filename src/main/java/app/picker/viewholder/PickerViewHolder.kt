/*
 * Base RecyclerView holder for picker items; bind does nothing unless a subclass overrides it.
 */
package app.picker.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.files.PickedFile

abstract class PickerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    open fun bind(openFile: PickedFile?) {}
}
