// Stands for the input-mask library's AffinityCalculationStrategy (the library is not served by
// any registry here): how well a text fits a mask, when a field has several masks to pick from.
package mask

import input.mask.CaretString

enum class MatchMode {
    WHOLE_STRING,
    PREFIX,
    CAPACITY,
    EXTRACTED_VALUE_CAPACITY;

    /** Higher is a better fit of [text] to [mask]. */
    fun affinity(mask: MaskBase, text: CaretString): Int {
        val result = mask.format(text)
        return when (this) {
            WHOLE_STRING -> result.affinity
            PREFIX -> result.formattedText.string.commonPrefixWith(text.string).length
            CAPACITY -> if (text.string.length > mask.capacity()) Int.MIN_VALUE else text.string.length - mask.capacity()
            EXTRACTED_VALUE_CAPACITY -> if (result.extractedValue.length > mask.valueCapacity()) Int.MIN_VALUE
                else result.extractedValue.length - mask.valueCapacity()
        }
    }
}
