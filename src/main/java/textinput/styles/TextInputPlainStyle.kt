/*
 * Filled style with a transparent active colour and the plain title colour for its hint, like the
 * compact style. Its stroke width is a fixed 16 dp instead of the palette's padding value.
 */
package textinput.styles

import android.graphics.Color
import androidx.annotation.ColorInt
import app.common.dp
import com.daltario.android.widgets.text_input_container.TextInputContainer

class TextInputPlainStyle(view: TextInputContainer) :
        TextInputStyle(view) {

    @ColorInt
    override fun getBackgroundColor() = TextInputContainer.palette.getFilledBackgroundColor(view.context)
    override fun getStrokeWidth() = 16.dp.toFloat()
    @ColorInt
    override fun getActiveColor(): Int = Color.TRANSPARENT
    override fun getInset() = 0f
    @ColorInt
    override fun getHintColor() = TextInputContainer.palette.getTitleColor(view.context)

}
