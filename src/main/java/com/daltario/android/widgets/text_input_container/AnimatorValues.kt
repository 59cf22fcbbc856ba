/*
 * Each function returns one current property of TextInputContainerAnimator unchanged: a color, the
 * start margin, the top or bottom padding, or the title text size. Being internal, they are
 * visible only within this module.
 */
package com.daltario.android.widgets.text_input_container

import ui.textinput.TextInputContainerAnimator

// The container reads the animator's current values in getter form.
internal fun TextInputContainerAnimator.getCurrentTextColor() = currentTextColor
internal fun TextInputContainerAnimator.getCurrentHintColor() = currentHintColor
internal fun TextInputContainerAnimator.getCurrentBoxColor() = currentBoxColor
internal fun TextInputContainerAnimator.getCurrentIconColor() = currentIconColor
internal fun TextInputContainerAnimator.getCurrentMarginStart() = currentMarginStart
internal fun TextInputContainerAnimator.getCurrentPaddingTop() = currentPaddingTop
internal fun TextInputContainerAnimator.getCurrentTitleTextSize() = currentTitleTextSize
internal fun TextInputContainerAnimator.getCurrentPaddingBottom() = currentPaddingBottom
