/*
 * Builds on TextInputContainer, always using TextInputCashBoxStyle as the empty look. Once focus
 * leaves, any non-empty text keeps the focused look, whatever isValid says. A directly added
 * EditText is wired first by the base class and then again here, and the focus listener set here
 * replaces the base one. The companion adds color getters that read the cash-box color resources.
 */
package com.daltario.android.widgets.text_input_container

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.selfwork.android.R
import app.common.dp
import app.common.setOnTextChanged
import textinput.styles.TextInputCashBoxStyle

class TextInputContainerCashBox @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyleApp: Int = 0
) : TextInputContainer(context, attributeSet, defStyleApp) {

  companion object palette2 {

    fun getEmptyStrokeColor(context: Context): Int =
      ContextCompat.getColor(context, R.color.text_input_container_cashbox_empty_stroke)

    fun getEmptyBackgroundColor(context: Context): Int =
      ContextCompat.getColor(context, R.color.text_input_container_cashbox_empty_bg)

    fun getTitleColor(context: Context): Int =
      ContextCompat.getColor(context, R.color.text_input_container_cashbox_title)

    private val defaultPadding = 16.dp
    private val defaultStrokeWidth = 1.dp
    private val defaultCornerRadius = 8.dp

    /**
     * isValid is not checked here: "ab" on focus loss stays focused, and empty text gets the
     * cash-box empty look.
     */
    private fun onEditFocusChanged(container: TextInputContainerCashBox, v: View, hasFocus: Boolean) {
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
    // The base onViewAdded also reaches this override, so the hint never affects the empty look
    // here.
    setupState(TextInputCashBoxStyle(this))
  }

  override fun onViewAdded(child: View?) {
    super.onViewAdded(child)

    if (child is EditText) {
      editText = child
      editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        onEditFocusChanged(this@TextInputContainerCashBox, v, hasFocus)
      }
      editText.setOnTextChanged {
        if (editText.hasFocus()) {
          showFocusedState()
          onTextCommitted(it)
        } else {

          val text = editText.text

          // Text set without focus gives the focused look if it is non-blank, and the empty look
          // if it is blank or only whitespace.
          if (!text.isBlank()) {
            showFocusedState()
          } else {
            showEmptyState()
          }
        }
      }
    }

    showEmptyState()

    if (child is TextView && child !is EditText) {
      titleView = child
    }
  }
}
