/*
 * Hosts a camera preview tile in the picker list: building the holder opens a camera and hands it
 * to a preview callback on the surface, and taps on the surface go to the presenter's openCamera.
 */
package app.picker.viewholder

import android.hardware.Camera
import android.hardware.Camera.CameraInfo
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import camera.preview.CameraPreviewCallback
import picker.FilePickerPresenter
import app.config.ViewIds as PickerViewIds

class CameraViewHolder(view: View, private val presenter: FilePickerPresenter) : PickerViewHolder(view), View.OnClickListener {

    private val surfaceView: SurfaceView = view.findViewById(PickerViewIds.surfaceView)
    private var camera: Camera

    init {
        surfaceView.setOnClickListener(this)
        val holder = surfaceView.holder
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        camera = Camera.open(CameraInfo.CAMERA_FACING_BACK)
        holder.addCallback(CameraPreviewCallback(camera))
    }

    override fun onClick(v: View?) {
        // The !! throws NullPointerException if onClick is ever called with null.
        presenter.openCamera(v!!)
    }
}
