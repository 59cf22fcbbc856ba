/*
 * A LinearLayout that clips itself and its children to the outline supplied by
 * CornerLinearLayoutOutline.
 */
package com.daltario.android.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class CornerLinearLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    init {
        outlineProvider = CornerLinearLayoutOutline(this)
        clipToOutline = true
    }
}
