/*
 * A password field on a capsule container with an optional visibility toggle (an ImageView tagged
 * "toggle") and an optional PasswordProgressBar, both picked up as children are added. The
 * toggle's selected flag chooses between plain and masked text. Letter spacing stays at 0.6 only
 * for masked, non-empty text. Focused and filled state changes are ignored, and applyStyle tints
 * both children with the current icon color.
 */
package com.daltario.android.widgets.text_input_container.states

import android.content.Context
import android.content.res.ColorStateList
import android.text.method.SingleLineTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.daltario.android.widgets.text_input_container.CapsuleTextInputContainer
import com.daltario.android.widgets.text_input_container.PasswordProgressBar
import ui.textinput.MaskedPasswordTransformation

class PasswordTextInputContainerAuth(
    context: Context,
    attrs: AttributeSet?
) : CapsuleTextInputContainer(
    context, attrs
) {
    private var toggleView: ImageView? = null


    private var progressBar: PasswordProgressBar? = null

    /**
     * Runs once the toggle is added, so the transformation matches its initial selected flag
     * before any click.
     */
    private fun setupToggle() {
        toggleView?.setOnClickListener {
            toggleView!!.isSelected = !toggleView!!.isSelected
            // Swapping the transformation method can reset the cursor, so its position is saved
            // and restored around the swap.
            val previousPosition = editText.selectionStart
            updateTransformation()
            editText.setSelection(previousPosition)
        }
        updateTransformation()
    }

    private fun updateTransformation() {
        // With no toggle the text is shown plain, without masking.
        if (toggleView == null || toggleView?.isSelected == true) {
            editText.transformationMethod = SingleLineTransformationMethod()
            editText.letterSpacing = 0f
        } else {
            editText.transformationMethod = MaskedPasswordTransformation()
            editText.letterSpacing = 0.6f
        }
        // Empty text always gets zero spacing, in either mode.
        if (editText.text.isNullOrEmpty()){
            editText.letterSpacing = 0f
        }
    }

    override fun onTextCommitted(text: String) {
        super.onTextCommitted(text)

        // Checked again on each commit because spacing depends on emptiness. With no toggle,
        // isSelected == false is false, so spacing stays 0.
        editText.letterSpacing =
            if (! editText.text.isNullOrEmpty() && toggleView?.isSelected == false)
                0.6f
            else
                0.0f
    }

    override fun showFocusedState() {
        // Состояние не меняется
    }

    override fun showFilledState() {
        // Состояние не меняется
    }

    override fun applyStyle() {
        super.applyStyle()
        toggleView?.imageTintList = ColorStateList.valueOf(propertiesHolder.currentIconColor)
        progressBar?.imageTintList = ColorStateList.valueOf(propertiesHolder.currentIconColor)
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        if (child?.tag == "toggle" && child is ImageView) {
            toggleView = child
            setupToggle()
        } else if (child is PasswordProgressBar) {
            progressBar = child
        }
    }
}
