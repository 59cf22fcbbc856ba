/*
 * Static wrappers over Android Log at error, debug and info levels; debug output is written only
 * when AppContext.isDebug() holds, and null messages become empty strings.
 */
package app.logging2

import android.util.Log
import chat.api.AppContext

class AppLog {

    companion object {

        fun logThrowable(
            tag: String?,
            t: Throwable,
        ) {
            // Logs only toString, the class name and message, not the stack trace.
            Log.e(tag, t.toString())
        }

        fun logDebug(
            tag: String?,
            msg: String?,
        ) {
            if (AppContext.isDebug()) {
                Log.d(tag, msg.orEmpty())
            }
        }

        fun logError(
            tag: String?,
            msg: String?,
        ) {
            Log.e(tag, msg.orEmpty())
        }

        fun logException(
            tag: String?,
            e: Exception,
        ) {
            Log.e(tag, e.toString())
        }

        fun logInfo(
            tag: String?,
            msg: String?,
        ) {
            Log.i(tag, msg.orEmpty())
        }
    }
}
