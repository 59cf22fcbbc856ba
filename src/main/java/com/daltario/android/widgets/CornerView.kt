/*
 * A plain View whose drawing is clipped to the outline supplied by CornerViewOutline.
 */
package com.daltario.android.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

class CornerView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    View(context, attrs) {
    init {
        outlineProvider = CornerViewOutline(this)
        clipToOutline = true
    }
}
