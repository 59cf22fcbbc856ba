package smscodestyles

import androidx.annotation.ColorInt
import app.common.dp
import com.daltario.android.widgets.text_input_container.TextInputContainerSmsCode
import com.daltario.android.widgets.text_input_container.TextInputContainerSmsCode.Companion as Palette
import textinput.styles.TextInputStyle

/**
 * The SMS code box's states. Each reads its colours from TextInputContainerSmsCode's palette; all
 * draw a 1dp outline and no elevation.
 */
abstract class SmsCodeStyle(view: TextInputContainerSmsCode) : TextInputStyle(view) {
    override fun getStrokeWidth() = 0f
    override fun getInset() = 1.dp
    @ColorInt override fun getTextColor() = Palette.getTextColor(view.context)
}

/** Nothing typed and no focus: grey box, grey outline, hint-coloured title. */
class TextInputEmptyStyle(view: TextInputContainerSmsCode) : SmsCodeStyle(view) {
    @ColorInt override fun getBackgroundColor() = Palette.getEmptyBackgroundColor(view.context)
    @ColorInt override fun getActiveColor() = Palette.getEmptyStrokeColor(view.context)
    @ColorInt override fun getHintColor() = Palette.getHintColor(view.context)
}

/** The alternative empty state: white box with a secondary title. */
class TextInputEmptyStyle2(view: TextInputContainerSmsCode) : SmsCodeStyle(view) {
    @ColorInt override fun getBackgroundColor() = Palette.getBackgroundColor(view.context)
    @ColorInt override fun getActiveColor() = Palette.getStrokeColor(view.context)
    @ColorInt override fun getHintColor() = Palette.getSecondaryTextColor(view.context)
}

/** All digits typed: white box, grey outline. */
class TextInputFilledStyle(view: TextInputContainerSmsCode) : SmsCodeStyle(view) {
    @ColorInt override fun getBackgroundColor() = Palette.getBackgroundColor(view.context)
    @ColorInt override fun getActiveColor() = Palette.getStrokeColor(view.context)
    @ColorInt override fun getHintColor() = Palette.getSecondaryTextColor(view.context)
}

/** Focused: white box with the primary outline and title. */
class TextInputFocusedStyle(view: TextInputContainerSmsCode) : SmsCodeStyle(view) {
    @ColorInt override fun getBackgroundColor() = Palette.getBackgroundColor(view.context)
    @ColorInt override fun getActiveColor() = Palette.getPrimaryTextColor(view.context)
    @ColorInt override fun getHintColor() = Palette.getPrimaryTextColor(view.context)
}
