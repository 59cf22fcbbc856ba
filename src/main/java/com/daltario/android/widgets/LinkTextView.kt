/*
 * Text view that draws a dashed 2dp line along its bottom edge in the text's default color. It
 * sets a 6dp bottom padding so the text sits clear of that line.
 */
package com.daltario.android.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView
import app.common.dp

class LinkTextView(context: Context?, attrs: AttributeSet?) : TextView(context, attrs) {

  private val underlinePaint: Paint
  private val underlineWidth = 2.dp

  init {
    underlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      strokeWidth = underlineWidth
      pathEffect = DashPathEffect(floatArrayOf(3.dp, 2.dp), 0F)
      color = textColors.defaultColor
      style = Paint.Style.STROKE
    }
    setPadding(paddingLeft, paddingTop, paddingRight, 6.dp.toInt())
  }

  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)
    if (canvas != null) {
      // The line's y is half a stroke width above the bottom edge, so the whole stroke stays
      // inside the view bounds.
      canvas.drawLine(0F, height - underlineWidth / 2, width.toFloat(), height - underlineWidth / 2, underlinePaint)
    }
  }
}
