package app.error

/**
 * Модель информации об ошибке
 */
class ErrorInfo(
    val code: String = "",
    val message: String = "",
    val msgCode: String = ""
)
