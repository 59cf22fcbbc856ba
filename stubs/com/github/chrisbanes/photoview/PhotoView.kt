// Stands for com.github.chrisbanes.photoview.PhotoView (the PhotoView library, served only outside
// Maven Central): an image view for looking at a photo full size.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    init {
        // A photo is shown whole, centred, at the largest size that fits.
        scaleType = ScaleType.FIT_CENTER
    }
}
