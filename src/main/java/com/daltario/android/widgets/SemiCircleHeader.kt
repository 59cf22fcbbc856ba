/*
 * Clips a FrameLayout, background and children included, to a shape whose bottom edge is a curve.
 * draw rebuilds the path from the current size, padding, arcHeight and arcFraction, then applies
 * it as a clip before normal drawing. arcHeight is set once at construction, from a theme
 * attribute when attrs are given. arcFraction can change later.
 */
package com.daltario.android.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import app.common.dp
import app.config.ThemeAttrGroups
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SemiCircleHeader @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr:Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Default depth, which loadAttributes may replace. Only this class sets it, and setting it
     * does not redraw.
     */
    var arcHeight:Float = 40.dp.toFloat()
        private set

    /**
     * Every assignment redraws. The curve depth is arcHeight * arcFraction, so 40px at 0.5 gives
     * 20px and 0 gives a straight bottom edge.
     */
    // Callers set the fraction through setArcFraction; the property's own setter keeps another JVM
    // name.
    @set:JvmName("assignArcFraction")
    var arcFraction:Float by ArcFractionDelegate(1f, this)

    fun setArcFraction(fraction: Float) {
        arcFraction = fraction
    }

    private val currentArc:Float get() = arcHeight * arcFraction

    private val arcPath:Path = Path()

    init {
        val strokePaint : Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        with(strokePaint) {
            style = Paint.Style.STROKE
            strokeWidth = 4.dp.toFloat()
            color = Color.GREEN
        }

        // A FrameLayout skips its own draw pass by default, so without this the overridden draw
        // and its clip may never run.
        setWillNotDraw(false)
        attrs?.let(::loadAttributes)
    }

    private fun loadAttributes(attrs: AttributeSet) {
        context.theme.obtainStyledAttributes(attrs, ThemeAttrGroups.dialogAttrs, 0, 0).run {
            // Reads index 0 of dialogAttrs as a pixel offset, falling back to 40.dp when it is
            // absent; the typed array is recycled after the read.
            var newArcHeight: Int = getDimensionPixelOffset(0, 40.dp.toInt())
            arcHeight = newArcHeight.toFloat()
            recycle()
        }
    }

    private fun updateArcPath() {
        with(arcPath) {
            // Rectangle whose bottom edge is a quadratic curve bulging downward by the current arc
            reset()
            moveTo(paddingLeft.toFloat(), paddingTop.toFloat())

            lineTo(paddingLeft.toFloat(), height - currentArc)
            // With height 200 and currentArc 20, both ends sit at y 180 and the control point at
            // 220, so the curve's middle reaches (180 + 2·220 + 180)/4 = 200, the bottom edge.
            quadTo(width / 2f, height + currentArc, 
                    width.toFloat() - paddingRight, height - currentArc)

            lineTo(width.toFloat() - paddingRight, paddingTop.toFloat())
            lineTo(paddingLeft.toFloat(), paddingTop.toFloat())
            close()
        }

    }

    override fun draw(canvas: Canvas?) {
        updateArcPath()

        // The clip must come before super.draw; set after it, the content already drawn would stay
        // uncut.
        canvas?.clipPath(arcPath)
        
        super.draw(canvas)
    }

    private class ArcFractionDelegate(
            initialValue: Float,
            private val header: SemiCircleHeader
    ): ObservableProperty<Float>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            header.invalidate()
        }
    }
}
