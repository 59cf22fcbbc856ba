/*
 * Row holder for a file: it shows the file's name and a size-and-date line, and passes the bound
 * entry to the presenter when the row is tapped.
 */
package filelist

import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import app.files.FileEntity
import picker.FilePickerPresenter

class DetailsViewHolder(private val view: View, private val presenter: FilePickerPresenter) :
    BaseViewHolder(view), View.OnClickListener {

    private var item: FileEntity? = null

    override fun bind(api: FileEntity?) {
        super.bind(api)
        item = api
        view.findViewById<View>(resources.ViewIds.fileRoot).setOnClickListener(this)
        view.findViewById<TextView?>(resources.ViewIds.fileName)?.text = api?.name
        view.findViewById<TextView?>(resources.ViewIds.fileDetails)?.text = formatInfo(api)
    }

    override fun onClick(v: View) {
        item?.let { presenter.onFileClicked(it) }
    }

    /**
     * A null entry yields an empty details line.
     */
    private fun formatInfo(api: FileEntity?) = if (api != null) {
        // Converts bytes to megabytes with two decimals, so 1572864 bytes gives 1.50MB; the
        // default locale sets the decimal separator.
        val size = "%.2f".format((api.size / 1024f / 1024f)) + "MB"
        val lastChangeDate = DateFormat.format("d MMM yyyy HH:mm", api.lastChangeDate)
        "$size, $lastChangeDate"
    } else ""
}
