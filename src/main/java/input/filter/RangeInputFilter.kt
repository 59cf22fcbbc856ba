package input.filter

import android.text.InputFilter
import android.text.Spanned

class RangeInputFilter(private var minValue: Float, private var maxValue: Float) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        try {
            // The text that would result from the edit is checked, with source placed between dstart and dend.
            val input = editedText(source, start, end, dest, dstart, dend).toFloat()
            if (isInRange(minValue, maxValue, input))
                return null
        } catch (nfe: NumberFormatException) {
        }
        // Unparseable results, such as a lone minus sign, are rejected.
        return ""
    }

    private fun isInRange(a: Float, b: Float, c: Float): Boolean {
        // Bounds may be given in either order; both ends are inclusive.
        return if (b > a) a <= c && c <= b else b <= c && c <= a
    }
}
