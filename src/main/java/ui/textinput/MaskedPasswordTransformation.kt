/*
 * Password transformation that shows every character of the input as the same mask glyph and keeps
 * the input's length.
 */
package ui.textinput

import android.text.method.PasswordTransformationMethod
import android.view.View

class MaskedPasswordTransformation : PasswordTransformationMethod() {

    private inner class MaskedCharSequence(
            private val source: CharSequence
    ) : CharSequence {

        /**
         * Ignores both the index and the source character, so only the length comes from the
         * source.
         */
        override fun get(index: Int): Char = MASK_CHAR

        /**
         * Wraps the slice as well, so substrings stay masked.
         */
        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence = MaskedCharSequence(source.subSequence(startIndex, endIndex))

        override val length: Int
            get() = source.length
    }

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return MaskedCharSequence(source)
    }

    companion object {
        private const val MASK_CHAR = '\u25CF'
    }
}
