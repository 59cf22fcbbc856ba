/*
 * Drives one android.hardware.Camera for a preview screen: it opens the back camera lazily, picks
 * a preview size close to the screen's aspect ratio, shows the preview on a SurfaceTexture, and
 * takes and saves photos. Screen size is recorded only by focusOnView, so calling it before the
 * camera opens lets openCamera match the aspect ratio; otherwise the size with the smallest width
 * plus height is used. A capture runs from autoFocus through handleAutoFocus and takePicture to
 * pictureCallback, which decodes the JPEG, rotates it by its EXIF orientation, saves it and hands
 * the file to the attached PreviewCallbacks. Flash changes and camera switches are pushed
 * synchronously into two Observer objects that rewrite the camera parameters and report back to
 * the view.
 */
package app.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.View
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import app.preview.PreviewCallbacks
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.abs

class CameraPresenterImpl : CameraPresenter {
    /**
     * Zero until focusOnView records the display size; openCamera treats zero as unknown and skips
     * aspect matching.
     */
    private var screenHeight = 0
    private var screenWidth = 0
    /**
     * Null until openCamera or a camera switch sets it; switchCamera does nothing while it is
     * null.
     */
    private var cameraId: Int? = null
    private var focusPoint: Point? = null
    private var screenSize: Point? = null
    private var camera: Camera? = null
    private var view: PreviewCallbacks? = null
    private var flashMode: String? = null
    private var context: Context? = null

    /**
     * Built once at construction and reused for every takePicture call made by handleAutoFocus.
     */
    private val pictureCallback = createPictureCallback()

    private fun createPictureCallback(): Camera.PictureCallback {
        return Camera.PictureCallback { data, camera -> handlePicture(data, camera) }
    }

    /**
     * The view is notified only when saveBitmap returns a file, so a failed save gives the view no
     * callback.
     */
    private fun handlePicture(data: ByteArray, camera: Camera?) {
        val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
        val file = saveBitmap(bitmap, data)
        file?.let { view?.onPreviewFile(it) }
    }

    private fun openCamera() {

        // Width over height of the display, e.g. 1080 / 1920 = 0.5625 on a portrait screen; stays
        // 0.0 when the screen size is unknown.
        var ascpectRatio = 0.0
        if (screenWidth > 0 && screenHeight > 0) {
            ascpectRatio = (screenWidth.toDouble()) / (screenHeight.toDouble())
        }
        try {
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK
            camera = Camera.open(cameraId!!)
            val cp = camera!!.parameters
            val listPreviewSize = cp.supportedPreviewSizes
            if (listPreviewSize.size > 1) {
                // Largest first, so among equally close sizes the larger one wins, because the
                // loop below replaces its choice only on a strictly smaller distance.
                listPreviewSize.sortWith(SizeComparator())
            }

            if (listPreviewSize.size > 0) {
                if (ascpectRatio > 0) {
                    // Only sizes within 1.2 of the screen ratio qualify, and each closer one
                    // overwrites the preview size; e.g. for 0.5625 a 1920x1080 size gives 1080 /
                    // 1920 = 0.5625, distance 0.
                    var minDistance = 1.2
                    for (i in listPreviewSize.indices) {
                        val cSize = listPreviewSize[i]
                        val distance = abs(cSize.height / cSize.width.toDouble() - ascpectRatio)
                        if (distance >= minDistance) continue
                        minDistance = distance
                        cp.setPreviewSize(cSize.width, cSize.height)
                    }
                } else {
                    // Without a screen ratio, takes the last entry, which after sorting has the
                    // smallest width plus height.
                    val cSize = listPreviewSize[listPreviewSize.size - 1]
                    cp.setPreviewSize(cSize.width, cSize.height)
                }
            }
            // A fixed preview size replaces whatever was chosen above when the camera supports it
            if (listPreviewSize.any { it.width == 720 && it.height == 1344 }) {
                cp.setPreviewSize(720, 1344)
            }
            // Set without checking supportedFocusModes; any exception here, including from
            // Camera.open, is only logged.
            cp.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            camera!!.parameters = cp
        } catch (e: Exception) {
            Log.e(CameraPresenterImpl::class.java.name, e.toString())
        }

    }

    private fun handleAutoFocus(success: Boolean, camera: Camera?) {
        // Only a successful focus triggers a capture; on failure nothing happens and no callback
        // reaches the view.
        if (success) camera!!.takePicture(null,
                null,
                pictureCallback)
    }

