/*
 * Writes straight to android.util.Log under the caller's tag. debug and log are other names for d,
 * and error is another name for e. For errors, the message is the throwable's toString and the
 * stack trace is logged with it.
 */
package app.network.useragent

import android.util.Log

/**
 * The chat code's log: debug lines, notes, warnings and errors under a tag.
 */
object Logger {

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun debug(tag: String, message: String) = d(tag, message)

    @JvmStatic
    fun log(tag: String, message: String) = d(tag, message)

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun e(tag: String, error: Throwable) {
        Log.e(tag, error.toString(), error)
    }

    @JvmStatic
    fun error(tag: String, error: Throwable) = e(tag, error)
}
