/*
 * View-side callbacks for the reviewed file, flash mode, the preview reveal position and camera
 * mode.
 */
package app.preview

import android.graphics.Point
import java.io.File

interface PreviewCallbacks {

    fun onPreviewFile(file: File)

    fun setFlashMode(s: String?)

    fun animateToCenter(centerPreviewPoint: Point, size: Point)

    fun setCaptureMode(mode: Int?)
}
