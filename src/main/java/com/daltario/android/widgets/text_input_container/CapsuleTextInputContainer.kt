/*
 * Gives a TextInputContainer a 2000dp corner radius, which rounds its ends into a capsule, and
 * shows TextInputPlainStyle as its empty state.
 */
package com.daltario.android.widgets.text_input_container

import android.content.Context
import android.util.AttributeSet
import app.common.dp
import textinput.styles.TextInputPlainStyle

open class CapsuleTextInputContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : TextInputContainer(context, attrs) {

    init {
        cornerRadius = 2000.dp
    }

    override fun showEmptyState() {
        state = TextInputPlainStyle(this)
        propertiesHolder.setState(state)
    }

}
