package app.picker

import android.content.Context

/** The context the picker's lists load thumbnails and inflate rows with. */
class PickerContext(val context: Context)
