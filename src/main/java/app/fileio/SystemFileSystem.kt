/*
 * Implements FileSystem on java.io.File with okio streams, turning false results from File's
 * delete and rename into IOException.
 */
package app.fileio

import okio.Okio
import okio.Sink
import okio.Source
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/** FileSystem on the device's own files, through okio. */
class SystemFileSystem : FileSystem {

    override fun source(file: File): Source = Okio.source(file)

    override fun appendingSink(file: File): Sink = sinkOf(file, append = true)

    override fun sink(file: File): Sink = sinkOf(file, append = false)

    override fun size(file: File): Long = file.length()

    override fun exists(file: File): Boolean = file.exists()

    override fun delete(file: File) {
        // A file that is already gone counts as deleted; only a failed delete of a file that still
        // exists throws.
        if (!file.delete() && file.exists()) throw IOException("failed to delete $file")
    }

    override fun deleteContents(dir: File) {
        val files = dir.listFiles() ?: throw IOException("not a readable directory: $dir")
        for (file in files) {
            // Subdirectories are emptied first, because File.delete fails on a directory that
            // still has contents.
            if (file.isDirectory) deleteContents(file)
            delete(file)
        }
    }

    override fun rename(from: File, to: File) {
        // Clears the target first; a missing target passes, as delete allows.
        delete(to)
        if (!from.renameTo(to)) throw IOException("failed to rename $from to $to")
    }

    private fun sinkOf(file: File, append: Boolean): Sink = try {
        Okio.sink(java.io.FileOutputStream(file, append))
    } catch (e: FileNotFoundException) {
        // Missing parent directories make FileOutputStream throw, so they are created and the open
        // is retried once, and a second failure propagates.
        file.parentFile?.mkdirs()
        Okio.sink(java.io.FileOutputStream(file, append))
    }
}
