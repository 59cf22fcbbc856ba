/*
 * Base state of a mask, linked to a parent; requireParent throws when parent is null.
 */
package input.mask

abstract class MaskState(val parent: MaskState?) {
    open fun requireParent(): MaskState = parent!!

    abstract fun transition(character: Char): MaskTransition?

    open fun getDefaultTransition(): MaskTransition? {
        return null
    }

    abstract override fun toString(): String
}
