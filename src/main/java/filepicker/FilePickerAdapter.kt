/*
 * Feeds a list of file entries to a RecyclerView, choosing one of three row layouts and holders
 * from each entry's type. getItemViewType maps FileType to an EntryType ordinal, and
 * onCreateViewHolder maps that ordinal back to a layout and holder, so both must change together
 * when a type is added. Every holder gets the same presenter, and replaceFiles swaps the whole
 * list.
 */
package filepicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.files.FileEntity
import app.files.FileType
import filelist.ActionViewHolder
import filelist.BaseViewHolder
import filelist.DetailsViewHolder
import filelist.EntryType
import filelist.TitleViewHolder
import res.LayoutResources
import picker.FilePickerPresenter
import app.picker.PickerContext

class FilePickerAdapter(

        private val pickerContext: PickerContext,
        currentFiles: List<FileEntity>,
        private val presenter: FilePickerPresenter
) : RecyclerView.Adapter<BaseViewHolder>() {

    private val inflater = LayoutInflater.from(pickerContext.context)

    /**
     * A private copy, so later changes to the caller's list do not affect what the adapter shows.
     */
    private val files = mutableListOf<FileEntity>()

    init {

        // The list is still empty here, so the clear changes nothing.
        files.clear()
        files.addAll(currentFiles)
    }

    fun isEmpty() = files.isEmpty()

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {

        viewHolder.bind(files[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        // Any other ordinal, including the -1 that getItemViewType returns past the end of the
        // list, throws.
        val holder = when {

            viewType == EntryType.DIRECTORY.ordinal -> {

                val view = inflater.inflate(LayoutResources.directory_view_holder, parent, false)
                TitleViewHolder(view, presenter)
            }

            viewType == EntryType.FILE.ordinal -> {

                val view = inflater.inflate(LayoutResources.file_view_holder, parent, false)
                DetailsViewHolder(view, presenter)
            }

            viewType == EntryType.BACK_DIRECTORY.ordinal -> {

                val view = inflater.inflate(LayoutResources.back_directory_view_holder, parent, false)
                ActionViewHolder(view, presenter)
            }

            else -> throw Exception("Type of view holder is wrong")
        }

        return holder
    }

    /**
     * Reports removal of the old range, then asks for a full rebind. Example: going from 5 entries
     * to 3 reports positions 0 to 4 as removed, then refreshes everything.
     */
    fun replaceFiles(newFiles: ArrayList<FileEntity>) {

        val previousFilesSize = files.size
        files.clear()
        notifyItemRangeRemoved(0, previousFilesSize)
        files.addAll(newFiles)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {

        return files.size
    }

    override fun getItemViewType(position: Int): Int {

        // Positions at or beyond the list size give -1.
        return if (files.size > position) {

            when (files[position].type) {

                FileType.DIRECTORY -> EntryType.DIRECTORY.ordinal
                FileType.FILE -> EntryType.FILE.ordinal
                FileType.BACK_DIRECTORY -> EntryType.BACK_DIRECTORY.ordinal
            }

        } else {

            -1
        }
    }
}
