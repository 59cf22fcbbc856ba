/*
 * Builds a password field on the capsule input. It picks up an ImageView tagged "toggle" and a
 * PasswordProgressBar as they are added as children. The toggle's selected state switches between
 * masked and plain text. After each committed text, the bar animates to passwordStrength of the
 * text. The filled and focused states map that strength to error, warning or success styles, and
 * applyStyle tints both extra views with the current icon colour.
 */
package com.daltario.android.widgets.text_input_container

import android.content.Context
import android.content.res.ColorStateList
import android.text.method.SingleLineTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import app.common.passwordStrength
import textinput.styles.TextInputErrorStyle
import textinput.styles.TextInputSuccessStyle
import textinput.styles.TextInputWarningStyle
import ui.textinput.MaskedPasswordTransformation

class PasswordTextInputContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : CapsuleTextInputContainer(context, attrs) {

    // Extra views
    private var toggleButton: ImageView? = null
    private var progressBar: PasswordProgressBar? = null

    private fun updatePasswordVisibility() {
        // Plain text is shown when there is no toggle or it is selected; otherwise the text is
        // masked and spaced out. An empty field always gets zero spacing.
        if (toggleButton == null || toggleButton!!.isSelected) {
            editText.transformationMethod = SingleLineTransformationMethod()
            editText.letterSpacing = 0f
        } else {
            editText.transformationMethod = MaskedPasswordTransformation()
            editText.letterSpacing = 0.6f
        }

        if (editText.text.isNullOrEmpty()) {
            editText.letterSpacing = 0f
        }
    }

    private fun setupToggle() {
        toggleButton?.let {
            it.setOnClickListener { _ ->
                toggleButton!!.isSelected = !toggleButton!!.isSelected

                // The caret position is read before the transformation changes and restored after,
                // so toggling leaves the caret where it was.
                val selectionStart = editText.selectionStart

                updatePasswordVisibility()

                editText.setSelection(selectionStart)
            }
        }
        updatePasswordVisibility()
    }

    /**
     * Computed again on each call; the state branches treat the result as a value from 0 to 1.
     */
    private fun getInputProgress(): Float {
        return passwordStrength(editText.text.toString())
    }

    private fun setupMediumState() {
        setupState(TextInputWarningStyle(this))
    }

    private fun setupStrongState() {
        setupState(TextInputSuccessStyle(this))
    }

    fun setupWeakState() {
        setupState(TextInputErrorStyle(this))
    }

    override fun onTextCommitted(text: String) {
        super.onTextCommitted(text)

        // Repeats the spacing rule of updatePasswordVisibility: a missing toggle makes the check
        // true, which gives zero spacing.
        editText.letterSpacing = if (editText.text.isNullOrEmpty() || toggleButton?.isSelected != false) 0f else 0.6f

        progressBar?.animateProgress(getInputProgress())
    }

    override fun applyStyle() {
        super.applyStyle()

        toggleButton?.imageTintList = ColorStateList.valueOf(propertiesHolder.currentIconColor)
        progressBar?.imageTintList = ColorStateList.valueOf(propertiesHolder.currentIconColor)
    }

    override fun showFilledState() {
        // Example: strength 0 keeps the base filled style, 0.3 gives error, 0.75 gives warning and
        // 1 gives success. A value above 1 matches no branch, so the current style stays.
        if (getInputProgress() <= 0f) {
            super.showFilledState()
        } else if (getInputProgress() > 0f && getInputProgress() <= 0.5f) {
            setupWeakState()
        } else if (getInputProgress() > 0.5f && getInputProgress() < 1f) {
            setupMediumState()
        } else if (getInputProgress() == 1f) {
            setupStrongState()
        }
    }

    override fun showFocusedState() {
        // Uses the same strength ranges as showFilledState, with the base focused style at zero.
        if (getInputProgress() <= 0f) {
            super.showFocusedState()
        } else if (getInputProgress() > 0f && getInputProgress() <= 0.5f) {
            setupWeakState()
        } else if (getInputProgress() > 0.5f && getInputProgress() < 1f) {
            setupMediumState()
        } else if (getInputProgress() == 1f) {
            setupStrongState()
        }
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)

        // A toggle is recognised only by its "toggle" tag on an ImageView; setupToggle applies
        // masking right away. The bar is only stored, and gets its progress on the next committed
        // text.
        if (child?.tag == "toggle" && child is ImageView) {
            toggleButton = child

            setupToggle()
        } else if (child is PasswordProgressBar) {
            progressBar = child
        }
    }

}