    private fun rotateBitmap(source: Bitmap, angle: Int): Bitmap {
        val w = source.width
        val h = source.height

        val mtx = Matrix()
        mtx.setRotate(angle.toFloat())

        // Rotates with filtering; createBitmap sizes the result to the rotated bounds, so 90 and
        // 270 swap width and height.
        return Bitmap.createBitmap(source, 0, 0, w, h, mtx, true)
    }

    private fun saveBitmap(bitmap: Bitmap, data: ByteArray): File? {
        var out: ByteArrayOutputStream = ByteArrayOutputStream()
        val dir = File(Environment.getExternalStorageDirectory().path + "/carrot")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        try {
            val file = File(dir, "${System.currentTimeMillis()}.jpg")
            file.createNewFile()
            // The raw camera bytes are written first so ExifInterface can read their orientation
            // tag from the file.
            file.writeBytes(data)
            val exif = ExifInterface(file.toString())

            var resultBitmap: Bitmap = bitmap
            // Tag 6 maps to 90, 8 to 270, 3 to 180 and 0 to 90 degrees; any other value or a
            // missing tag keeps the decoded bitmap.
            when {
                exif.getAttribute(ExifInterface.TAG_ORIENTATION).equals("6", true) -> resultBitmap = rotateBitmap(bitmap, 90)
                exif.getAttribute(ExifInterface.TAG_ORIENTATION).equals("8", true) -> resultBitmap = rotateBitmap(bitmap, 270)
                exif.getAttribute(ExifInterface.TAG_ORIENTATION).equals("3", true) -> resultBitmap = rotateBitmap(bitmap, 180)
                exif.getAttribute(ExifInterface.TAG_ORIENTATION).equals("0", true) -> resultBitmap = rotateBitmap(bitmap, 90)
            }

            // The rotated bitmap is re-encoded at quality 100 and then overwrites the raw bytes in
            // the same file.
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)

            val opStream = FileOutputStream(file)
            opStream.use { it.write(out.toByteArray()) }

            // Asks the media scanner to index the new file; skipped when no context was attached.
            val i = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            i.data = Uri.fromFile(file)
            context?.sendBroadcast(i)

            return file
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Reached only after an IOException was caught.
        return null
    }

