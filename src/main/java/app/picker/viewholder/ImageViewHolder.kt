/*
 * Shows one picked file as an image tile: bind loads the file into the image view with Glide, and
 * a tap hands the bound file to the presenter's selectFile.
 */
package app.picker.viewholder

import android.net.Uri
import android.view.View
import android.widget.ImageView
import app.files.PickedFile
import app.picker.PickerContext
import com.bumptech.glide.Glide
import picker.FilePickerPresenter
import app.config.ViewIds as PickerViewIds
import java.io.File

class ImageViewHolder(view: View, private val pickerContext: PickerContext, private val presenter: FilePickerPresenter) : PickerViewHolder(view),
    View.OnClickListener {

    /**
     * Holds the last bound file for onClick to read, so it stays null until bind first gets a
     * non-null PickedFile.
     */
    private var file: File? = null

    override fun bind (openFile: PickedFile?) {
        // A null openFile changes nothing, so a recycled holder keeps its earlier image, listener
        // and file.
        openFile?.let {
            val file = File(it.path)
            // The file is stored even if it does not exist; the image and click listener are only
            // set when it does, and are cleared otherwise.
            this.file = file
            if (file.exists()) {
                itemView.findViewById<ImageView>(PickerViewIds.imageView).also { view ->
                    view.setOnClickListener(this)
                    Glide.with(pickerContext.context).load(Uri.fromFile(this.file)).into(view)
                }
            } else {
                itemView.findViewById<ImageView>(PickerViewIds.imageView).also { view ->
                    view.setOnClickListener(null)
                    // The cast picks the Uri overload, and loading null clears the image left from
                    // an earlier bind.
                    Glide.with(pickerContext.context).load(null as Uri?).into(view)
                }
            }
        }
    }

    override fun onClick(v: View) {
        presenter.selectFile(this.file!!)
    }
}
