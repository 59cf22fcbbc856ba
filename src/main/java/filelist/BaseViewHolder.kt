/*
 * Base row holder whose default bind ignores the entry; subclasses override it.
 */
package filelist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.files.FileEntity

abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    open fun bind(data: FileEntity?) {}
}
