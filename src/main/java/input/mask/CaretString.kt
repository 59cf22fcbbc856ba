/*
 * Text paired with a caret position and a caret gravity.
 */
package input.mask

data class CaretString(
    val string: String,
    val caretPosition: Int,
    val caretGravity: CaretGravity,
) {

    fun reversed() =
        CaretString(
            string = string.reversed(),
            caretPosition = string.length - caretPosition,
            caretGravity = caretGravity
        )

    sealed class CaretGravity {
        class Forward(val sticky: Boolean) : CaretGravity()
        class Backward(val sticky: Boolean) : CaretGravity()

        // True only for a sticky Forward gravity, and isBackward works the same way for Backward.
        val isForward get() = this is Forward && sticky
        val isBackward get() = this is Backward && sticky
    }
}
