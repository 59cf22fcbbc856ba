package mask

fun normalize(s: String): String = invertBrackets(s)

// Swaps escaped bracket pairs first, then mirrors every remaining bracket
private fun invertBrackets(s: String): String {
    // Escaped brackets keep their backslash: [\ becomes \] here, then \[ after mirroring.
    var text = s.reversed().replace("[\\", "\\]").replace("]\\", "\\[").replace("{\\", "\\}").replace("}\\", "\\{")
    return text.map {
        when (it) {
            '[' -> ']'
            ']' -> '['
            '{' -> '}'
            '}' -> '{'
            else -> it
        }
    }.joinToString(separator = "")
}
