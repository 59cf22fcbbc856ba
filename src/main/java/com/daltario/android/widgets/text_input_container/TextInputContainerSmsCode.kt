/*
 * An SMS-code container that keeps the typed digits in one EditText (id etSmsCode) and shows them
 * in a second EditText (id tvSmsCode), padded with the underscore placeholder and spaced out.
 * Focus and text changes on the first EditText drive both the container's style and this mirrored
 * text. Each state is a style object handed to setupState. applyStyle also sets the input's text
 * color after the base styling. The companion exposes color getters that read resources through
 * the given context.
 */
package com.daltario.android.widgets.text_input_container

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.selfwork.android.R
import app.common.setOnTextChanged
import app.common.spaceOutLetters
import smscodestyles.TextInputEmptyStyle
import smscodestyles.TextInputEmptyStyle2
import smscodestyles.TextInputFilledStyle
import smscodestyles.TextInputFocusedStyle

class TextInputContainerSmsCode @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputContainer(context, attrs, defStyleAttr) {

    /**
     * Four slots. The 4-character checks in handleFocusChange use the same length.
     */
    private val placeholder = "____"

    companion object {
        /**
         * Cases by focus and length: focused and empty shows the spaced placeholder; focused with
         * text leaves the mirror as is; blur with empty text clears the mirror and shows empty;
         * blur with any other length but 4 keeps the focused style; blur with exactly 4 characters
         * shows filled.
         */
        private fun handleFocusChange(inputContainer: TextInputContainerSmsCode, view: View, hasFocus: Boolean) {
            if (hasFocus && inputContainer.editText.text.isEmpty()) {
                inputContainer.showFocusedState()
                inputContainer.smsCodeView?.setText(inputContainer.placeholder.spaceOutLetters())
            } else if (hasFocus && inputContainer.editText.text.isNotEmpty()) {
                inputContainer.showFocusedState()
            } else if (!hasFocus && inputContainer.editText.text.isEmpty()) {
                inputContainer.smsCodeView?.setText("")
                inputContainer.showEmptyState()
            } else if (!hasFocus && inputContainer.editText.text.length != 4) {
                inputContainer.showFocusedState()
            } else if (!hasFocus && inputContainer.editText.text.length == 4) {
                inputContainer.showFilledState()
            }
        }

        @ColorInt
        fun getEmptyBackgroundColor(context: Context) : Int {
            return ContextCompat.getColor(context, R.color.text_input_container_sms_code_empty_bg)
        }

        @ColorInt
        fun getEmptyStrokeColor(context: Context) : Int {
            return ContextCompat.getColor(context, R.color.text_input_container_sms_code_empty_stroke)
        }

        @ColorInt
        fun getErrorColor(context: Context) : Int {
            return ContextCompat.getColor(context, R.color.error)
        }

        /**
         * Reads the same resource as getErrorColor.
         */
        @ColorInt
        fun getErrorTextColor(context: Context) : Int {
            return ContextCompat.getColor(context, R.color.error)
        }

        @ColorInt
        fun getPrimaryTextColor(context: Context) : Int {
            return ContextCompat.getColor(context, R.color.element_primary)
        }

        @ColorInt
        fun getBackgroundColor(context: Context) : Int {
            return ContextCompat.getColor(context, R.color.text_input_container_sms_code_bg)
        }

        /**
         * Reads the same resource as getEmptyStrokeColor.
         */
        @ColorInt
        fun getStrokeColor(context: Context) : Int {
            return ContextCompat.getColor(context, R.color.text_input_container_sms_code_empty_stroke)
        }

        @ColorInt
        fun getTextColor(context: Context) : Int {
            return ContextCompat.getColor(context, R.color.black_transparent_0)
        }

        @ColorInt
        fun getSecondaryTextColor(context: Context) : Int {
            return ContextCompat.getColor(context, R.color.element_secondary)
        }

        @ColorInt
        fun getHintColor(context: Context) : Int {
            return ContextCompat.getColor(context, R.color.element_quaternary)
        }
    }

    override fun applyStyle() {
        super.applyStyle()
        // Runs after super.applyStyle, so this color wins over any text color the base applies.
        editText.setTextColor(getTextColor(context))
    }

    override fun showEmptyState() {
        setupState(TextInputEmptyStyle(this))
    }

    override fun showFilledState() {
        setupState(TextInputFilledStyle(this))
    }

    override fun showFocusedState() {
        setupState(TextInputFocusedStyle(this))
    }

    /**
     * Set by onViewAdded when the tvSmsCode child arrives and null until then. Every use is
     * null-safe.
     */
    private var smsCodeView : EditText? = null

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        val isEditText = child is EditText
        // Only the child with this id becomes the input. Any other EditText is considered only as
        // the mirror.
        if (child is EditText && child.id == R.id.etSmsCode) {
            editText = child
            editText.setTextColor(ContextCompat.getColor(child.context, R.color.black_transparent_0))

            editText.setOnFocusChangeListener { view, hasFocus ->
                handleFocusChange(this, view, hasFocus)
            }

            // mirror the typed digits over the placeholder
            editText.setOnTextChanged {
                if (editText.isFocused) {
                    // Example: typed "12" gives "12" + "__" = "12__", which spaceOutLetters then
                    // spreads out.
                    smsCodeView?.setText((it + placeholder.substring(it.length, placeholder.length)).spaceOutLetters())
                } else {
                    // A text change while the field is unfocused, such as text set from code,
                    // clears the mirror.
                    smsCodeView?.setText("")
                }
            }
        } else if (isEditText) {
            child as EditText
            if (child.id == R.id.tvSmsCode) {
                smsCodeView = child as EditText?
            }
        }
        // Every added child, including non-EditText ones, resets the style to empty.
        showEmptyState()
        if (child is TextView && !isEditText) {
            titleView = child
        }
    }

    /**
     * An alternative empty style that the focus logic does not use; callers have to pick it
     * explicitly.
     */
    fun showEmptyState2() {
        setupState(TextInputEmptyStyle2(this))
    }
}
