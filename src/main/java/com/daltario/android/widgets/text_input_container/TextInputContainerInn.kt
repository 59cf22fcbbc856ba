/*
 * Links an input container to the child EditText and title TextView it receives as they are added,
 * and switches its visual state on focus and text changes. On focus loss it picks filled, invalid
 * or empty from the text and isValid. On text changes it picks focused or empty, and while the
 * field has focus it also passes the text to onTextCommitted. Each state is a style object handed
 * to setupState.
 */
package com.daltario.android.widgets.text_input_container

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.common.setOnTextChanged
import textinput.styles.TextInputErrorOnlyStyle

class TextInputContainerInn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputContainer(context, attrs, defStyleAttr) {

    companion object {
        private fun handleFocusChange(inn: TextInputContainerInn, view: View, hasFocus: Boolean) {
            if (hasFocus) {
                inn.showFocusedState()
            } else {
                val isFilled = inn.editText.text.isNotEmpty()
                if (isFilled) {
                    // Non-empty text on blur: isValid decides between the filled style and the
                    // invalid style.
                    if (inn.isValid) inn.showFilledState() else inn.showInvalidState()
                } else {
                    inn.showEmptyState()
                }
            }
        }
    }

    /**
     * Хак, чтобы показать, что поле невалидно.
     */
    fun showInvalidState() {
        // Applies the error-only style through the same setupState path as every other state.
        setupState(TextInputErrorOnlyStyle(this))
    }


    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        val isEditText = child is EditText
        if (isEditText) {
            editText = child as EditText
            val inn = this
            editText.setOnFocusChangeListener { view, hasFocus -> handleFocusChange(inn, view, hasFocus) }



            // update the state whenever the text changes
            editText.setOnTextChanged {
                // When the text changes without focus, non-blank text shows the focused style
                // rather than filled. Blank text counts as empty here, while focus loss checks
                // only for emptiness.
                if (!editText.hasFocus()) {
                    val isFilled = editText.text.isNotBlank()
                    if (isFilled) {
                        showFocusedState()
                    } else {
                        showEmptyState()
                    }
                } else {
                    showFocusedState()
                    onTextCommitted(it.toString())
                }
            }
        }
        // Runs for every added child, so each addition resets the container to the empty style.
        showEmptyState()
        if (child is TextView && !isEditText) {
            titleView = child
        }
    }

}
