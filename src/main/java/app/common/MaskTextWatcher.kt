/*
 * Extends the input-mask library's MaskedTextChangedListener so that a caller-supplied lambda
 * hears each focus change of the field, in addition to the library's own focus handling.
 * Factory.create builds the watcher and attaches it to the EditText as both text watcher and focus
 * listener, so callers need no further wiring; createDefault fills in common defaults.
 */
package app.common

import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.redmadrobot.inputmask.MaskedTextChangedListener
import input.mask.Notation
import mask.MatchMode

/**
 * All constructor arguments except onFocusChangedListener pass straight to the superclass; the
 * listener defaults to a no-op.
 */
class MaskTextWatcher(
        primaryFormat: String,
        affineFormats: List<String> = emptyList(),
        customNotations: List<Notation> = emptyList(),
        affinityCalculationStrategy: MatchMode = MatchMode.WHOLE_STRING,
        autoComplete: Boolean = true,
        autoSkip: Boolean = false,
        field: EditText,
        watcher: TextWatcher? = null,
        listener: MaskedTextChangedListener.ValueListener? = null,
        forceAffine: Boolean = false,
        private val onFocusChangedListener: (View?, Boolean) -> Unit = { _, _ -> }
) : MaskedTextChangedListener(
        primaryFormat,
        affineFormats,
        customNotations,
        affinityCalculationStrategy,
        autoComplete,
        autoSkip,
        field,
        watcher,
        listener,
        forceAffine
) {

    companion object Factory { //<< singleton

        fun create(
                editText: EditText,
                primaryFormat: String,
                affineFormats: List<String>,
                customNotations: List<Notation>,
                affinityCalculationStrategy: MatchMode,
                autoComplete: Boolean,
                autoSkip: Boolean,
                watcher: TextWatcher?,
                listener: MaskedTextChangedListener.ValueListener?,
                onFocusChanged: (View?, Boolean) -> Unit
        ): MaskTextWatcher {
            // forceAffine is not passed, so it keeps its false default.
            val newListener = MaskTextWatcher(
                    primaryFormat,
                    affineFormats,
                    customNotations,
                    affinityCalculationStrategy,
                    autoComplete,
                    autoSkip,
                    editText,
                    watcher,
                    listener,
                    onFocusChangedListener = onFocusChanged
            )
            // Both registrations are needed: text changes drive the masking, and focus changes
            // reach onFocusChange below.
            editText.addTextChangedListener(newListener)
            editText.onFocusChangeListener = newListener

            return newListener
        }

        fun createDefault(
                editText: EditText,
                primaryFormat: String,
                affineFormats: List<String>,
                affinityCalculationStrategy: MatchMode,
                listener: MaskedTextChangedListener.ValueListener?,
                onFocusChanged: (View?, Boolean) -> Unit
        ): MaskTextWatcher {
            // Defaults used here: no custom notations, autoComplete on, autoSkip off, and no extra
            // TextWatcher.
            return create(
                    editText,
                    primaryFormat,
                    affineFormats,
                    emptyList(),
                    affinityCalculationStrategy,
                    true,
                    false,
                    null,
                    listener,
                    onFocusChanged
            )
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Superclass handling runs first, so the lambda sees the field after the library has
        // reacted to the focus change.
        super.onFocusChange(v, hasFocus)
        onFocusChangedListener.invoke(v, hasFocus)
    }
}
