package util.random

import java.util.Random

/** The upper [bitCount] bits of this value, shifted down; 0 bits give 0. */
internal fun Int.takeUpperBits(bitCount: Int): Int =
    if (bitCount == 0) 0 else this ushr (32 - bitCount)

/** The position of the highest set bit: 8 gives 3. */
internal fun Int.log2Of(): Int = 31 - Integer.numberOfLeadingZeros(this)

internal fun checkRange(from: Long, until: Long) =
    require(until > from) { "Random range is empty: [$from, $until)." }

/** One java.util.Random for each thread. */
internal class PerThreadRandomStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
