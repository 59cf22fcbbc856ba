/*
 * Routes file access through one interface: callers open okio sources and sinks, check size and
 * existence, delete, clear and rename files through it. The companion holds a shared default
 * implementation that callers can use without building their own.
 */
package app.fileio

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okio.Source as x_2
import okio.Sink as z_2

interface FileSystem {
    companion object {
        @JvmField
        val instance: FileSystem = SystemFileSystem()
    }

    @Throws(FileNotFoundException::class)
    fun source(file: File): x_2

    @Throws(FileNotFoundException::class)
    fun appendingSink(file: File): z_2

    fun sink(file: File): z_2

    fun size(file: File): Long

    fun exists(file: File): Boolean

    @Throws(IOException::class)
    fun delete(file: File)

    fun deleteContents(dir: File)

    fun rename(from: File, to: File)
}
