// Stands for the input-mask library's MaskedTextChangedListener (the library is not served by any
// registry here): formats an EditText through a mask as the user types, keeping the caret in place.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import input.mask.CaretString
import input.mask.Notation
import mask.MaskBase
import mask.MatchMode
import java.lang.ref.WeakReference

open class MaskedTextChangedListener(
    val primaryFormat: String,
    val affineFormats: List<String> = emptyList(),
    val customNotations: List<Notation> = emptyList(),
    val affinityCalculationStrategy: MatchMode = MatchMode.WHOLE_STRING,
    val autocomplete: Boolean = true,
    val autoskip: Boolean = false,
    field: EditText,
    var listener: TextWatcher? = null,
    var valueListener: ValueListener? = null,
    val forceAffine: Boolean = false
) : TextWatcher, View.OnFocusChangeListener {

    /** Told the value and whether the mask is filled after every change. */
    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    private val field = WeakReference(field)
    private var afterText = ""
    private var caretPosition = 0

    private fun pickMask(text: CaretString): MaskBase {
        val primary = MaskBase(primaryFormat, customNotations)
        if (affineFormats.isEmpty()) return primary
        val masks = affineFormats.map { MaskBase(it, customNotations) }
        val best = masks.maxByOrNull { affinityCalculationStrategy.affinity(it, text) }!!
        return if (forceAffine || affinityCalculationStrategy.affinity(best, text) > affinityCalculationStrategy.affinity(primary, text)) best
        else primary
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        listener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(text: CharSequence, cursorPosition: Int, before: Int, count: Int) {
        val isDeletion = before > 0 && count == 0
        val gravity = if (isDeletion) CaretString.CaretGravity.Backward(autoskip)
        else CaretString.CaretGravity.Forward(autocomplete)
        val caretString = CaretString(text.toString(), if (isDeletion) cursorPosition else cursorPosition + count, gravity)
        val result = pickMask(caretString).format(caretString)
        afterText = result.formattedText.string
        caretPosition = result.formattedText.caretPosition
        valueListener?.onTextChanged(result.complete, result.extractedValue, afterText)
        listener?.onTextChanged(afterText, cursorPosition, before, count)
    }

    override fun afterTextChanged(edit: Editable?) {
        val editText = field.get() ?: return
        editText.removeTextChangedListener(this)
        edit?.replace(0, edit.length, afterText)
        editText.setSelection(caretPosition.coerceAtMost(editText.text.length))
        editText.addTextChangedListener(this)
        listener?.afterTextChanged(edit)
    }

    /** An empty field that gets focus shows the mask's leading fixed characters. */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val editText = field.get() ?: return
        // A focused field that already holds text is left as it is in this stub, unlike the
        // input-mask library, whose listener reformats the field's current text through the picked
        // mask whenever the field gains focus with autocomplete on.
        if (!autocomplete || !hasFocus || editText.text.isNotEmpty()) return
        val empty = CaretString("", 0, CaretString.CaretGravity.Forward(true))
        val result = pickMask(empty).format(empty)
        afterText = result.formattedText.string
        caretPosition = result.formattedText.caretPosition
        editText.setText(afterText)
        editText.setSelection(caretPosition)
        valueListener?.onTextChanged(result.complete, result.extractedValue, afterText)
    }

    companion object {
        /** Formats [editText] through [primaryFormat] from now on. */
        fun installOn(
            editText: EditText,
            primaryFormat: String,
            affineFormats: List<String> = emptyList(),
            customNotations: List<Notation> = emptyList(),
            affinityCalculationStrategy: MatchMode = MatchMode.WHOLE_STRING,
            autocomplete: Boolean = true,
            autoskip: Boolean = false,
            listener: TextWatcher? = null,
            valueListener: ValueListener? = null
        ): MaskedTextChangedListener {
            val maskedListener = MaskedTextChangedListener(
                primaryFormat, affineFormats, customNotations, affinityCalculationStrategy,
                autocomplete, autoskip, editText, listener, valueListener
            )
            editText.addTextChangedListener(maskedListener)
            editText.onFocusChangeListener = maskedListener
            return maskedListener
        }
    }
}
