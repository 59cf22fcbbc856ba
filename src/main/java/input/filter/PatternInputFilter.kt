package input.filter

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Matcher
import java.util.regex.Pattern

class PatternInputFilter(intDigits: Int, fracDigits: Int) : InputFilter {
    /**
     * With intDigits 5 and fracDigits 3 this accepts up to 5 integer digits and 3 decimals, an
     * empty string, or a lone point.
     */
    private var pattern: Pattern = Pattern.compile(
        "[0-9]{0," + intDigits + "}+((\\.[0-9]{0," + fracDigits + "})?)||(\\.)?",
    )

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        // The text as it would read after this edit is checked; a mismatch returns "", dropping the
        // incoming characters.
        val matcher: Matcher = pattern.matcher(editedText(source, start, end, dest, dstart, dend))
        return if (!matcher.matches()) "" else null
    }
}
