package app.grammar

import input.mask.MaskState
import input.mask.MaskTransition

/**
 * State for a literal character whose transitions carry no display character.
 * Matches exactly one character.
 * 
 * @param child Reference to the next state (towards EOL)
 * @property symbol The literal character to match
 */
class CheckedCharState(
    child: MaskState,
    private val symbol: Char
) : MaskState(child) {

    /**
     * Mirrors CharState, but displayChar is null on both match and mismatch.
     */
    override fun transition(character: Char): MaskTransition {
        return if (symbol == character) {
            MaskTransition(
                nextState = requireParent(),
                tokenChar = character,
                terminal = true,
                displayChar = null
            )
        } else {
            MaskTransition(
                nextState = requireParent(),
                tokenChar = symbol,
                terminal = false,
                displayChar = null
            )
        }
    }

    /**
     * Same result as the mismatch branch above.
     */
    override fun getDefaultTransition(): MaskTransition {
        return MaskTransition(
            nextState = requireParent(),
            tokenChar = symbol,
            terminal = false,
            displayChar = null
        )
    }

    /**
     * Printed without the braces CharState uses, which tells the two apart in a printed chain.
     */
    override fun toString(): String {
        return "$symbol -> ${parent?.toString() ?: "null"}"
    }
}
