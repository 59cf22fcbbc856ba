/*
 * Passes only info and error messages on to logcat, writing all of them at info priority.
 */
package app.logging

import android.util.Log
import timber.log.Timber

class ReleaseTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {

        when (priority) {
            // Error messages are logged at info priority, not error priority.
            Log.ERROR -> {
                // Errors that carry a throwable are not written to logcat.
                if (t == null) {
                    Log.i(tag, message)
                }
            }
            Log.INFO -> Log.i(tag, message)

            else -> {
                Log.i(tag, message)
            }
        }
    }

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        // Only these two priorities pass; all other priorities are dropped here.
        return priority == Log.INFO || priority == Log.ERROR
    }

}
