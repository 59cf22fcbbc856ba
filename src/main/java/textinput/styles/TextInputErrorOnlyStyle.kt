/*
 * Colored-style variant with a fixed hex active colour and a 1 dp inset. Unlike
 * TextInputErrorStyle, it keeps the base text colour resource.
 */
package textinput.styles

import android.graphics.Color
import androidx.annotation.ColorInt
import app.common.dp
import com.daltario.android.widgets.text_input_container.TextInputContainer

class TextInputErrorOnlyStyle(view: TextInputContainer) :
        TextInputColoredStyle(view) {

    @ColorInt
    override fun getActiveColor() = Color.parseColor("#ff2d55")     // TODO: NON_R
    override fun getInset() = 1.dp.toFloat()

}
