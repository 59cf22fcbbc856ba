/*
 * Exposes each TextInputStyle getter as an internal extension property of the same name. Every
 * property calls its getter on each read, so nothing is cached and a style's current values are
 * always returned.
 */
package ui.textinput

import textinput.styles.TextInputStyle

// The animator reads a style's values in property form.
internal val TextInputStyle.backgroundColor get() = getBackgroundColor()
internal val TextInputStyle.activeColor get() = getActiveColor()
internal val TextInputStyle.textColor get() = getTextColor()
internal val TextInputStyle.hintColor get() = getHintColor()
internal val TextInputStyle.inset get() = getInset()
internal val TextInputStyle.strokeWidth get() = getStrokeWidth()
internal val TextInputStyle.cornerRadius get() = getCornerRadius()
internal val TextInputStyle.hintOffset get() = getHintOffset()
