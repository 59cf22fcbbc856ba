package config

/** The file picker's settings: which files may be picked and how large they may be. */
object AppConfig {

    var config = Config()

    class Config(val settings: Settings = Settings())

    /**
     * With the filter on, only files whose extension is listed show in the list and may be
     * picked. Sizes are in bytes; zero or less means no limit for listed files.
     */
    class Settings(
        var isFilterEnabled: Boolean = false,
        var allowedExtensions: List<String> = listOf("jpg", "jpeg", "png", "pdf", "doc", "docx", "xls", "xlsx", "txt"),
        var maxFileSize: Long = 10L * 1024 * 1024
    ) {
        fun isPathAllowed(path: String): Boolean =
            !isFilterEnabled || allowedExtensions.any { path.endsWith(".$it", ignoreCase = true) }
    }
}
