/*
 * Image view that moves itself around a circle centered on its resting spot, repeating a 2200 ms
 * eased animation. An ObjectAnimator drives animationFraction from 0 to 1, and its delegate
 * invalidates on each change. onDraw then turns the fraction into an angle and sets translationX
 * and translationY. keepLooping, set on attach and cleared on detach, decides whether the loop
 * restarts.
 */
package com.daltario.android.widgets

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import app.common.addEndAction
import app.common.withInterpolator
import kotlin.math.cos
import kotlin.math.sin
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class MagnifierIcon(context: Context?, attrs: AttributeSet?) : ImageView(context, attrs) {

  private val fractionDelegate = FractionObserver(0F, this)
  private val animator: Animator

  private var animationFraction by fractionDelegate

  private var keepLooping = true

  init {
    val boundsAnimator = ObjectAnimator.ofFloat(this, ::animationFraction.name, 0F, 1F).setDuration(2200)
    animator = boundsAnimator.withInterpolator(AccelerateDecelerateInterpolator())
    startAnimationLoop()
  }

  private fun startAnimationLoop() {
    // The end action resets the fraction to 0 and restarts the animator only while keepLooping is
    // true; the loop begins right away from init.
    animator.addEndAction { animationFraction = 0F; if (keepLooping) animator.start() }.start()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    keepLooping = true
    // isStarted guards against restarting a loop that is already running.
    if (!animator.isStarted) animator.start()
  }

  override fun onDetachedFromWindow() {
    // Cleared before cancel because cancel also ends the animation, and the end action must not
    // start it again.
    keepLooping = false
    animator.cancel()
    super.onDetachedFromWindow()
  }

  override fun onDraw(canvas: Canvas?) {
    val parent = parent as ViewGroup
    // The radius is 30% of half the parent's width: with a 200px parent, 100 * 0.3 = 30px.
    val maxOffsetRadius = parent.width / 2F * .3F

    // Moves the icon along a circle around its resting position
    val angle = Math.toRadians((animationFraction * 360F).toDouble())
    // At fraction 0.25 the angle is 90°, giving offsetX 0 and offsetY equal to the radius,
    // directly below the resting spot.
    val offsetX = cos(angle).toFloat() * maxOffsetRadius
    val offsetY = maxOffsetRadius * sin(angle).toFloat()
    translationX = offsetX
    translationY = offsetY

    super.onDraw(canvas)
  }

  private class FractionObserver(initialValue: Float, private val icon: MagnifierIcon) :
      ObservableProperty<Float>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
      icon.invalidate()
    }
  }
}
