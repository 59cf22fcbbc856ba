package platform

import rand.ThreadRandomSource
import util.random.RandomSource

/** Makes the random source this platform uses: the JDK's thread-local one. */
class PlatformRandomSource {

    fun create(): RandomSource = ThreadRandomSource()

    companion object {
        val instance = PlatformRandomSource()
    }
}
