package res

import com.selfwork.android.R

/** The layouts of the image and file picker and of the photo preview. */
object LayoutResources {
    const val bottomSheetActivity = R.layout.activity_picker_bottom_sheet
    const val photoPreviewDialog = R.layout.dialog_photo_preview
    const val cameraViewHolder = R.layout.picker_camera_view_holder
    const val imageViewHolder = R.layout.picker_image_view_holder
    const val directory_view_holder = R.layout.directory_view_holder
    const val file_view_holder = R.layout.file_view_holder
    const val back_directory_view_holder = R.layout.back_directory_view_holder
}

/** The photo preview's flash and camera icons. */
object Drawables {
    const val flashAuto = R.drawable.ic_flash_auto
    const val flashOff = R.drawable.ic_flash_off
    const val flashOn = R.drawable.ic_flash_on
    const val cameraModeBack = R.drawable.ic_camera_mode_back
    const val cameraModeFront = R.drawable.ic_camera_mode_front
}

/** The photo preview dialog's theme. */
object Styles {
    const val previewDialog = R.style.PreviewDialog
}

/** How the picker sheet comes in and goes out. */
object AnimRes {
    const val openEnter = R.anim.picker_slide_up
    const val openExit = R.anim.idle
    const val closeEnter = R.anim.idle
    const val closeExit = R.anim.picker_slide_down
}

/** The picker sheet's status bar colour while the sheet is expanded. */
object ColorRes {
    const val statusBar = R.color.picker_status_bar
}

/** The attribute sets the code widgets read. */
object Styleable {
    val PinCodeView: IntArray = R.styleable.PinCodeView
}
