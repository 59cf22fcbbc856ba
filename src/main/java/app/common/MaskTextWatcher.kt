package app.common

import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/**
 * The constructor does not attach itself to the field. Only the Factory methods register it as
 * text watcher and focus listener.
 */
class MaskTextWatcher(
        primaryFormat: String,
        affineFormats: List<String> = emptyList(),
        customNotations: List<z6.c_2> = emptyList(),
        affinityCalculationStrategy: y6.b_2 = y6.b_2.WHOLE_STRING,
        autoComplete: Boolean = true,
        autoSkip: Boolean = false,
        field: EditText,
        watcher: TextWatcher? = null,
        listener: x6.a_2.b_2? = null,
        forceAffine: Boolean = false,
        private val onFocusChangedListener: (View?, Boolean) -> Unit = { _, _ -> }
) : x6.a_2(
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
                customNotations: List<z6.c_2>,
                affinityCalculationStrategy: y6.b_2,
                autoComplete: Boolean,
                autoSkip: Boolean,
                watcher: TextWatcher?,
                listener: x6.a_2.b_2?,
                onFocusChanged: (View?, Boolean) -> Unit
        ): MaskTextWatcher {
            // forceAffine is left at its default of false here.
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
            editText.addTextChangedListener(newListener)
            // This replaces any focus listener already on the field. Focus changes then reach the
            // mask first and the extra listener after.
            editText.onFocusChangeListener = newListener

            return newListener
        }

        fun createDefault(
                editText: EditText,
                primaryFormat: String,
                affineFormats: List<String>,
                affinityCalculationStrategy: y6.b_2,
                listener: x6.a_2.b_2?,
                onFocusChanged: (View?, Boolean) -> Unit
        ): MaskTextWatcher {
            // Defaults: no custom notations, autoComplete on, autoSkip off, no extra text watcher.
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
        // The mask's own focus handling runs before the caller's listener, so the caller sees the
        // field after the mask has reacted.
        super.onFocusChange(v, hasFocus)
        onFocusChangedListener.invoke(v, hasFocus)
    }
}
