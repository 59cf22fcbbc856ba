/*
 * An EditText that accepts several focus listeners instead of one. setOnFocusChangeListener
 * appends each non-null listener and never removes any, so passing the same listener twice
 * notifies it twice. onFocusChanged calls every listener in the order added, after super.
 */
package com.daltario.android.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.EditText

class CustomEditText(
    context: Context?,
    attrs: AttributeSet?
) : EditText(context, attrs) {

    private val focusListeners = arrayListOf<OnFocusChangeListener>()

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        focusListeners.forEach {
            it.onFocusChange(this, focused)
        }
    }

    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        l?.let {
            focusListeners.add(it)
        }
    }
}
