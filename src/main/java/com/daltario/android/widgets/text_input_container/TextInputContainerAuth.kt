/*
 * Builds on TextInputContainer by rewiring a directly added EditText after the base class has
 * wired it. The difference is that a change made without focus shows the focused look for
 * non-blank text, instead of the filled look.
 */
package com.daltario.android.widgets.text_input_container

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.common.setOnTextChanged

open class TextInputContainerAuth @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyleApp: Int = 0
) : TextInputContainer(context, attributeSet, defStyleApp) {

  override fun onViewAdded(child: View?) {
    super.onViewAdded(child)

    if (child is EditText) {
      editText = child
      // This replaces the focus listener set in super.onViewAdded and keeps the same rule as the
      // base class.
      editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        if (hasFocus) {
          showFocusedState()
        } else {
          val length = editText.text.length

          if (length > 0) {
            if (isValid) {
              showFocusedState()
            } else {
              showFilledState()
            }
          } else {
            showEmptyState()
          }
        }
      }
      editText.setOnTextChanged {
        if (editText.hasFocus()) {
          showFocusedState()
          onTextCommitted(it)
        } else {

          val text = editText.text

          if (!text.isBlank()) {
            showFocusedState()
          } else {
            showEmptyState()
          }
        }
      }
    }

    // This repeats the base call, and setupState skips it when the empty style is already set.
    showEmptyState()

    if (child is TextView && child !is EditText) {
      titleView = child
    }
  }
}
