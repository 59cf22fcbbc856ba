package app.picker.viewholder

/**
 * Lists the two picker item kinds, CAMERA and IMAGE.
 */
enum class PickerMode { CAMERA, IMAGE }
