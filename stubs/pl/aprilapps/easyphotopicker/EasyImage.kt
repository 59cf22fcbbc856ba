// Stands for pl.aprilapps.easyphotopicker (EasyImage, served only outside Maven Central): opens a
// chooser of the camera and the gallery and hands back the picked images as local files.
package pl.aprilapps.easyphotopicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File

enum class ChooserType { CAMERA_AND_DOCUMENTS, CAMERA_AND_GALLERY }

enum class MediaSource { GALLERY, DOCUMENTS, CAMERA_IMAGE, CAMERA_VIDEO, CHOOSER }

/** A picked image: where it came from and the local copy of it. */
class MediaFile(val uri: Uri, val file: File)

interface Callbacks {
    fun onImagePickerError(error: Throwable, source: MediaSource)
    fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource)
    fun onCanceled(source: MediaSource)
}

abstract class DefaultCallback : Callbacks {
    override fun onImagePickerError(error: Throwable, source: MediaSource) {}
    override fun onCanceled(source: MediaSource) {}
}

class EasyImage private constructor(
    private val chooserTitle: String,
    private val chooserType: ChooserType,
    private val allowMultiple: Boolean
) {
    /** The file the camera writes to, while a chooser is open. */
    private var cameraFile: File? = null

    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private var chooserTitle = ""
        private var chooserType = ChooserType.CAMERA_AND_DOCUMENTS
        private var allowMultiple = false

        fun setChooserTitle(chooserTitle: String) = apply { this.chooserTitle = chooserTitle }
        fun setChooserType(chooserType: ChooserType) = apply { this.chooserType = chooserType }
        fun allowMultiple(allowMultiple: Boolean) = apply { this.allowMultiple = allowMultiple }
        fun build() = EasyImage(chooserTitle, chooserType, allowMultiple)
    }

    fun openChooser(activity: Activity) = activity.startActivityForResult(chooserIntent(activity), CHOOSER_REQUEST)

    fun openChooser(fragment: Fragment) =
        fragment.startActivityForResult(chooserIntent(fragment.requireContext()), CHOOSER_REQUEST)

    private fun chooserIntent(context: Context): Intent {
        val pick = if (chooserType == ChooserType.CAMERA_AND_GALLERY) {
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        } else {
            Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
        }.setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
        val file = newFile(context)
        cameraFile = file
        val output = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, output)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return Intent.createChooser(pick, chooserTitle).putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(camera))
    }

    /**
     * Reads a chooser's result: picked images are copied into the app's cache; with none picked,
     * the camera's file is the result if the camera wrote it.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, resultIntent: Intent?, activity: Activity, callbacks: Callbacks) {
        if (requestCode != CHOOSER_REQUEST) return
        val camera = cameraFile
        cameraFile = null
        if (resultCode != Activity.RESULT_OK) {
            camera?.delete()
            callbacks.onCanceled(MediaSource.CHOOSER)
            return
        }
        try {
            val uris = pickedUris(resultIntent)
            if (uris.isNotEmpty()) {
                camera?.delete()
                val files = uris.map { MediaFile(it, copyToCache(activity, it)) }
                callbacks.onMediaFilesPicked(files.toTypedArray(), MediaSource.GALLERY)
            } else if (camera != null && camera.length() > 0) {
                callbacks.onMediaFilesPicked(arrayOf(MediaFile(Uri.fromFile(camera), camera)), MediaSource.CAMERA_IMAGE)
            } else {
                callbacks.onCanceled(MediaSource.CHOOSER)
            }
        } catch (e: Exception) {
            callbacks.onImagePickerError(e, MediaSource.CHOOSER)
        }
    }

    private fun pickedUris(intent: Intent?): List<Uri> {
        val clip = intent?.clipData
        if (clip != null && clip.itemCount > 0) {
            return (0 until clip.itemCount).mapNotNull { clip.getItemAt(it).uri }
        }
        return listOfNotNull(intent?.data)
    }

    private fun copyToCache(context: Context, uri: Uri): File {
        val file = newFile(context)
        val input = context.contentResolver.openInputStream(uri) ?: throw IllegalStateException("Cannot read $uri")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }

    private fun newFile(context: Context): File {
        val dir = File(context.cacheDir, "EasyImage").apply { mkdirs() }
        return File(dir, "ei_${System.currentTimeMillis()}_${counter++}.jpg")
    }

    private companion object {
        const val CHOOSER_REQUEST = 0x3407
        var counter = 0
    }
}
