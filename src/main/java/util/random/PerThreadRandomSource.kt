/*
 * Supplies impl from PerThreadRandomStorage, fetched on every access rather than cached.
 */
package util.random

import java.util.Random

internal class PerThreadRandomSource : AbstractRandomSource() {
    private val implStorage = PerThreadRandomStorage()

    override val impl: Random
        get() = implStorage.get()
}
