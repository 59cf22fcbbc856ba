/*
 * Builds on TextInputContainer and behaves like the cash-box container: TextInputCashBoxStyle when
 * empty, and the focused look for any non-empty text once focus is lost, without checking isValid.
 * The base class wires a directly added EditText first, and the focus listener set here then
 * replaces the base one.
 */
package com.daltario.android.widgets.text_input_container

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.common.dp
import app.common.setOnTextChanged
import textinput.styles.TextInputCashBoxStyle

class TextInputContainerEditCard @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyleApp: Int = 0
) : TextInputContainer(context, attributeSet, defStyleApp) {

  companion object {
    private val defaultPadding = 16.dp
    private val defaultStrokeWidth = 1.dp
    private val defaultCornerRadius = 8.dp

    /**
     * Gaining focus, or losing it with text of length 1 or more, gives the focused look; only
     * length 0 falls back to the empty style.
     */
    private fun onEditFocusChanged(container: TextInputContainerEditCard, v: View, hasFocus: Boolean) {
      if (hasFocus) {
        container.showFocusedState()
      } else {
        val editText = container.editText

        val length = editText.text.length

        if (length > 0) {
          container.showFocusedState()
        } else {
          container.showEmptyState()
        }
      }
    }
  }

  override fun showEmptyState() {
    // This overrides the hint-based choice of the base class, including the call made inside
    // super.onViewAdded.
    setupState(TextInputCashBoxStyle(this))
  }

  override fun onViewAdded(child: View?) {
    super.onViewAdded(child)

    if (child is EditText) {
      editText = child
      editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        TextInputContainerEditCard.onEditFocusChanged(this@TextInputContainerEditCard, v, hasFocus)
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

    // This repeats the call made in super.onViewAdded, and setupState skips it because the style
    // class is unchanged.
    showEmptyState()

    if (child is TextView && child !is EditText) {
      titleView = child
    }
  }
}
