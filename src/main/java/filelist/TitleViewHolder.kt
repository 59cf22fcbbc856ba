/*
 * Row holder for a directory: it shows the entry's name and, when the row is tapped, asks the
 * presenter to load that entry's path.
 */
package filelist

import android.view.View
import android.widget.TextView
import app.files.FileEntity
import picker.FilePickerPresenter

class TitleViewHolder(private val view: View, private val presenter: FilePickerPresenter) :
    BaseViewHolder(view), View.OnClickListener {

    private var item: FileEntity? = null

    override fun bind(api: FileEntity?) {
        super.bind(api)
        item = api
        view.findViewById<View>(resources.ViewIds.directoryRoot).setOnClickListener(this)
        view.findViewById<TextView?>(resources.ViewIds.directoryName)?.text = api?.name
    }

    override fun onClick(v: View) {
        // Nothing is loaded until bind has stored a non-null entry.
        item?.let { presenter.loadDirectory(it.path) }
    }
}
