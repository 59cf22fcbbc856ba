/*
 * Random source backed by the calling thread's ThreadLocalRandom; nextLongBetween includes from,
 * excludes until, and throws when from >= until.
 */
package rand

import util.random.AbstractRandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadRandomSource : AbstractRandomSource() {

    override val impl: Random
        get() = ThreadLocalRandom.current()

    override fun nextLongBetween(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }
}
