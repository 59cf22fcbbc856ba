package app.files

/** A picked image is one the media scan found. */
typealias PickedFile = ImageFile
