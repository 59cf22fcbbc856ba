/*
 * Lets the user pick one photo or file and returns its absolute path as the activity result.
 * onCreate attaches FilePickerPresenter and starts it once read access to storage is granted,
 * asking for access first if needed. The presenter then calls the public methods here to set up
 * the lists, show images, files, progress and messages, and finally report a chosen file. deliver
 * sets RESULT_OK and closes the sheet. ImageAdapter puts a camera tile before the photos when
 * camera permission is held.
 */
package io.zaldara.imagepicker.control.bottom_sheet.picker_bottom_sheet.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.files.FileEntity
import app.files.ImageFile
import app.picker.BottomSheetActivity
import app.picker.PickerContext
import app.picker.viewholder.CameraViewHolder
import app.picker.viewholder.ImageViewHolder
import app.picker.viewholder.PickerMode
import app.picker.viewholder.PickerViewHolder
import app.preview.PhotoPreviewDialog
import com.selfwork.android.R
import filepicker.FilePickerAdapter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import picker.FilePickerPresenter
import res.LayoutResources
import java.io.File

/**
 * The image and file picker sheet: recent photos (with a camera tile when the camera may be used)
 * above a browser of the device's storage. The picked file's path comes back as the result under
 * EXTRA_FILE_PATH. FilePickerPresenter drives it.
 */
class PickerBottomSheet : BottomSheetActivity() {

    /**
     * Created with the activity; it gets this view in onCreate and is released and cleared in
     * onDestroy.
     */
    private val presenter = FilePickerPresenter()
    private var fileAdapter: FilePickerAdapter? = null
    private lateinit var fileList: RecyclerView
    private lateinit var imageList: RecyclerView
    private lateinit var emptyText: TextView
    private lateinit var noImagesText: TextView
    private lateinit var progress: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.setView(this)
        // On API 33 and later the permission checked is READ_MEDIA_IMAGES, otherwise
        // READ_EXTERNAL_STORAGE; see readPermission.
        if (ContextCompat.checkSelfPermission(this, readPermission()) == PackageManager.PERMISSION_GRANTED) {
            presenter.start()
        } else {
            requestPermissions(arrayOf(readPermission()), PERMISSION_REQUEST)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Ignores results for any other request code.
        if (requestCode != PERMISSION_REQUEST) return
        // Without access to the storage there is nothing to pick from.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) presenter.start() else finish()
    }

    override fun onDestroy() {
        // Releases the presenter before dropping its view, so work it stops can still find the
        // view.
        presenter.release()
        presenter.clearView()
        super.onDestroy()
    }

    fun initViews() {
        fileList = findViewById(R.id.rvFiles)
        imageList = findViewById(R.id.rvImages)
        emptyText = findViewById(R.id.tvEmptyDirectory)
        noImagesText = findViewById(R.id.tvNoImages)
        progress = findViewById(R.id.pickerProgress)
        // The peek height is half the screen height: on a screen 1920 px tall the sheet first
        // shows 960 px.
        setPeekHeight(resources.displayMetrics.heightPixels / 2)
    }

    fun initImageList() {
        imageList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        imageList.adapter = ImageAdapter(emptyList())
    }

    fun showImages(files: ArrayList<ImageFile>) {
        noImagesText.visibility = View.GONE
        // Copies the list, so later changes to the caller's list do not reach the adapter. A new
        // adapter also re-checks camera permission.
        imageList.adapter = ImageAdapter(ArrayList(files))
    }

    fun showNoImages() {
        noImagesText.visibility = View.VISIBLE
        // Resets to an empty adapter, which still shows the camera tile when the camera is
        // allowed.
        imageList.adapter = ImageAdapter(emptyList())
    }

    fun initFileList() {
        fileList.layoutManager = LinearLayoutManager(this)
        fileAdapter = FilePickerAdapter(PickerContext(this), emptyList(), presenter)
        fileList.adapter = fileAdapter
    }

