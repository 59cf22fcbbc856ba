/*
 * Writes a bitmap as a PNG into the app's external Pictures directory under one fixed file name,
 * replacing any earlier file. It then reports the path through a callback and asks the media
 * scanner to index the file. save is the only public entry and passes straight to saveBitmap.
 */
package app.common

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import app.logging.Logger

class QrCodeSaver(private val context: Context) {

    companion object {
        private const val QR_FILE_NAME = "Qr-code.png"
    }

    private fun saveBitmap(bitmap: Bitmap, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit) {

        // The !! turns an unavailable external files directory into a NullPointerException thrown
        // to the caller, not a call to onError.
        val path: String = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath
        val dir = File(path)
        // make the directory if it does not exist yet
        dir.mkdirs()
        val file = File(dir, QR_FILE_NAME)

        if (file.exists()) {
            file.delete()
        }

        // Any exception while opening, compressing or flushing is printed and passed to onError,
        // and the method returns without calling onSuccess.
        try {
            val outputStream = FileOutputStream(file)
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.flush()
            } finally {
                outputStream.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onError(e)
            return
        }

        // The file is ready once written; the scanner only makes it visible to other apps.
        onSuccess(file.path)
        MediaScannerConnection
            .scanFile(context, arrayOf(file.toString()), null) { path, uri ->
                Logger.log("ExternalStorage Scanned $path: uri=$uri")
            }

    }

    fun save(image: Bitmap, onSuccess: (String) -> Unit, onError: (Throwable) -> Unit) {
        saveBitmap(image, onSuccess, onError)
    }

}
