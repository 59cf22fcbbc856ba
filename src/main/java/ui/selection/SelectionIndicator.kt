/*
 * Draws a rounded background fill and an outline stroke beneath a TextView's text, with the
 * stroke's width and color taken from a StateAnimator that animates between IndicatorState values.
 * setFilled, setIdle and setSelected set the text and a state; setState ignores a repeat of the
 * current state and passes new ones to the animator, which invalidates the view on every fraction
 * change. onDraw copies the animator's current values into the stroke paint, then paints the fill,
 * the stroke and finally the text. raise and lower animate translationZ, and the outline provider
 * gives the shadow a smaller inset shape.
 */
package ui.selection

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
import com.selfwork.android.R
import app.logging.Logger

// Text cell that draws a rounded fill and a stroke animated between its states
class SelectionIndicator(context: Context) : TextView(context) {

    companion object {
        private const val HORIZONTAL_INSET_DP = 6
        private const val VERTICAL_INSET_DP = 4
        private const val VERTICAL_OFFSET_DP = 12
        private val defaultStrokeWidth = 1.dp
        private val defaultCornerRadius = 9.dp
        private val defaultShadowRadius = 16.dp
    }

    /**
     * Bounds are read on every access, so drawing follows size changes.
     */
    private val posLeft: Float get() = 0.0f
    private val posTop: Float get() = 0.0f
    private val posBottom: Float get() = height.toFloat()
    private val posRight: Float get() = width.toFloat()
    var cornerRadius = defaultCornerRadius

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#00000000")
        strokeWidth = 0.0f
        strokeMiter = 0.5f
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#ffffff")
    }

    private val stateAnimator = StateAnimator(this)

    private var state: IndicatorState = IndicatorState.INITIAL
    /**
     * Returning on an equal state keeps a repeated call from cancelling and restarting a running
     * transition.
     */
    private fun setState(state: IndicatorState) {
        if (state == this.state) {
            return
        }
        stateAnimator.setState(state)
        this.state = state
    }

    private fun drawFill(canvas: Canvas) {
        canvas.drawRoundRect(posLeft, posTop, posRight, posBottom, cornerRadius, cornerRadius, fillPaint)
    }

    private fun drawStroke(canvas: Canvas) {
        Logger.debug("drawStroke; strokeWidth = ${strokePaint.strokeWidth}")
        // Each edge is inset by half the stroke width so the whole stroke stays inside the view;
        // for example, a 2 px stroke is drawn on a rect 1 px in from every edge.
        canvas.drawRoundRect(
            posLeft + strokePaint.strokeWidth / 2.0f, posTop + strokePaint.strokeWidth / 2.0f,
            posRight - strokePaint.strokeWidth / 2.0f, posBottom - strokePaint.strokeWidth / 2.0f,
            cornerRadius, cornerRadius, strokePaint
        )
    }

    private fun applyStrokePaint() {
        strokePaint.strokeWidth = stateAnimator.currentStrokeWidth
        strokePaint.color = stateAnimator.currentColor
    }

    private fun applyTextStyle() {
        textSize = 18f
        setTextColor(ContextCompat.getColor(context, R.color.element_primary))
        typeface = Typeface.create("circe_bold", Typeface.BOLD)
    }

    fun raise() {
        // Reads the animator's elevation once, at call time, so raising during a transition uses
        // an in-between value and does not follow the transition afterward.
        animate().translationZ(stateAnimator.currentElevation).setDuration(250).start()
    }

    fun lower() {
        animate().translationZ(0.0f).setDuration(250).start()
    }

    fun setFilled() {
        text = "\u2022"
        setState(IndicatorState.FILLED)
    }

    fun setIdle() {
        text = ""
        setState(IndicatorState.IDLE)
    }

    fun setSelected() {
        text = ""
        setState(IndicatorState.SELECTED)
    }

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                // The outline is inset by the dp-converted 6 on the left and right, 4 at the top
                // and 12 at the bottom, with a 6 radius; for example, a 100 by 100 view gets a
                // shape from (6,4) to (94,88).
                outline?.setRoundRect(
                    HORIZONTAL_INSET_DP.dp.toInt(),
                    VERTICAL_INSET_DP.dp.toInt(),
                    (width - HORIZONTAL_INSET_DP.dp).toInt(),
                    (height - VERTICAL_OFFSET_DP.dp).toInt(), HORIZONTAL_INSET_DP.dp
                )
            }
        }

        fillPaint.color = ContextCompat.getColor(context, R.color.element_background)
        gravity = Gravity.CENTER
        applyTextStyle()
        // Kotlin runs property initializers and init blocks in declaration order, so stateAnimator
        // and state already exist here; this moves the view off INITIAL and starts the first
        // transition.
        setIdle()
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas != null) {
            // The stroke values are copied at draw time because the animator only invalidates;
            // calling super last puts the text on top of the fill and stroke.
            applyStrokePaint()
            drawFill(canvas)
            drawStroke(canvas)
        }
        super.onDraw(canvas)
    }

}
