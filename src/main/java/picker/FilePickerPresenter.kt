/*
 * Drives a file-picker bottom sheet: it lists directories from disk, filters and sorts their
 * entries, and hands the lists to the sheet through a shared file stream rather than calling the
 * sheet directly. The constructor subscribes to FileCache.FileStream, so each list that
 * listDirectory publishes reaches showFiles while a PickerBottomSheet is the view. start casts the
 * view, so it must run after the view is set; it initialises the sheet, then loads images and
 * opens the external storage root. Picks pass the path filter and size checks from AppConfig
 * before the sheet is told. release disposes the stream subscription and both image-loading
 * chains.
 */
package picker

import android.os.Environment
import android.util.Log
import android.view.View
import io.reactivex.Observable
import app.files.FileCache
import app.files.FileEntity
import app.files.FileType
import app.files.MediaScanner
import app.picker.BottomSheetActivity
import app.ui.binding.ViewReference
import io.zaldara.imagepicker.control.bottom_sheet.picker_bottom_sheet.view.PickerBottomSheet
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import config.AppConfig

/** The sheet this presenter drives, once it has set itself as the view. */
private val ViewReference.view: BottomSheetActivity?
    get() = getView()

class FilePickerPresenter : ViewReference(){

    // Holds the stream subscription and the two image-loading chains so that release can end them
    // all at once.
    private val disposables = CompositeDisposable()

    init {
        disposables.add(FileCache.FileStream.getFiles().subscribe({files ->
            if (view != null && view is PickerBottomSheet) {
                (view as PickerBottomSheet).showFiles(files)
            }
        }, {
            Log.e("",it.toString())
        }))
    }

    // When filtering is off, every file passes; otherwise AppConfig decides by path alone.
    // listDirectory applies this only to non-directories, so folders can always be browsed.
    private fun matchesFilter(file: FileEntity): Boolean {
        val config = AppConfig.config
        return if (!config.settings.isFilterEnabled) {
            true
        }else{
            config.settings.isPathAllowed(file.path)
        }
    }

    fun openDirectory(directoryPath: String) {
        listDirectory(directoryPath)
        // listDirectory runs first and may already have published a new list; onDirectoryOpened
        // follows whether it succeeded or not.
        if (view is PickerBottomSheet) {
            (view as PickerBottomSheet).onDirectoryOpened()
        }
    }

    fun start() {
        (view as PickerBottomSheet).initViews()
        loadImages()
        openExternalStorage()
    }

    fun onFileClicked(file: FileEntity) {
        if (view != null && view is PickerBottomSheet) {
            val config = AppConfig.config
            // The path filter is checked before size, so a disallowed large file reports
            // not-allowed. A maxFileSize of zero or less turns the size limit off. The limit is
            // exclusive: with 1000, a 1000-byte file counts as too large.
            if (!matchesFilter(file)) {
                (view as PickerBottomSheet).showFileNotAllowed()
            } else if (config.settings.maxFileSize > 0 && file.size >= config.settings.maxFileSize) {
                (view as PickerBottomSheet).showFileTooLarge()
            } else {
                (view as PickerBottomSheet).onFileChosen(File(file.path))
            }
        }
    }

    private fun openExternalStorage() {
        (view as PickerBottomSheet).initFileList()
        val fileDir = Environment.getExternalStorageDirectory().absolutePath
        loadDirectory(fileDir)
    }

    fun loadDirectory(directoryPath: String) {
        if (view is PickerBottomSheet) {
            (view as PickerBottomSheet).onDirectoryLoadStarted()
            // The list scrolls to the top only when a non-empty list was published; a missing or
            // empty directory leaves the scroll position unchanged.
            if (listDirectory(directoryPath)) {
                (view as PickerBottomSheet).scrollFileListTo(0)
            }
        }
    }

    private fun listDirectory(path: String):Boolean {
        val directory = File(path)
        // A path that does not exist or cannot be listed returns false without telling the sheet.
        if (!directory.exists() || directory.listFiles() == null) {
            return false
        }
        val files = directory.listFiles()
        val list = ArrayList<FileEntity>()
        if (files != null) {
            for (f in files) {
                if (f.exists() && !f.isHidden) {
                    val file = FileEntity(f.name, f.absolutePath, if (f.isDirectory) FileType.DIRECTORY else (FileType.FILE), f.length(), f.lastModified())
                    if (f.isDirectory || matchesFilter(file)) {
                        list.add(file)
                    }
                }
            }
        }

        if (list.isNotEmpty()) {
            val files = ArrayList<FileEntity>();
            // Entries are ordered first by FileType declaration order, then by name lowercased in
            // the default locale.
            files.addAll(list.sortedWith(compareBy({it.type},{it.name.lowercase(Locale.getDefault())})))
            val parentDirectory = directory.parentFile
            // The storage root gets no entry leading back up
            if (parentDirectory != null && parentDirectory.isDirectory && parentDirectory.exists() && directory != Environment.getExternalStorageDirectory()) {
                // The parent entry is inserted at index 0 after sorting, so it stays first
                // whatever its name.
                files.add(0, FileEntity(parentDirectory.name, parentDirectory.absolutePath, FileType.BACK_DIRECTORY, parentDirectory.length(), parentDirectory.lastModified()))
            }

            // The list is published rather than shown directly; the subscription in init delivers
            // it to the sheet.
            FileCache.FileStream.publish(files)
            return true
        }

        // This point is reached when no entry survived the hidden-file and filter checks.
        if (view != null && view is PickerBottomSheet) {
            (view as PickerBottomSheet).showEmptyDirectory((directory.name))
            return false
        }
        return false
    }

    fun openCamera(startView: View) {
        if (view is PickerBottomSheet) {
            (view as PickerBottomSheet).showFullCamera(startView)
        }
    }

    fun selectFile(file: File) {
        if (view is PickerBottomSheet) {
            val config = AppConfig.config
            // This applies the same size rule as onFileClicked, but to the file's current length
            // on disk.
            if (config.settings.maxFileSize <= 0 || file.length() < config.settings.maxFileSize) {
                (view as PickerBottomSheet).onFileAccepted(file)
                return
            } else {
                (view as PickerBottomSheet).onFileRejected()
            }
        }
    }

    fun showProgress() {
        (view as PickerBottomSheet).showProgress()
    }

    fun hideProgress() {
        (view as PickerBottomSheet).hideProgress()
    }


    // Disposing a CompositeDisposable also disposes anything added to it later, so loadImages
    // cannot run again after release.
    fun release() {
        disposables.dispose()
    }

    private fun loadImages() {
        val mediaScanner = MediaScanner()
        (view as PickerBottomSheet).initImageList()

        // Each scanner result is delayed by 100 ms and then handled on the main thread; an empty
        // result shows the no-images state.
        disposables.add(mediaScanner.getResults()
            .subscribeOn(Schedulers.io())
            .flatMap {files-> Observable.just(files).delay(100, TimeUnit.MILLISECONDS)}
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext{files ->
                if (files.isNotEmpty()) {
                    (view as PickerBottomSheet).showImages(files)
                } else {
                    (view as PickerBottomSheet).showNoImages()
                }
            }.subscribe())

        // The scan starts on an io thread; its results come back through the getResults chain
        // above.
        disposables.add(Observable.just(true)
            .subscribeOn(Schedulers.io())
            .doOnNext {
                mediaScanner.loadImages(view as PickerBottomSheet)
                Thread.sleep(1)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe())

    }
}
