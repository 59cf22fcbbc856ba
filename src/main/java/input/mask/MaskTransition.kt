/*
 * Step from one mask state to the next, with optional token and display characters.
 */
package input.mask

class MaskTransition(
    val nextState: MaskState,
    val tokenChar: Char?,
    val terminal: Boolean,
    val displayChar: Char?,
)
