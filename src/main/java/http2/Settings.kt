/*
 * Stores up to ten integer settings indexed by id, with a bit mask recording which ids hold a
 * value. The getters return a default for unset ids, and merge copies only the entries set in the
 * other instance.
 */
package http2

class Settings {
  /** Bit set of the settings that hold a value. */
  private var flags: Int = 0
  private val values = IntArray(10)

  fun clear() {
    flags = 0
    values.fill(0)
  }

  fun getValue(id: Int): Int {
    // This does no range check: an unset id in 0..9 reads 0, and any other id throws.
    return values[id]
  }

  fun getHeaderTableSize(): Int {
    // 0x2 is 1 shl 1, so this tests whether index 1 was set and returns -1 otherwise. The other
    // getters follow the same pattern with masks 0x80, 0x10 and 0x20.
    return if (flags and 0x2 != 0) values[1] else -1
  }

  fun getInitialWindowSize(): Int {
    return if (flags and 0x80 != 0) values[7] else 65535
  }

  fun getMaxConcurrentStreams(defaultValue: Int): Int {
    return if (flags and 0x10 != 0) values[4] else defaultValue
  }

  fun getMaxFrameSize(defaultValue: Int): Int {
    return if (flags and 0x20 != 0) values[5] else defaultValue
  }

  fun isSet(id: Int): Boolean {
    val bit = 1 shl id
    return flags and bit != 0
  }

  fun merge(other: Settings) {
    for (i in 0..9) {
      // Entries unset in other leave this instance's values untouched.
      if (other.isSet(i)) set(i, other.getValue(i))
    }
  }

  operator fun set(id: Int, value: Int): Settings {
    // Discard unknown settings.
    if (id < 0 || id >= values.size) return this

    // Setting the same id twice keeps one bit and overwrites the value.
    flags = flags or (1 shl id)
    values[id] = value
    return this
  }

  fun size(): Int {
    // Counts the ids that hold a value, at most 10, because set ignores ids outside 0..9.
    return Integer.bitCount(flags)
  }

  companion object
}
