package app.error

/**
 * Интерфейс для обратного вызова ошибок
 */
interface ErrorCallback {

    /**
     * Вызывается при возникновении общей ошибки
     */
    fun onError(throwable: Throwable?)

    /**
     * Вызывается при ошибке API с информацией об ошибке
     */
    fun onApiError(error: ErrorInfo)

    /**
     * Вызывается при отсутствии сетевого соединения
     */
    fun onNoConnection()
}
