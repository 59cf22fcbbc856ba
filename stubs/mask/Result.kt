// Stands for the input-mask library's Mask.Result (the library is not served by any registry
// here): a text put through a mask.
package mask

import input.mask.CaretString

data class Result(
    /** The text as the mask shows it, with the caret where it belongs after formatting. */
    val formattedText: CaretString,
    /** The characters the user entered into the mask's value slots. */
    val extractedValue: String,
    /** How many characters fit the mask, less those that had to be added or were dropped. */
    val affinity: Int,
    /** Whether every mandatory slot is filled. */
    val complete: Boolean
) {
    /** The same result read right to left, for a mask that works from the end. */
    fun inverted() = Result(
        CaretString(
            formattedText.string.reversed(),
            formattedText.string.length - formattedText.caretPosition,
            formattedText.caretGravity
        ),
        extractedValue.reversed(),
        affinity,
        complete
    )
}
