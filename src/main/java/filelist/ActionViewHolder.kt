/*
 * Row holder that stores its bound entry and, on a tap of the action view, asks the presenter to
 * open that entry's path.
 */
package filelist

import android.view.View
import app.files.FileEntity
import picker.FilePickerPresenter

class ActionViewHolder(private val view: View, private val presenter: FilePickerPresenter) :
    BaseViewHolder(view), View.OnClickListener {

    private var item: FileEntity? = null

    override fun bind(data: FileEntity?) {
        super.bind(data)
        item = data
        view.findViewById<View>(resources.ViewIds.actionRoot).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // A null item means the tap is ignored.
        item?.let { presenter.openDirectory(it.path) }
    }
}
