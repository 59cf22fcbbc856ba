/*
 * Empty-state style using the shared palette's empty colours, with no stroke or inset. It has a
 * raw 18f corner radius and an 18 dp hint offset, the same dimensions as the cash-box style.
 */
package textinput.styles

import androidx.annotation.ColorInt
import app.common.dp
import com.daltario.android.widgets.text_input_container.TextInputContainer

class TextInputLargeStyle(view: TextInputContainer) :
        TextInputStyle(view) {

    @ColorInt
    override fun getBackgroundColor() = TextInputContainer.palette.getEmptyBackgroundColor(view.context)
    /**
     * Raw float, not passed through Int.dp, just like the base 8f.
     */
    override fun getCornerRadius() = 18f // TODO: NON_R
    override fun getStrokeWidth() = 0f
    @ColorInt
    override fun getActiveColor() = TextInputContainer.palette.getEmptyStrokeColor(view.context)
    override fun getInset() = 0f
    @ColorInt
    override fun getHintColor() = TextInputContainer.palette.getTitleColor(view.context)
    override fun getHintOffset() = 18.dp.toFloat()

}
