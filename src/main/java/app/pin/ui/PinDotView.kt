/*
 * Draws one pin entry cell as a TextView: a rounded filled rectangle, a rounded stroke over it,
 * then the text drawn by TextView on top. Each show method sets the text and a DotState; the state
 * goes to DotStateAnimator, and its blended stroke and text values are copied into the paints at
 * the start of every onDraw. State changes do not move the view in Z; only animateElevateUp and
 * animateElevateDown do, by animating translationZ over 250 ms.
 */
package app.pin.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.dp
import app.logging.Logger
import com.selfwork.android.R

class PinDotView(context: Context) : TextView(context) {
    companion object {
        init {
            1.dp
        }
        private val defaultCornerRadius = 9.dp
        /**
         * DotState also uses this as the raised elevation of the INITIAL, IDLE and SELECTED
         * states.
         */
        val dotSize = 16.dp
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#00000000")
        strokeWidth = 0f
        strokeMiter = 0.5f
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#ffffff")
    }
    /**
     * Used for the corners of both the fill and the stroke; the shadow outline has its own fixed
     * 6dp radius.
     */
    var cornerRadius: Float = defaultCornerRadius

    private val animator = DotStateAnimator(this)
    private var state = DotState.INITIAL

    /**
     * These getters read width and height on each call, so drawing follows the current layout
     * size.
     */
    private val posLeft get() = 0f
    private val posRight get() = width.toFloat()
    private val posTop get() = 0f
    private val posBottom get() = height.toFloat()

    init {
        // The shadow outline is inset from the view bounds by 6dp on the sides, 4dp at the top and
        // 12dp at the bottom, so the shadow follows a smaller box than the drawn rectangle.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                val left: Int = 6.dp.toInt()
                val top: Int = 4.dp.toInt()
                val right: Int = (width - 6.dp).toInt()
                val bottom: Int = (height - 12.dp).toInt()
                val radius: Float = 6.dp.toFloat()
                outline?.setRoundRect(left, top, right, bottom, radius)
            }
        }
        fillPaint.color = ContextCompat.getColor(context, R.color.element_background)
        gravity = Gravity.CENTER
        configureText()
        // The state starts as INITIAL, so setState does not skip this IDLE call and the animator
        // gets its first values.
        showIdle()
    }


    private fun setState(dotState: DotState) {
        // Repeated calls with the current state do nothing, so the animator is not reset.
        if (dotState == state) return
        animator.applyState(dotState)
        state = dotState
    }

    private fun drawFill(canvas: Canvas) =
        canvas.drawRoundRect(posLeft, posTop, posRight, posBottom, cornerRadius, cornerRadius, fillPaint)

    private fun drawStroke(canvas: Canvas) {
        Logger.log("drawStroke; strokeWidth = ${strokePaint.strokeWidth}")
        // Insets by half the stroke width because a stroke is centred on its path; with a 2 px
        // stroke each edge moves in 1 px, so the whole line stays inside the view.
        val sl = posLeft + strokePaint.strokeWidth / 2F
        val st = posTop + strokePaint.strokeWidth / 2F
        val sr = posRight - strokePaint.strokeWidth / 2F
        val sb = posBottom - strokePaint.strokeWidth / 2F
        canvas.drawRoundRect(sl, st, sr, sb, cornerRadius, cornerRadius, strokePaint)
    }

    private fun applyPaintState() {
        strokePaint.strokeWidth = animator.strokeWidth
        strokePaint.color = animator.strokeColor
        setTextColor(animator.textColor)
    }

    private fun configureText() {
        textSize = 18F
        // applyPaintState replaces this colour with the animator's text colour on every draw.
        setTextColor(ContextCompat.getColor(context, R.color.element_primary))
        typeface = Typeface.create("circe_bold", Typeface.BOLD)
    }

    /**
     * Raises the view to the animator's current elevation: dotSize for INITIAL, IDLE or SELECTED,
     * and 0 for FILLED or ERROR, so a filled or error dot stays flat.
     */
    fun animateElevateUp() = animate()
        .translationZ(animator.elevation)
        .setDuration(250)
        .start()

    fun animateElevateDown() = animate()
        .translationZ(0F)
        .setDuration(250)
        .start()

    fun showMasked() {
        this.text = "•"
        this.setState(DotState.ERROR)
    }

    fun showDigit(char: Char) {
        this.text = char.toString()
        this.setState(DotState.FILLED)
    }

    fun showIdle() {
        this.text = ""
        this.setState(DotState.IDLE)
    }

    fun showSelected() {
        this.text = ""
        this.setState(DotState.SELECTED)
    }

    /**
     * Order matters: the paints are refreshed from the animator, the fill is drawn, then the
     * stroke over it, and only then does super.onDraw draw the text, so the text is not covered.
     * With a null canvas nothing is drawn here, but super.onDraw is still called.
     */
    override fun onDraw(canvas: Canvas?) {
        canvas?.let {
            applyPaintState()
            drawFill(it)
            drawStroke(it)
        }
        super.onDraw(canvas)
    }

}
