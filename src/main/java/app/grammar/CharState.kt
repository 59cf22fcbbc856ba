package app.grammar

import input.mask.MaskState
import input.mask.MaskTransition

/**
 * Terminal state for a literal character.
 * Matches exactly one character.
 * 
 * @param parent Reference to the next state (towards EOL)
 * @property symbol The literal character to match
 */
class CharState(
    parent: MaskState?,
    private val symbol: Char
) : MaskState(parent) {

    /**
     * A mismatch still advances to the parent and emits the literal as a non-terminal token, so
     * the typed character is replaced, not rejected.
     */
    override fun transition(character: Char): MaskTransition {
        return if (symbol == character) {
            MaskTransition(
                nextState = requireParent(),
                tokenChar = character,
                terminal = true,
                displayChar = character
            )
        } else {
            MaskTransition(
                nextState = requireParent(),
                tokenChar = symbol,
                terminal = false,
                displayChar = symbol
            )
        }
    }

    /**
     * Same result as the mismatch branch of transition().
     */
    override fun getDefaultTransition(): MaskTransition {
        return MaskTransition(
            nextState = requireParent(),
            tokenChar = symbol,
            terminal = false,
            displayChar = symbol
        )
    }

    override fun toString(): String {
        return "{$symbol} -> ${parent?.toString() ?: "null"}"
    }
}
