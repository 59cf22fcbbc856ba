/*
 * Draws a horizontal progress bar: a thin stroked line across the vertical middle as the track,
 * and a rounded filled bar from the left edge whose width is the view width times progress,
 * painted with a blue left-to-right gradient. Writes to progress go through an observable delegate
 * that calls invalidate, so every change triggers a redraw. This includes each frame of the
 * ObjectAnimator started by animateProgress. The gradient shader is built lazily on the first
 * onDraw, once the view has a size.
 */
package com.daltario.android.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import app.common.dp
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FillingProgressBar(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

  private val progressDelegate = ProgressObserver(0F, this)
  private val strokePaint: Paint
  private val fillPaint: Paint
  private var gradientShader: Shader? = null

  init {
    strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      style = Paint.Style.STROKE
      color = Color.parseColor("#80b0b5c4")
      strokeWidth = 1.dp.toFloat()
    }
    fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
  }

  /**
   * The gradient runs along the diagonal from the top-left to the bottom-right corner, and CLAMP
   * repeats the end colors beyond it.
   */
  private fun createGradient() = LinearGradient(0F, 0F, width.toFloat(), height.toFloat(),
      GRADIENT_START_COLOR, GRADIENT_END_COLOR, Shader.TileMode.CLAMP)

  private fun drawTrack(canvas: Canvas) {
    canvas.drawLine(0F, height / 2F, width.toFloat(), height / 2F, strokePaint)
  }

  private fun drawProgress(canvas: Canvas) {
    // Progress acts as a fraction of the width: with width 300 and progress 0.5 the fill ends at x
    // = 150.
    val progressWidth = width * progress
    canvas.drawRoundRect(0F, 0F, progressWidth, height.toFloat(), 100.dp, 100.dp, fillPaint)
  }

  /**
   * Backed by ProgressObserver, so each assignment redraws the bar.
   */
  var progress by progressDelegate

  fun animateProgress(value: Float) {
    // The animator finds the property by the name "progress" and sets it on each frame, going from
    // the current value to the target with the default duration.
    ObjectAnimator.ofFloat(this, ::progress.name, progress, value).start()
  }

  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)
    // Created here rather than in init because width and height are still zero before layout.
    if (gradientShader == null) {
      gradientShader = createGradient().also { fillPaint.shader = it }
    }
    if (canvas != null) {
      drawTrack(canvas)
      drawProgress(canvas)
    }
  }

  private class ProgressObserver(initialValue: Float, private val bar: FillingProgressBar) :
      ObservableProperty<Float>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
      bar.invalidate()
    }
  }

  companion object {
    private val GRADIENT_START_COLOR = Color.parseColor("#007aff")
    private val GRADIENT_END_COLOR = Color.parseColor("#5ac8fa")
  }
}
