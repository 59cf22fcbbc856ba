/*
 * Cash-box variant of the empty-state style. Its colours come from
 * TextInputContainerCashBox.palette2 instead of the shared palette. It has no stroke or inset, a
 * larger raw corner radius and a taller hint offset.
 */
package textinput.styles

import androidx.annotation.ColorInt
import app.common.dp
import com.daltario.android.widgets.text_input_container.TextInputContainer
import com.daltario.android.widgets.text_input_container.TextInputContainerCashBox

class TextInputCashBoxStyle(view: TextInputContainer) :
        TextInputStyle(view) {

    @ColorInt
    override fun getBackgroundColor() = TextInputContainerCashBox.palette2.getEmptyBackgroundColor(view.context)
    override fun getCornerRadius() = 16f   // TODO: NON_R
    override fun getStrokeWidth() = 0f
    @ColorInt
    override fun getActiveColor() = TextInputContainerCashBox.palette2.getEmptyStrokeColor(view.context)
    override fun getInset() = 0f
    @ColorInt
    override fun getHintColor() = TextInputContainerCashBox.palette2.getTitleColor(view.context)
    /**
     * 18 via Int.dp, against the base class's 8 via Int.dp.
     */
    override fun getHintOffset() = 18.dp.toFloat()

}
