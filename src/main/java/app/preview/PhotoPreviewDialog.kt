/*
 * Full-screen dialog that shows a live camera preview on a TextureView and lets the user review
 * and confirm a photo. User actions and the texture lifecycle go to a CameraPresenter. The dialog
 * passes itself to the presenter and gets flash mode, camera mode, the file to review and the
 * reveal position through PreviewCallbacks. Confirming pushes the file to observers registered
 * through subscribeFile. The activity stays locked to portrait from view creation until dismiss.
 */
package app.preview

import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import io.reactivex.Observer
import app.camera.CameraPresenter
import app.camera.CameraPresenterImpl
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import com.github.chrisbanes.photoview.PhotoView
import res.Drawables
import res.LayoutResources
import res.Styles
import app.config.ViewIds
import ui.anim.RevealAnimator
import java.io.File

class PhotoPreviewDialog : DialogFragment(), TextureView.SurfaceTextureListener, PreviewCallbacks {

    companion object Factory {
        /**
         * Use this rather than the constructor so that parentView is set before onViewCreated
         * hands it to focusOnView.
         */
        fun create(parentView: View): PhotoPreviewDialog {
            val dialog = PhotoPreviewDialog()
            dialog.setParentView(parentView)
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, Styles.previewDialog)
            return dialog
        }
    }

    /**
     * Created together with the dialog; onSurfaceTextureDestroyed is the only place in this class
     * that releases it.
     */
    private val presenter: CameraPresenter = CameraPresenterImpl()
    /**
     * A PublishSubject, so an observer that subscribes after confirmation misses the file.
     */
    private val fileSubject = PublishSubject.create<File>()
    /**
     * Kept so the preview can be restarted after review or a mode change; it is null until the
     * texture becomes available.
     */
    private var surfaceTexture: SurfaceTexture? = null
    private var parentView: View? = null
    private var fullscreenButton: ImageButton? = null
    private var previewTexture: TextureView? = null
    private var controlsLayout: ConstraintLayout? = null
    private var photoView: PhotoView? = null
    private var currentFile: File? = null
    /**
     * Both must be non-null, along with previewTexture, for the back key to play the hide
     * animation instead of dismissing at once.
     */
    private var startPoint: Point? = null
    private var endPoint: Point? = null
    private var flashButton: ImageButton? = null
    private var backButton: ImageButton? = null
    private var confirmButton: ImageButton? = null
    private var modeButton: ImageButton? = null

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fullscreenButton = view.findViewById(ViewIds.fullscreenButton)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && fullscreenButton != null) {
            fullscreenButton!!.elevation = 8F
        }
        presenter.attachView(this, requireActivity())
        presenter.focusOnView(parentView, requireActivity())

        // onCancelClick calls presenter.autoFocus, so this button requests focus.
        fullscreenButton?.setOnClickListener(this::onCancelClick)
    }

    /**
     * Review controls start hidden until onPreviewFile shows them; portrait lock lasts until
     * onDismiss resets the orientation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutResources.photoPreviewDialog, container, false)
        previewTexture = view.findViewById(ViewIds.previewTexture)
        previewTexture?.surfaceTextureListener = this
        flashButton = view.findViewById(ViewIds.flashButton)
        flashButton?.setOnClickListener(this::onFlashClick)
        modeButton = view.findViewById(ViewIds.modeButton)
        modeButton?.setOnClickListener(this::onCaptureClick)
        controlsLayout = view.findViewById(ViewIds.controlsLayout)
        controlsLayout?.visibility = View.GONE
        photoView = view.findViewById(ViewIds.photoView)
        backButton = view.findViewById(ViewIds.backButton)
        backButton?.setOnClickListener(this::onHidePreviewClick)
        confirmButton = view.findViewById(ViewIds.confirmButton)
        confirmButton?.setOnClickListener(this::onConfirmClick)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        surfaceTexture = surface
        presenter.startPreview(surface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself after
     * presenter.release() has run.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        presenter.release()
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Dismisses only on a true value; errors and completion are ignored, so a failing hide
        // animation leaves the dialog open.
        val hideObserver: Observer<Boolean> = object : Observer<Boolean> {
            override fun onNext(value: Boolean) {
                if (value) {
                    dismiss()
                }
            }

            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }
        }

        val dialog = super.onCreateDialog(savedInstanceState)
        // Returning true consumes the back key so the default dismiss does not cut off the hide
        // animation; every other key returns false and keeps default handling.
        dialog.setOnKeyListener { d, i, e ->
            if (i == KeyEvent.KEYCODE_BACK) {
                if (startPoint != null && previewTexture != null && endPoint != null) {
                    RevealAnimator.hide(previewTexture!!, 500L, startPoint!!, endPoint!!, hideObserver)
                } else {
                    d.dismiss()
                }
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        return dialog
    }

    /**
     * Enters review mode: it hides the fullscreen button, shows the back and confirm controls and
     * loads the file, which is kept for onConfirmClick.
     */
    override fun onPreviewFile(file: File) {
        currentFile = file
        fullscreenButton?.visibility = View.GONE
        controlsLayout?.visibility = View.VISIBLE
        photoView?.setImageURI(Uri.fromFile(file))
    }

    /**
     * A null mode hides the button. An unrecognised mode, for example FLASH_MODE_TORCH, maps to 0
     * and leaves the current icon.
     */
    override fun setFlashMode(s: String?) {
        if (s == null) {
            flashButton?.visibility = View.GONE
        } else {
            val id = when (s) {
                Camera.Parameters.FLASH_MODE_AUTO -> Drawables.flashAuto
                Camera.Parameters.FLASH_MODE_OFF -> Drawables.flashOff
                Camera.Parameters.FLASH_MODE_ON -> Drawables.flashOn
                else -> 0
            }
            if (id > 0) {
                flashButton?.setImageResource(id)
            }
        }
    }

    /**
     * Posted to the texture view so the reveal runs from its UI-thread queue rather than inside
     * the caller.
     */
    override fun animateToCenter(centerPreviewPoint: Point, size: Point) {
        previewTexture?.post { centerPreview(centerPreviewPoint, size) }
    }

    /**
     * Restarts the preview on the stored texture, then sets the icon: 0 gives the back-camera
     * icon, 1 the front one, any other value keeps the current icon. mode must be non-null.
     */
    override fun setCaptureMode(mode: Int?) {
        presenter.startPreview(surfaceTexture)
        val id = when (mode!!) {
            0 -> Drawables.cameraModeBack
            1 -> Drawables.cameraModeFront
            else -> 0
        }
        if (id > 0) {
            modeButton!!.setImageResource(id)
        }
    }

    fun subscribeFile(observer: Observer<File>) {
        fileSubject.subscribe(observer)
    }

    private fun setParentView(view: View) {
        parentView = view
    }

    private fun centerPreview(centerPreviewPoint: Point, size: Point) {
        RevealAnimator.show(previewTexture!!, 500L, centerPreviewPoint, size, null)
    }

    private fun onFlashClick(view: View?) {
        presenter.updateFlashMode()
    }

    private fun onCaptureClick(view: View?) {
        presenter.switchCamera()
    }

    private fun onHidePreviewClick(view: View?) {
        controlsLayout?.visibility = View.GONE
        presenter.startPreview(surfaceTexture)
        fullscreenButton?.visibility = View.VISIBLE
    }

    private fun onConfirmClick(view: View?) {
        // Needs onPreviewFile to have run first; the confirm control is only shown in review mode,
        // which sets currentFile.
        fileSubject.onNext(currentFile!!)
        dismiss();
    }

    private fun onCancelClick(view: View?) {
        presenter.autoFocus()
    }
}
