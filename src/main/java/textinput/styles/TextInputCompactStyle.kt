/*
 * Open filled style whose active colour is Color.TRANSPARENT, so the active state paints no
 * visible colour. The hint uses the palette's plain title colour.
 */
package textinput.styles

import android.graphics.Color
import androidx.annotation.ColorInt
import com.daltario.android.widgets.text_input_container.TextInputContainer

open class TextInputCompactStyle(view: TextInputContainer) : TextInputStyle(view) {

    @ColorInt
    override fun getBackgroundColor() = TextInputContainer.palette.getFilledBackgroundColor(view.context)
    /**
     * Stroke width comes from the palette's default padding value.
     */
    override fun getStrokeWidth() = TextInputContainer.palette.getDefaultPadding()
    @ColorInt
    override fun getActiveColor(): Int = Color.TRANSPARENT
    override fun getInset() = 0f
    @ColorInt
    override fun getHintColor() = TextInputContainer.palette.getTitleColor(view.context)

}
