/*
 * Kinds of entry a file list can hold: FILE, DIRECTORY or BACK_DIRECTORY.
 */
package app.files

enum class FileType
{
    FILE,
    DIRECTORY,
    BACK_DIRECTORY
}
