/*
 * Declares the camera-screen operations that a preview view calls: opening, previewing, focusing,
 * capturing, cycling the flash and switching cameras.
 */
package app.camera

import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.view.View
import app.preview.PreviewCallbacks

interface CameraPresenter {
    fun switchCamera()
    fun release()
    fun focusOnView(btn: View?, activity: Activity)
    fun updateFlashMode()
    fun attachView(view: PreviewCallbacks, context: Context)
    fun autoFocus()
    fun startPreview(texture: SurfaceTexture?)
}
