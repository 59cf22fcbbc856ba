/*
 * Warning state built on the colored style: a fixed hex active colour, a 1 dp inset, and a text
 * colour tied to the active colour.
 */
package textinput.styles

import android.graphics.Color
import androidx.annotation.ColorInt
import app.common.dp
import com.daltario.android.widgets.text_input_container.TextInputContainer

class TextInputWarningStyle(view: TextInputContainer) :
        TextInputColoredStyle(view) {

    @ColorInt
    override fun getActiveColor() = Color.parseColor("#f6c84d") // TODO: NON_R
    override fun getInset() = 1.dp.toFloat()
    /**
     * Delegates to getActiveColor, so text and active state always share one colour.
     */
    @ColorInt
    override fun getTextColor() = getActiveColor()

}
