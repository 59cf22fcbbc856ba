// Stands for the input-mask library's Mask (the library is not served by any registry here): a
// format such as "+7 ([000]) [000]-[00]-[00]" compiled into a chain of states, which formats
// what the user types. Characters in [] are value slots (0 digit, 9 optional digit, A letter,
// a optional letter, _ letter or digit, - optional letter or digit), characters in {} are fixed
// and go into the value, other characters are fixed and only shown.
package mask

import app.grammar.CharState
import app.grammar.CheckedCharState
import app.grammar.EolState
import input.mask.CaretString
import input.mask.MaskState
import input.mask.Notation

open class MaskBase(format: String, private val customNotations: List<Notation>) {

    private val initialState: MaskState = compile(format)

    open fun createCaret(text: CaretString): Caret = Caret(text)

    open fun format(text: CaretString): Result {
        val caret = createCaret(text)
        var state = initialState
        var formatted = ""
        var extracted = ""
        var affinity = 0
        var caretPosition = text.caretPosition
        var beforeCaret = caret.isAtEnd()
        var character = caret.next()
        while (character != null) {
            val next = state.transition(character)
            if (next != null) {
                state = next.nextState
                next.tokenChar?.let { formatted += it }
                next.displayChar?.let { extracted += it }
                if (next.terminal) {
                    affinity++
                    beforeCaret = caret.isAtEnd()
                    character = caret.next()
                } else {
                    // A fixed character the user did not type is inserted before this one.
                    affinity--
                    if (beforeCaret && next.tokenChar != null) caretPosition++
                }
            } else {
                // A character no slot takes is dropped.
                affinity--
                if (caret.beforeCaret()) caretPosition--
                beforeCaret = caret.isAtEnd()
                character = caret.next()
            }
        }
        while (text.caretGravity.isForward && beforeCaret) {
            val next = state.getDefaultTransition() ?: break
            state = next.nextState
            next.tokenChar?.let { formatted += it; caretPosition++ }
            next.displayChar?.let { extracted += it }
        }
        caretPosition = caretPosition.coerceIn(0, formatted.length)
        return Result(CaretString(formatted, caretPosition, text.caretGravity), extracted, affinity, noMandatorySlotsAfter(state))
    }

    /** How many characters the formatted text can hold. */
    fun capacity(): Int = states().count()

    /** How many characters the value can hold. */
    fun valueCapacity(): Int = states().count { it is ValueState || it is CharState }

    private fun states() = generateSequence(initialState) { it.parent }.filter { it !is EolState }

    private fun noMandatorySlotsAfter(state: MaskState): Boolean =
        generateSequence(state) { it.parent }.none { it is ValueState && !it.isOptional }

    private fun compile(format: String): MaskState {
        var state: MaskState = EolState()
        var inValue = false
        var inFixed = false
        for (character in format.reversed()) {
            // Read backwards, a closing bracket opens a block.
            when {
                character == ']' && !inFixed -> inValue = true
                character == '[' && inValue -> inValue = false
                character == '}' && !inValue -> inFixed = true
                character == '{' && inFixed -> inFixed = false
                inValue -> state = ValueState(state, character)
                inFixed -> state = CharState(state, character)
                else -> state = CheckedCharState(state, character)
            }
        }
        return state
    }
}
