/*
 * Draws a letter or dot badge as text over a rounded fill and a rounded stroke, whose width and
 * color come from BadgeAnimator. The show* methods set the text and a BadgeState. A changed state
 * starts a transition whose frames invalidate the view, so onDraw copies the animator's current
 * values into the stroke paint. Elevation is applied separately: elevate and lower animate
 * translationZ, and the shadow follows the outline set in init.
 */
package app.ui.badge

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

class BadgeView(context: Context) : TextView(context) {

    /**
     * The width and color set here are replaced from the animator on every draw.
     */
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#284195")
        strokeWidth = 0f
        strokeMiter = 0.5f
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#ffffff")
    }

    private val stateAnimator = BadgeAnimator(this)

    private var badgeState = BadgeState.INITIAL
    var cornerRadius = initialCornerRadius

    init {
        // The shadow outline is inset 6 dp at left and right, 4 dp at the top and 12 dp at the
        // bottom, with 6 dp corners.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                outline?.setRoundRect(
                    6.dp.toInt(),
                    4.dp.toInt(),
                    (width - 6.dp).toInt(),
                    (height - 12.dp).toInt(),
                    6.dp
                )
            }
        }

        gravity = Gravity.CENTER

        initText()
        // The badge starts as INITIAL, so this call is a state change and animates toward IDLE's
        // values.
        showIdle()

        fillPaint.color = ContextCompat.getColor(context, R.color.element_background)
    }

    private fun setBadgeState(state: BadgeState) {
        // Showing the same state again does nothing, so a running transition is not restarted.
        if (state != badgeState) {
            stateAnimator.setState(state)
            badgeState = state
        }
    }

    private fun drawFill(canvas: Canvas) {
        canvas.drawRoundRect(
            posLeft,
            posTop,
            posRight,
            posBottom,
            cornerRadius,
            cornerRadius,
            fillPaint
        )
    }

    private fun drawStroke(canvas: Canvas) {
        Logger.log("drawStroke; strokeWidth = ${strokePaint.strokeWidth}")

        // A stroke is centered on its path, so the rect is inset by half the stroke width to keep
        // it inside the view. A 2 px stroke moves each edge in by 1 px.
        canvas.drawRoundRect(
            posLeft + strokePaint.strokeWidth / 2f,
            posTop + strokePaint.strokeWidth / 2f,
            posRight - strokePaint.strokeWidth / 2f,
            posBottom - strokePaint.strokeWidth / 2f,
            cornerRadius,
            cornerRadius,
            strokePaint
        )
    }

    private val posLeft
        get() = 0f

    private val posTop
        get() = 0f

    private val posRight
        get() = width.toFloat()

    private val posBottom
        get() = height.toFloat()

    private fun applyPaints() {
        strokePaint.strokeWidth = stateAnimator.currentStrokeWidth
        strokePaint.color = stateAnimator.currentColor
    }

    private fun initText() {
        setTextSize(18f)
        setTextColor(ContextCompat.getColor(context, R.color.element_primary))
        typeface = Typeface.create("circe_bold", Typeface.BOLD)
    }

    fun elevate() {
        // Uses the elevation shown at the moment of the call, which mid-transition lies between
        // the two states.
        animate().translationZ(stateAnimator.currentElevation).setDuration(250).start()
    }

    fun lower() {
        animate().translationZ(0f).setDuration(250).start()
    }

    fun showLetter(letter: Char) {
        text = letter.toString()
        setBadgeState(BadgeState.FILLED)
    }

    fun showIdle() {
        text = "•"
        setBadgeState(BadgeState.IDLE)
    }

    fun showSelected() {
        text = "•"
        setBadgeState(BadgeState.SELECTED)
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.let {
            // The paints are refreshed first; then the fill and the stroke are drawn, and super
            // draws the text on top.
            applyPaints()
            drawFill(it)
            drawStroke(it)
        }

        super.onDraw(canvas)
    }

    companion object BadgeCompanion {
        private val thinStrokeWidth = 1.dp
        private val initialCornerRadius = 9.dp
        val largeCornerRadius = 16.dp
    }
}
