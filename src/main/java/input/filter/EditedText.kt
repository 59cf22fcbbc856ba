package input.filter

import android.text.Spanned

/** The text a filtered edit would leave: dest with dstart..dend replaced by source's start..end. */
internal fun editedText(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): String {
    val text = dest?.toString().orEmpty()
    return text.substring(0, dstart) + (source?.subSequence(start, end) ?: "") + text.substring(dend)
}
