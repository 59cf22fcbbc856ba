/*
 * Value object for a mask notation: its character, allowed character set and optional flag. Two
 * notations are equal when all three fields match.
 */
package input.mask

class Notation {
    var character: Char = 0.toChar()
        private set
    var characterSet: String? = null
        private set
    var isOptional: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        return this === other
                || (other is Notation
                && character == other.character
                && characterSet == other.characterSet
                && isOptional == other.isOptional)
    }

    override fun hashCode(): Int {
        var result = character.hashCode()
        // A null characterSet hashes to 0 through Kotlin's nullable hashCode, so equal notations
        // still get equal hashes.
        result = 31 * result + characterSet.hashCode()
        result = 31 * result + (if (isOptional) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Notation(character=$character, characterSet=$characterSet, isOptional=$isOptional)"
    }
}
