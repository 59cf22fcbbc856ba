// Part of the stand-in for the input-mask library's engine (not served by any registry here): a
// slot of a mask that takes one character of a kind and extracts it into the value.
package mask

import input.mask.MaskState
import input.mask.MaskTransition

class ValueState(parent: MaskState, private val kind: Char) : MaskState(parent) {

    val isOptional get() = kind == '9' || kind == 'a' || kind == '-'

    private fun accepts(character: Char) = when (kind) {
        '0', '9' -> character.isDigit()
        'A', 'a' -> character.isLetter()
        else -> character.isLetterOrDigit()
    }

    override fun transition(character: Char): MaskTransition? =
        if (accepts(character)) MaskTransition(requireParent(), character, true, character) else null

    override fun toString(): String = "[$kind] -> ${parent?.toString() ?: "null"}"
}
