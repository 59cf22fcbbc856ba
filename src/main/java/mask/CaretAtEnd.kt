/*
 * Treats the caret as at the end while its position has not passed caretString's caret position.
 */
package mask

import input.mask.CaretString

class CaretAtEnd(caretString: CaretString) : Caret(caretString) {
    override fun isAtEnd(): Boolean = position <= caretString.caretPosition
}
