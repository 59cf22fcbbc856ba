/*
 * Implements RandomSource by delegating to the java.util.Random that impl returns, read afresh on
 * each call.
 */
package util.random

import java.util.Random

internal abstract class AbstractRandomSource : RandomSource() {
    abstract val impl: Random

    override fun nextBits(bitCount: Int): Int {
        return impl.nextInt().takeUpperBits(bitCount)
    }

    override fun nextInt(): Int {
        return impl.nextInt()
    }

    override fun nextIntBelow(until: Int): Int {
        // java.util.Random.nextInt(bound) throws IllegalArgumentException when until is not
        // positive.
        return impl.nextInt(until)
    }

    override fun nextLong(): Long {
        return impl.nextLong()
    }
}
