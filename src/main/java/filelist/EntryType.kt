/*
 * Lists the three kinds of entry the file list can hold.
 */
package filelist

enum class EntryType {

    FILE, DIRECTORY, BACK_DIRECTORY
}
