/*
 * Declares the random primitives subclasses must supply and builds nextLongBetween on top of them.
 * Power-of-two widths use direct bit extraction, other positive widths use rejection sampling, and
 * non-positive widths retry whole longs. The companion forwards every call to a platform-created
 * source.
 */
package util.random

import java.io.Serializable
import platform.PlatformRandomSource

abstract class RandomSource {

    public abstract fun nextBits(bitCount: Int): Int

    public abstract fun nextInt(): Int

    public abstract fun nextIntBelow(until: Int): Int

    public abstract fun nextLong(): Long

    public open fun nextLongBetween(from: Long, until: Long): Long {
        checkRange(from, until)
        val diff: Long = until - from
        if (diff > 0) {
            // For positive x, x and -x equals x only when a single bit is set. For example, 8 and
            // -8 is 8, but 12 and -12 is 4.
            if (diff and -diff == diff) {
                // The range size is a power of two, so the needed random bits are taken directly
                return from + when {
                    // A nonzero low word means diff is at most 2^31, so the offset fits in 32 bits
                    // and is masked to its unsigned value.
                    diff.toInt() != 0 -> {
                        val bitCount = diff.toInt().log2Of()
                        nextBits(bitCount).toLong() and 0x00000000FFFFFFFFL
                    }

                    // Here diff is at least 2^32. Above 2^32, nextBits supplies the high word and
                    // an unsigned nextInt supplies the low word.
                    diff ushr 32 != 1L -> {
                        val bitCount = (diff ushr 32).toInt().log2Of()
                        (nextBits(bitCount).toLong() shl 32) + (nextInt().toLong() and 0x00000000FFFFFFFFL)
                    }

                    else -> {
                        // diff is exactly 2^32, so one unsigned nextInt covers the range.
                        nextInt().toLong() and 0x00000000FFFFFFFFL
                    }
                }
            } else {
                // Rejection sampling: retry while the value falls into the biased tail
                while (true) {
                    // The shift drops the sign bit, so n is never negative. The sum below wraps
                    // negative only when n lies in the final partial block of diff values, and
                    // such draws are retried.
                    val n = nextLong() ushr 1
                    val v = n % diff
                    if (n - v + (diff - 1) >= 0) {
                        return from + v
                    }
                }
            }
        } else {
            // Here diff is zero or negative, as when until - from overflows Long. Whole 64-bit
            // values are drawn until one lies in from..<until.
            while (true) {
                val n = nextLong()
                if (n in from..<until) {
                    return n
                }
            }
        }
    }

    /**
     * Delegates every call to the platform random source.
     */
    public companion object RandomSourceDefault : RandomSource(), Serializable {

        private val defaultImpl: RandomSource = PlatformRandomSource.instance.create()

        override fun nextBits(bitCount: Int): Int {
            return defaultImpl.nextBits(bitCount)
        }

        override fun nextInt(): Int {
            return defaultImpl.nextInt()
        }

        override fun nextIntBelow(until: Int): Int {
            return defaultImpl.nextIntBelow(until)
        }

        override fun nextLong(): Long {
            return defaultImpl.nextLong()
        }

        override fun nextLongBetween(from: Long, until: Long): Long {
            return defaultImpl.nextLongBetween(from, until)
        }
    }
}
