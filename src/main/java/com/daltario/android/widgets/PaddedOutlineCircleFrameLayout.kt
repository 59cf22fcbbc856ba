/*
 * FrameLayout whose outline comes from PaddedOutlineCircleOutline, created with this layout.
 */
package com.daltario.android.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PaddedOutlineCircleFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

  init {
    outlineProvider = PaddedOutlineCircleOutline(this)
  }
}
