/*
 * Contract every input style fills in, with each getter resolving its value on call from the
 * wrapped view's context or from a fixed number. Subclasses must supply background, stroke width,
 * active colour, inset and hint colour, while text colour, hint offset and corner radius have
 * defaults.
 */
package textinput.styles

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.common.dp
import com.daltario.android.widgets.text_input_container.TextInputContainer
import com.selfwork.android.R

abstract class TextInputStyle(
        val view: TextInputContainer
) {

    /**
     * Default text colour comes from a colour resource. The error, success and warning styles
     * override it with their active colour.
     */
    @ColorInt open fun getTextColor() = ContextCompat.getColor(view.context, R.color.text_input_container_text)
    @ColorInt abstract fun getBackgroundColor(): Int
    abstract fun getStrokeWidth(): Float
    @ColorInt abstract fun getActiveColor(): Int
    abstract fun getInset(): Float
    @ColorInt abstract fun getHintColor(): Int
    open fun getHintOffset() = 8.dp.toFloat()
    /**
     * Returned as a raw 8f, unlike the hint offset, which goes through Int.dp.
     */
    open fun getCornerRadius() = 8f

}
