/*
 * A ConstraintLayout that paints a receipt-shaped background behind its children: rounded top
 * corners and a bottom edge cut into 16 zigzag teeth, filled with element_background.
 * DealReceiptBackgroundOutline supplies its outline.
 */
package com.daltario.android.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.common.dp
import com.selfwork.android.R

class DealReceiptBackground(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs) {

    private val path = Path()
    val pikeDepth = 10.dp
    private val pikeCount = 16
    val cornerRadius = 10.dp
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.element_background)
    }

    /**
     * Each tooth spans an equal share of the width; a width of 320 gives 20 per tooth.
     */
    private val pikeWidth: Float get() = width.toFloat() / pikeCount
    private val widthF: Float get() = width.toFloat()
    private val heightF: Float get() = height.toFloat()
    /**
     * Traces the shape clockwise from the top-left corner: a curve to the left edge, down to the
     * tooth base line, then across each tooth's tip and back to its base. It then runs up the
     * right edge and curves through the top-right corner to close. With a width of 320, tooth 0
     * has its tip at x = 10 and its next base point at x = 20.
     */
    private fun buildPath() {
        path.apply {
            reset()
            moveTo(cornerRadius, 0f)
            quadTo(0f, 0f, 0f, cornerRadius)
            lineTo(0f, heightF - pikeDepth)
            for (i in 0 until pikeCount) {
                lineTo(pikeWidth * i + pikeWidth / 2, heightF)
                lineTo(pikeWidth * (i + 1), heightF - pikeDepth)
            }
            lineTo(widthF, cornerRadius)
            quadTo(widthF, 0f, widthF - cornerRadius, 0f)
            lineTo(cornerRadius, 0f)
            close()
        }
    }

    companion object {
        fun getCornerRadius(target: DealReceiptBackground) = target.cornerRadius
        fun getPikeDepth(target: DealReceiptBackground) = target.pikeDepth
    }

    init {
        // ViewGroups skip onDraw by default; without this call the background would never be
        // painted.
        setWillNotDraw(false)
        outlineProvider = DealReceiptBackgroundOutline(this)
    }

    override fun onDraw(canvas: Canvas?) {
        // Rebuilt on every draw, so the shape follows any size change; reset clears the previous
        // path first.
        buildPath()
        canvas?.drawPath(path, fillPaint)
        // The fill is drawn before super, so it sits beneath anything the layout draws.
        super.onDraw(canvas)
    }
}
