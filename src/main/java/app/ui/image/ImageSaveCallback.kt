package app.ui.image

/** Told whether saveImage put the bitmap into the gallery. */
interface ImageSaveCallback {
    fun onSuccess()
    fun onFailure()
}
