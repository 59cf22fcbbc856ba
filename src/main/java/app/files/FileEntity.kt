/*
 * Describes one file-list entry: name, path, kind, size and last change time.
 */
package app.files

data class FileEntity(
        val name: String,
        val path: String,
        val type: FileType,
        val size: Long,
        val lastChangeDate: Long
                     )
