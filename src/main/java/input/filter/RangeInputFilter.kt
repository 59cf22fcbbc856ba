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
            // dest and source are joined as if typing at the end, whatever dstart is.
            val input = ("$dest$source").toFloat()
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
