package app.files

/** An image on the device that the media scan found, by its file path. */
data class ImageFile(val path: String)
