/*
 * Open base for the error, error-only, warning and success styles. It has a filled background and
 * no stroke, and takes the selected stroke and selected title colours from the shared palette.
 */
package textinput.styles

import androidx.annotation.ColorInt
import com.daltario.android.widgets.text_input_container.TextInputContainer

open class TextInputColoredStyle(view: TextInputContainer) :
        TextInputStyle(view) {

    @ColorInt
    override fun getBackgroundColor() = TextInputContainer.palette.getFilledBackgroundColor(view.context)
    override fun getStrokeWidth() = 0f
    @ColorInt
    override fun getActiveColor() = TextInputContainer.palette.getSelectedStrokeColor(view.context)
    /**
     * Inset takes the palette's default stroke width value, even though this style's own stroke
     * width is zero. Each subclass in these files replaces it with 1 dp.
     */
    override fun getInset() = TextInputContainer.palette.getDefaultStrokeWidth()
    @ColorInt
    override fun getHintColor() = TextInputContainer.palette.getSelectedTitleColor(view.context)

}
