/*
 * ConstraintLayout whose outline comes from PaddedOutlineConstraintOutline. It exposes
 * outlinePadding, which defaults to 12dp and can be read from index 0 of ThemeAttrGroups.chipAttrs
 * in XML.
 */
package com.daltario.android.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.dp
import app.config.ThemeAttrGroups

class PaddedOutlineConstraintLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

  var outlinePadding = 12.dp

  init {
    outlineProvider = PaddedOutlineConstraintOutline(this)
    if (attrs != null) {
      readAttributes(attrs)
    }
  }

  companion object {
    fun getOutlinePadding(layout: PaddedOutlineConstraintLayout) = layout.outlinePadding
  }

  private fun readAttributes(attrs: AttributeSet) {
    val a = context.theme.obtainStyledAttributes(attrs, ThemeAttrGroups.chipAttrs, 0, 0)
    // Converted to whole pixels as an offset, so any fraction is dropped; it falls back to 12dp
    // when the attribute is absent.
    outlinePadding = a.getDimensionPixelOffset(0, 12.dp.toInt()).toFloat()
    a.recycle()
  }
}
