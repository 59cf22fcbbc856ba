// Stands for the input-mask library's caret-string iterator (the library is not served by any
// registry here): walks a text character by character and tells where its caret lies.
package mask

import input.mask.CaretString

open class Caret(protected val caretString: CaretString) {
    /** Index of the next character to read. */
    protected var position = 0

    /** Whether the character about to be read lies before the caret, so inserting there moves it. */
    open fun isAtEnd(): Boolean =
        if (caretString.caretGravity is CaretString.CaretGravity.Forward) position <= caretString.caretPosition
        else position < caretString.caretPosition

    /** Whether the character read last lay before the caret, so dropping it moves the caret back. */
    fun beforeCaret(): Boolean = position <= caretString.caretPosition

    fun next(): Char? = if (position < caretString.string.length) caretString.string[position++] else null
}
