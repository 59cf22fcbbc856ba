/*
 * Inserts a bitmap into the device image store and reports success or failure through the
 * callback.
 */
package app.ui.image

import android.content.ContentResolver
import android.graphics.Bitmap
import android.provider.MediaStore

fun saveImage(bitmap: Bitmap, contentResolver: ContentResolver, callback: ImageSaveCallback) {
    try {
        // A null result is turned into an exception, so it takes the same failure path as any
        // thrown error.
        if (MediaStore.Images.Media.insertImage(contentResolver, bitmap, "", "") == null) {
            throw Exception()
        }
        callback.onSuccess()
    } catch (ex: Exception) {
        callback.onFailure()
    }
}
