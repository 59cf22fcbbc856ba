package app.common

import android.view.View
import android.widget.EditText
import mask.MatchMode
import com.redmadrobot.inputmask.MaskedTextChangedListener

/**
 * applyMask as the identification form calls it: each formatted text goes to onValueChanged, and
 * focus changes of the field to onFocusChanged.
 */
fun EditText.applyMask(
    mask: String,
    onValueChanged: (String) -> Unit,
    onFocusChanged: (View?, Boolean) -> Unit
): MaskTextWatcher =
    MaskTextWatcher.createDefault(this, mask, emptyList(), MatchMode.WHOLE_STRING, object : MaskedTextChangedListener.ValueListener {
        override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) = onValueChanged(formattedValue)
    }, onFocusChanged)
