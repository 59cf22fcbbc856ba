/*
 * FrameLayout whose outline comes from PaddedOutlineFrameOutline, created with this layout.
 */
package com.daltario.android.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PaddedOutlineFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

  init {
    outlineProvider = PaddedOutlineFrameOutline(this)
  }
}