    fun onDirectoryLoadStarted() {
        emptyText.visibility = View.GONE
    }

    fun onDirectoryOpened() {
        scrollFileListTo(0)
    }

    fun showFiles(files: ArrayList<FileEntity>) {
        emptyText.visibility = View.GONE
        // Does nothing if initFileList has not run yet.
        fileAdapter?.replaceFiles(files)
    }

    fun showEmptyDirectory(name: String) {
        emptyText.text = getString(R.string.picker_empty_directory, name)
        emptyText.visibility = View.VISIBLE
    }

    fun scrollFileListTo(position: Int) {
        fileList.scrollToPosition(position)
    }

    fun showFullCamera(startView: View) {
        val dialog = PhotoPreviewDialog.create(startView)
        dialog.subscribeFile(object : Observer<File> {
            // Each file the preview emits goes to the presenter for checking; errors and
            // completion are ignored.
            override fun onNext(file: File) = presenter.selectFile(file)
            override fun onSubscribe(d: Disposable) {}
            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })
        dialog.show(supportFragmentManager, "photo_preview")
    }

    /**
     * Both a chosen file and an accepted file end the sheet the same way.
     */
    fun onFileChosen(file: File) = deliver(file)

    fun onFileAccepted(file: File) = deliver(file)

    fun onFileRejected() = showFileTooLarge()

    fun showFileNotAllowed() {
        Toast.makeText(this, R.string.picker_file_not_allowed, Toast.LENGTH_SHORT).show()
    }

    fun showFileTooLarge() {
        Toast.makeText(this, R.string.picker_file_too_large, Toast.LENGTH_SHORT).show()
    }

    fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    fun hideProgress() {
        progress.visibility = View.GONE
    }

    private fun deliver(file: File) {
        // The path is the file's absolute path, so the caller can open it without knowing the
        // picker's base directory.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_FILE_PATH, file.absolutePath))
        finish()
    }

    private fun canUseCamera() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /** The camera tile (when the camera may be used) and then the photos. */
    private inner class ImageAdapter(private val images: List<ImageFile>) : RecyclerView.Adapter<PickerViewHolder>() {
        /**
         * Read once when the adapter is made, so count, view types and positions agree for the
         * adapter's whole life.
         */
        private val cameraTile = canUseCamera()

        /**
         * With 5 photos and the tile, the count is 6.
         */
        override fun getItemCount() = images.size + if (cameraTile) 1 else 0

        override fun getItemViewType(position: Int) =
            if (cameraTile && position == 0) PickerMode.CAMERA.ordinal else PickerMode.IMAGE.ordinal

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickerViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == PickerMode.CAMERA.ordinal) {
                CameraViewHolder(inflater.inflate(LayoutResources.cameraViewHolder, parent, false), presenter)
            } else {
                ImageViewHolder(inflater.inflate(LayoutResources.imageViewHolder, parent, false), PickerContext(parent.context), presenter)
            }
        }

        override fun onBindViewHolder(holder: PickerViewHolder, position: Int) {
            // The tile shifts photos by one: position 3 binds images[2]. The tile itself at
            // position 0 gets getOrNull(-1), which is null.
            holder.bind(images.getOrNull(if (cameraTile) position - 1 else position))
        }
    }

    companion object {
        /** The picked file's absolute path in the result intent. */
        const val EXTRA_FILE_PATH = "file_path"
        /**
         * Request code matched in onRequestPermissionsResult.
         */
        private const val PERMISSION_REQUEST = 0x51c

        private fun readPermission() = if (Build.VERSION.SDK_INT >= 33) {
            "android.permission.READ_MEDIA_IMAGES"
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

        /** Opens the sheet; statusBarColor, when given, tints the status bar while it is open. */
        fun newIntent(context: Context, statusBarColor: Int? = null): Intent =
            Intent(context, PickerBottomSheet::class.java).apply {
                // The extra is put only when a colour is given.
                statusBarColor?.let { putExtra("color_arg", it) }
            }
    }
}
