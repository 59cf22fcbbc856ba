/*
 * Binds a camera's preview to a surface's lifecycle: on creation it attaches the surface and sets
 * a 90 degree display rotation, and on each change it reattaches the surface and starts the
 * preview.
 */
package camera.preview

import android.hardware.Camera
import android.view.SurfaceHolder

internal class CameraPreviewCallback(private val camera: Camera?) : SurfaceHolder.Callback {
    override fun surfaceCreated(holder: SurfaceHolder) {
        camera!!.setPreviewDisplay(holder)
        camera.setDisplayOrientation(90)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        camera?.setPreviewDisplay(holder)
        camera?.startPreview()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

}