    override fun switchCamera() {
        // Passes the opposite facing to cameraSwitchObserver synchronously; with cameraId still
        // null neither branch matches.
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            cameraSwitchObserver.onNext(Camera.CameraInfo.CAMERA_FACING_BACK)
        } else if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            cameraSwitchObserver.onNext(Camera.CameraInfo.CAMERA_FACING_FRONT)
        }
    }

    override fun release() {
        camera?.stopPreview()
        camera?.release()
    }

    override fun focusOnView(btn: View?, activity: Activity) {
        if (btn != null) {
            val windowManager = activity.windowManager
            val display = windowManager?.defaultDisplay
            screenSize = Point()
            display?.getSize(screenSize)

            val targetViewCoordinates = IntArray(2)
            btn.getLocationInWindow(targetViewCoordinates)

            val x1 = targetViewCoordinates[0]
            val y1 = targetViewCoordinates[1]

            val window = activity.getWindow()!!
            val layoutParams = window.getAttributes()
            // Offset from the screen centre to the button centre, e.g. on a 1080x1920 screen an
            // 80x80 button at (100, 200) gives x = -540 + 100 + 40 = -400 and y = -960 + 200 + 40
            // = -720.
            val x = -screenSize!!.x / 2 + x1 + btn.width / 2
            val y = -screenSize!!.y / 2 + y1 + btn.height / 2
            layoutParams.x = x
            layoutParams.y = y
            window.setAttributes(layoutParams)

            // Stored before openCamera below so its aspect ratio match can use them; a null btn
            // skips all of this.
            screenHeight = screenSize?.y ?: 0
            screenWidth = screenSize?.x ?: 0

            val locationOfViewGlobal = intArrayOf(0, 0)
            btn.getLocationOnScreen(locationOfViewGlobal)

            if (camera == null) openCamera()

            // Uses the on-screen position, whereas the window offset above used the in-window
            // position.
            this.focusPoint = Point(locationOfViewGlobal[0] + btn.width / 2, locationOfViewGlobal[1] + btn.height / 2)
            view?.animateToCenter(focusPoint!!, screenSize!!)

            // This also advances the flash mode one step through the cycle in updateFlashMode.
            updateFlashMode()
        }
    }

    // Orders preview sizes by width + height, largest first
    class SizeComparator : Comparator<Camera.Size> {
        /**
         * Equal sums compare as 0, and since sortWith is stable such sizes keep the device's
         * order.
         */
        override fun compare(o1: Camera.Size, o2: Camera.Size): Int {
            return compareValues(o2.height + o2.width, o1.height + o1.width)
        }

    }

    override fun updateFlashMode() {
        // With no camera, cp is null, so flashMode stays null and the view is told there is no
        // flash.
        val cp = camera?.parameters
        flashMode = cp?.flashMode

        if (flashMode == null) {
            val listCameraFlash = cp?.supportedFlashModes

            if (listCameraFlash == null || listCameraFlash.size == 0) {
                view?.setFlashMode(null)
                return
            }
            // When the camera reports no current mode, the first supported mode is where the cycle
            // starts.
            flashMode = listCameraFlash[0]
        }

        // Cycles on -> auto -> off -> on
        when {
            // Any mode outside these three, such as torch, restarts the cycle at auto.
            Camera.Parameters.FLASH_MODE_ON.equals(flashMode) -> flashModeObserver.onNext(Camera.Parameters.FLASH_MODE_AUTO)
            Camera.Parameters.FLASH_MODE_OFF.equals(flashMode) -> flashModeObserver.onNext(Camera.Parameters.FLASH_MODE_ON)
            Camera.Parameters.FLASH_MODE_AUTO.equals(flashMode) -> flashModeObserver.onNext(Camera.Parameters.FLASH_MODE_OFF)
            else -> flashModeObserver.onNext(Camera.Parameters.FLASH_MODE_AUTO)
        }
    }

    override fun attachView(view: PreviewCallbacks, context: Context) {
        this.view = view
        this.context = context
    }

    override fun autoFocus() {
        // Starts the capture chain; does nothing when no camera is open.
        camera?.autoFocus { success, camera -> handleAutoFocus(success, camera) }
    }

    override fun startPreview(texture: SurfaceTexture?) {
        // Opens lazily, so a preview started before focusOnView gets the smallest preview size.
        if (camera == null) openCamera()
        try {
            // An IOException here is dropped and the preview is still started.
            camera?.setPreviewTexture(texture)
        } catch (ex: IOException) {
        }

        // Rotates the preview a fixed 90 degrees whichever camera is open.
        camera?.setDisplayOrientation(90)
        camera?.startPreview()
    }


    /**
     * Applies a flash mode chosen by updateFlashMode; the other Observer callbacks are empty.
     */
    private val flashModeObserver = object : Observer<String> {
        override fun onNext(value: String) {
            val cp = camera?.parameters
            // Resets the preview size to the last supported entry in the camera's own unsorted
            // order, which can differ from the size openCamera picked.
            val listPreviewSize = cp?.supportedPreviewSizes

            if (listPreviewSize != null && listPreviewSize.size > 0) {
                val cSize = listPreviewSize[listPreviewSize.size - 1]
                cp?.setPreviewSize(cSize.width, cSize.height)
            }

            cp?.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE

            val listCameraFlash = cp?.supportedFlashModes

            // An unsupported mode leaves the flash unchanged and the view unnotified, but preview
            // size and focus mode are still written.
            if (listCameraFlash != null && listCameraFlash.size > 0 && listCameraFlash.contains(value)) {
                cp?.flashMode = value
                view?.setFlashMode(value)
            }
            camera?.parameters = cp
        }

        override fun onSubscribe(d: Disposable) {}

        override fun onError(e: Throwable) {}

        override fun onComplete() {}
    }

    private val cameraSwitchObserver = object : Observer<Int> {
        override fun onNext(value: Int) {
            cameraId = value
            camera?.stopPreview()
            camera?.release()
            // Opened outside any try, so a failing Camera.open propagates to the caller of
            // switchCamera.
            camera = Camera.open(cameraId!!)
            val cp = camera!!.parameters
            val pSize = cp.supportedPreviewSizes
            if (pSize != null && pSize.size > 0) {
                val cSize = pSize.get(pSize.size - 1)
                cp.setPreviewSize(cSize.width, cSize.height)
            }
            val listPreviewFocus = cp.supportedFocusModes
            // Unlike openCamera, continuous picture focus is set only when the camera lists it.
            if (listPreviewFocus != null && listPreviewFocus.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                cp.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            }
            camera!!.parameters = cp
            // Reports the new facing id to the view after the parameters are applied.
            view?.setCaptureMode(value)
        }

        override fun onSubscribe(d: Disposable) {}

        override fun onError(e: Throwable) {}

        override fun onComplete() {}
    }

}
