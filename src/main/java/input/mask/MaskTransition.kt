package input.mask

/**
 * One step in the mask state graph: the next state and what a matched character becomes.
 */
class MaskTransition(
    val state: MaskState,
    val character: Char?,
    val isOptional: Boolean,
    val replacement: Char?,
)
