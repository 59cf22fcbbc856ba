package storage

/**
 * Dots in the package name become underscores, so the file is com_selfwork_android.txt.
 */
object StoragePaths {

    /** Text file in the sdcard root, named after the app package. */
    val filePath: String = "sdcard/${"com.selfwork.android".replace(".", "_", false)}.txt"
}
