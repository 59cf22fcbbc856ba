package input.filter

import android.text.InputFilter
import android.text.Spanned

class LongRangeInputFilter(private var minValue: Long, private var maxValue: Long) : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        // For example, dest "120" with dstart 1, dend 2 and source "5" gives "10", then "150".
        try {
            // Remove the string out of destination that is to be replaced
            var newVal: String = dest.toString().substring(0, dstart) + dest.toString().substring(dend, dest.toString().length)
            // Add the new string in
            newVal = newVal.substring(0, dstart) + source.toString() + newVal.substring(dstart, newVal.length)
            // Parsed as Long, so any value the Long bounds allow can be accepted.
            val input = newVal.toLong()
            if (isInRange(
                    minValue, maxValue,
                    input.toLong()
                )
            ) {
                return null
            }
        } catch (nfe: NumberFormatException) {
        }
        // Rejection returns an empty replacement, discarding the typed characters.
        return ""
    }

    private fun isInRange(a: Long, b: Long, c: Long): Boolean {
        return if (b > a) a <= c && c <= b else b <= c && c <= a
    }
}
