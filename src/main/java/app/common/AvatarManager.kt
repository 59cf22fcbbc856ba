/*
 * Keeps the user's avatar as a file in app storage, named by a fixed prefix plus the avatar's md5
 * name, and hands it to callers through AvatarCallback. loadAvatar looks for a name in an
 * in-memory cache, then on disk, then downloads it from the server after wiping older avatar
 * files; dispatchResult decides which callbacks hear the result. Picking goes through EasyImage:
 * pickAvatar opens the chooser, and onActivityResult returns the chosen path, which uploadAvatar
 * resizes in place and posts. Upload and removal notify retained callbacks once the server call
 * succeeds, and callbacks stay retained until removeCallback.
 */
package app.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.fragment.app.Fragment
import app.di4.ApiClient
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import pl.aprilapps.easyphotopicker.ChooserType
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource
import com.selfwork.android.R
import java.io.File
import java.io.FileOutputStream

/**
 * Manages user avatar: fetch, cache, upload, remove.
 */
class AvatarManager(
        private val context: Context,
        private val restApi: ApiClient
) {

    private val filesDirPath: String by lazy { context.filesDir.toString() }
    /**
     * Full path prefix: a stored file's name is this plus the md5 name, which is the same prefix
     * deleteStaleAvatars filters on.
     */
    private val avatarDirPrefix: String by lazy { "$filesDirPath/sz_user_avatar_" }
    /**
     * Callbacks registered with retain = true; a callback retained twice is held twice and
     * notified twice.
     */
    private val callbacks = mutableListOf<AvatarCallback>()
    /**
     * Md5 name and file last found on disk; set only by a disk hit in loadAvatar and cleared by
     * removeAvatar.
     */
    private var cachedAvatar: Pair<String, File>? = null
    private var easyPicker: EasyImage? = null
    private var onSuccessCallback: ((String) -> Unit)? = null

    interface AvatarCallback {
        fun onFileReady(file: File?)
    }

    // region private helpers

    private fun getEasyPicker(ctx: Context): EasyImage {
        // Built once with the first context passed in; later calls reuse it and ignore ctx.
        if (easyPicker == null) {
            easyPicker = EasyImage.Builder(ctx)
                    .setChooserTitle(ctx.getString(R.string.btn_select))
                    .setChooserType(ChooserType.CAMERA_AND_GALLERY)
                    .allowMultiple(false)
                    .build()
        }
        return easyPicker!!
    }

    private fun deleteStaleAvatars() {
        File(filesDirPath).listFiles()?.filter { it.name.startsWith("sz_user_avatar_") }?.forEach { it.delete() }
    }

    /**
     * When any retained callback exists, the retained list is notified. A callback that was
     * not retained is then notified as well.
     */
    private fun dispatchResult(result: File?, callback: AvatarCallback) {
        // A retained caller is already in the list, so it hears the result once; a non-retained
        // caller hears it right after the retained ones.
        if (callbacks.isNotEmpty()) {
            notifyCallbacks(result)
            if (callback !in callbacks) callback.onFileReady(result)
        } else {
            callback.onFileReady(result)
        }
    }

    @SuppressLint("CheckResult")
    private fun downloadAvatar(fileName: String, onDownloaded: (File) -> Unit) {
        // Failures are only printed, so the waiting callback is never called when the download
        // fails.
        restApi.clientInfoService.getAvatar().applySchedulers().subscribeBy(
                { it.printStackTrace() }
        ) {
            // Runs after applySchedulers, so the body is read and written on the main thread; the
            // result is not put in cachedAvatar, and a later load finds it on disk instead.
            onDownloaded(writeAvatarFile(it.bytes(), fileName))
        }
    }

    private fun notifyCallbacks(result: File?) {
        callbacks.forEach { it.onFileReady(result) }
    }

    private fun cropToSquare(image: Bitmap): Bitmap {
        // E.g. 1000x800 gives side 800 and a crop at x=100, y=0.
        val side = minOf(image.width, image.height)
        return Bitmap.createBitmap(image, (image.width - side) / 2, (image.height - side) / 2, side, side)
    }

    /**
     * Overwrites the file in place. If both sides are at least 400, the image is center-cropped to
     * a square and scaled to 400x400. Otherwise it is center-cropped to a square: 600x300 gives a crop
     * at x=150, 300x300.
     */
    private fun resizeAvatar(file: File) {
        val originalImage = BitmapFactory.decodeFile(file.absolutePath) ?: return

        val scaledImage =
                if (originalImage.width >= 400 && originalImage.height >= 400) {
                    // E.g. 1000x800 is cropped to 800x800, then scaled to 400x400 without
                    // filtering.
                    Bitmap.createScaledBitmap(
                            cropToSquare(originalImage),
                            400,
                            400,
                            false)
                } else {
                    // Portrait case: 200x350 gives a crop at y=75 (175-100), size 200x200.
                    if (originalImage.width >= originalImage.height) {
                        Bitmap.createBitmap(
                                originalImage,
                                originalImage.width / 2 - originalImage.height / 2,
                                0,
                                originalImage.height, originalImage.height)
                    } else {
                        Bitmap.createBitmap(originalImage,
                                0,
                                originalImage.height / 2 - originalImage.width / 2,
                                originalImage.width,
                                originalImage.width)
                    }
                }
        // Always written as JPEG at quality 90 under the original name, whatever the source format
        // was.
        FileOutputStream(file).use {
            scaledImage.compress(Bitmap.CompressFormat.JPEG, 90, it)
            it.flush()
        }
    }

    private fun writeAvatarFile(bytes: ByteArray, fileName: String): File {
        // Overwrites any existing file with the same name.
        val file = File(avatarDirPrefix + fileName)
        file.writeBytes(bytes)
        return file
    }

    // endregion

    // region public API

    companion object {}

    fun onActivityResult(
            requestCode: Int, resultCode: Int,
            data: Intent?, activity: Activity,
            onSuccess: (String) -> Unit
    ) {
        onSuccessCallback = onSuccess
        // Results arrive in PhotoPickCallback, which passes the picked path to onSuccess; a cancel
        // does nothing and errors are only printed.
        getEasyPicker(context).handleActivityResult(requestCode, resultCode, data, activity, PhotoPickCallback(onSuccess))
    }

    private class PhotoPickCallback(
            private val onSuccess: (String) -> Unit
    ) : DefaultCallback() {
        override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
            // Only the first file is used; the picker is built with allowMultiple(false).
            imageFiles[0].file.absolutePath.let(onSuccess)
        }

        override fun onCanceled(source: MediaSource) {
        }

        override fun onImagePickerError(error: Throwable, source: MediaSource) {
            error.printStackTrace()
        }
    }

    fun pickAvatar(fragment: Fragment) {
        getEasyPicker(fragment.requireContext()).openChooser(fragment)
    }

    /**
     * @param avatarMd5FileName md5-hash file name
     */
    fun loadAvatar(avatarMd5FileName: String, retain: Boolean, callback: AvatarCallback) {
        // Added before any dispatch, so a retained caller gets this result through the list rather
        // than through a second direct call.
        if (retain) callbacks.add(callback)
        // A blank name means no avatar: callbacks get null, and neither disk nor network is
        // touched.
        if (avatarMd5FileName.isBlank()) {
            dispatchResult(null, callback)
            return
        }

        val inCache = cachedAvatar
        if (inCache != null && avatarMd5FileName == inCache.first) {
            dispatchResult(inCache.second, callback)
            return
        }

        val avatarFile = File(avatarDirPrefix + avatarMd5FileName)

        // On a disk hit the cache is refreshed, so later loads of the same name skip the file
        // check.
        if (avatarFile.exists()) {
            cachedAvatar = avatarMd5FileName to avatarFile
            dispatchResult(avatarFile, callback)
            return
        }

        // Runs only when the wanted file is absent, so every older avatar file is cleared before
        // the new one is written.
        deleteStaleAvatars() // remove previously stored avatar files

        downloadAvatar(avatarMd5FileName) { dispatchResult(it, callback) }
    }

    fun uploadAvatar(pathToFile: String): Single<File> {
        val file = File(pathToFile)
        // Runs synchronously on the caller's thread as soon as uploadAvatar is called, before any
        // subscription, and replaces the file's contents.
        resizeAvatar(file)
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)

        val body = MultipartBody.Part.createFormData("avatar", file.name, requestFile)

        // toSingle emits the resized file once the upload completes; only then are retained
        // callbacks notified, on the main thread.
        return restApi.clientInfoService.uploadAvatar(body)
                .applySchedulers()
                .toSingle { file }
                .doOnSuccess { if (callbacks.isNotEmpty()) notifyCallbacks(it) }
    }

    fun removeAvatar(): Completable {
        return restApi.clientInfoService
                .deleteAvatar()
                .applySchedulers()
                .doOnComplete {
                    // Runs only after the server delete succeeds; on error, nothing local changes.
                    notifyCallbacks(null)
                    deleteStaleAvatars()
                    cachedAvatar = null
                }
    }

    fun removeCallback(callback: AvatarCallback) {
        callbacks.remove(callback)
    }

    // endregion
}
