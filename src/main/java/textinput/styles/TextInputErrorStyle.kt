/*
 * Error state built on the colored style: a fixed hex active colour, a 1 dp inset, and text drawn
 * in the same colour as the active state.
 */
package textinput.styles

import android.graphics.Color
import androidx.annotation.ColorInt
import app.common.dp
import com.daltario.android.widgets.text_input_container.TextInputContainer

class TextInputErrorStyle(view: TextInputContainer) :
        TextInputColoredStyle(view) {

    @ColorInt
    override fun getActiveColor() = Color.parseColor("#ff2d55")   // TODO: NON_R
    override fun getInset() = 1.dp.toFloat()
    @ColorInt
    override fun getTextColor() = getActiveColor()

}
