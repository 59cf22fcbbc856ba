/*
 * Routes a Throwable to one of the three ErrorCallback methods. handleError picks the route by
 * type. HTTP errors first go through handleStatusError, which maps 500 and 401 to localized
 * messages; only other statuses reach parseServerError, which reads msg and msgCode from the
 * result object in the body. With a null callback, nothing is reported on any path, though the
 * body is still read.
 */
package app.error

import android.content.Context
import com.selfwork.android.R
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.net.UnknownHostException

/**
 * Обработчик ошибок приложения
 */
object ErrorHandler {

    /**
     * Обрабатывает общие ошибки
     */
    fun reportError(throwable: Throwable?, callback: ErrorCallback?) {
        callback?.onError(throwable)
    }

    /**
     * Обрабатывает ошибки HTTP
     */
    fun handleHttpError(context: Context, exception: HttpException?, callback: ErrorCallback?) {
        exception?.let {
            // The order matters: a 500 or 401 is reported from string resources and its body is
            // never parsed, so onApiError fires only once.
            val isInternalError = handleStatusError(context, it, callback)
            if (!isInternalError) {
                // The return value of parseServerError is not used here; the outcome reaches the
                // caller only through the callback.
                parseServerError(it, callback)
            }
        }
    }

    /**
     * Единый метод для обработки всех типов ошибок
     */
    fun handleError(context: Context, throwable: Throwable?, callback: ErrorCallback?) {
        // A null throwable matches neither type check and falls to reportError, so onError
        // receives null.
        when (throwable) {
            is HttpException -> handleHttpError(context, throwable, callback)
            is UnknownHostException -> reportNoConnection(throwable, callback)
            else -> reportError(throwable, callback)
        }
    }

    /**
     * Обрабатывает ошибку отсутствия сетевого соединения
     */
    fun reportNoConnection(exception: UnknownHostException, callback: ErrorCallback?) {
        callback?.onNoConnection()
    }

    /**
     * Парсит ошибку сервера и возвращает информацию об ошибке
     */
    fun parseServerError(exception: HttpException, callback: ErrorCallback?): ErrorInfo? {
        try {
            val responseBody = exception.response()?.errorBody()?.string()
            // From here, an HTTP 400 body {"result":{"msg":"Bad","msgCode":"E1"}} becomes
            // ErrorInfo("400", "Bad", "E1"); a missing msg or msgCode falls back to "Unknown
            // error".
            val jsonObject = JSONObject(responseBody)

            // A body without a result object reaches no callback method, and the method returns
            // null.
            if (jsonObject.has("result")) {
                val result = jsonObject.getJSONObject("result")
                val msg = if (result.has("msg")) {
                    result.getString("msg")
                } else {
                    "Unknown error"
                }
                val msgCode = if (result.has("msgCode")) {
                    result.getString("msgCode")
                } else {
                    "Unknown error"
                }
                    val errorInfo = ErrorInfo(
                        code = exception.response()?.code().toString(),
                        message = msg,
                        msgCode = msgCode
                    )
                    callback?.onApiError(errorInfo)
                    return errorInfo
                }
        } catch (jsonException: JSONException) {
            jsonException.printStackTrace()
            // Malformed JSON is reported through onError rather than onApiError.
            callback?.onError(jsonException)
        }
        return null
    }

    /**
     * Обрабатывает ошибки по коду статуса HTTP
     * @return true если ошибка была обработана, false в противном случае
     */
    fun handleStatusError(
        context: Context,
        exception: HttpException?,
        callback: ErrorCallback?
    ): Boolean {
        // Обработка общих ошибок сервера
        if (exception?.code() == 500) {
            callback?.onApiError(
                ErrorInfo(
                    code = "500",
                    message = context.getString(R.string.network_error_server)
                )
            )
            return true
        }
        // Обработка ошибки неавторизованного доступа
        else if (exception?.code() == 401) {
            callback?.onApiError(
                ErrorInfo(
                    code = "401",
                    message = context.getString(R.string.network_error_unauthorized)
                )
            )
            return true
        }
        // Any other status, or a null exception, returns false so that the caller goes on to parse
        // the body.
        return false
    }
}
