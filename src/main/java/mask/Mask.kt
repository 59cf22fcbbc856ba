package mask

import input.mask.CaretString
import input.mask.Notation

/**
 * The format is stored reversed, its brackets swapped back, so [00]-[0] becomes [0]-[00].
 */
class Mask(format: String, customNotations: List<Notation>) : MaskBase(normalize(format), customNotations) {

    override fun format(text: CaretString): Result = super.format(text.reversed()).inverted()


    override fun createCaret(text: CaretString): Caret = CaretAtEnd(text)

    companion object Factory {
        private val instances: MutableMap<String, Mask> =  HashMap()

        // Masks are cached by their normalized format
        fun getOrCreate(format: String, customNotations: List<Notation>): Mask {
            // A cached mask is returned as is, even when customNotations differ from those it was
            // built with.
            var mask: Mask? = instances[normalize(format)]
            if (mask == null) {
                mask = Mask(format, customNotations)
                instances[normalize(format)] = mask
            }
            return mask
        }
    }
}
