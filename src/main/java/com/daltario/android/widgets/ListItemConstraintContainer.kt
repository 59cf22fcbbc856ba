/*
 * Sets a rounded or square outline whose insets and corner radius depend on an integer read from
 * the view's XML attributes. The provider is chosen once in init. Each provider builds its
 * rectangle from the container's current width and height whenever the outline is requested,
 * always inset 4dp on the left and right.
 */
package com.daltario.android.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.dp
import app.config.ThemeAttrGroups

class ListItemConstraintContainer @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  init {
    // The outline's insets and corner radius depend on the item's position attribute
    outlineProvider = when (getLayoutPosition()) {
      // Position 1: 3dp top inset, 8dp rounded corners, reaching the bottom edge.
      1 -> object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
          outline?.setRoundRect(4.dp.toInt(), 3.dp.toInt(),
              (width - 4.dp).toInt(), (height - 0.dp).toInt(), 8.dp)
        }
      }
      // Position 2: no top or bottom inset and square corners.
      2 -> object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
          outline?.setRoundRect(4.dp.toInt(), 0.dp.toInt(),
              (width - 4.dp).toInt(), (height - 0.dp).toInt(), 0.dp)
        }
      }
      // Position 3: no top inset, 14dp bottom inset, 8dp rounded corners.
      3 -> object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
          outline?.setRoundRect(4.dp.toInt(), 0.dp.toInt(),
              (width - 4.dp).toInt(), (height - 14.dp).toInt(), 8.dp)
        }
      }
      else -> object : ViewOutlineProvider() {
        // Any other position, including the default 4: 3dp top inset, 14dp bottom inset, 8dp
        // rounded corners.
        override fun getOutline(view: View?, outline: Outline?) {
          outline?.setRoundRect(4.dp.toInt(), 3.dp.toInt(),
              (width - 4.dp).toInt(), (height - 14.dp).toInt(), 8.dp)
        }
      }
    }
  }

  @SuppressLint("CustomViewStyleable")
  private fun getLayoutPosition() : Int {
    val a = context.obtainStyledAttributes(attrs, ThemeAttrGroups.buttonAttrs)
    // Index 1 of ThemeAttrGroups.buttonAttrs, falling back to 4 when it is not set. The TypedArray
    // is recycled before returning.
    val position = a.getInt(1, 4)
    a.recycle()
    return position
  }
}
