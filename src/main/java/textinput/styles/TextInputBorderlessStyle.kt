/*
 * Style with zero stroke width and zero inset. Background and active colour come from the shared
 * palette's empty-state colours, and the hint uses its plain title colour. The values match
 * TextInputNoUnderlineStyle one for one.
 */
package textinput.styles

import androidx.annotation.ColorInt
import com.daltario.android.widgets.text_input_container.TextInputContainer

class TextInputBorderlessStyle(view: TextInputContainer) :
        TextInputStyle(view) {

    @ColorInt
    override fun getBackgroundColor() = TextInputContainer.palette.getEmptyBackgroundColor(view.context)
    override fun getStrokeWidth() = 0f
    @ColorInt
    override fun getActiveColor() = TextInputContainer.palette.getEmptyStrokeColor(view.context)
    override fun getInset() = 0f
    @ColorInt
    override fun getHintColor() = TextInputContainer.palette.getTitleColor(view.context)

}
