package app.grammar

import input.mask.MaskState
import input.mask.MaskTransition

/**
 * Special terminator state.
 * Marks the end of the matching process.
 */
class EolState : MaskState(null) {
    /**
     * Returns null for every character, so input never advances past EOL.
     */
    override fun transition(character: Char): MaskTransition? {
        return null
    }

    override fun toString(): String {
        return "EOL"
    }
}
