/*
 * Forwards each call to Timber: d, debug and log(message) write at debug level, info and warn at
 * their own levels, and e, error and logError write a throwable. getInstance hands Java callers
 * the same object.
 */
package app.logging

import timber.log.Timber

/**
 * The app's log: every call goes to Timber, which App plants a tree in.
 */
object Logger {

    @JvmStatic
    fun getInstance(): Logger = this

    fun log(message: String) = Timber.d(message)

    fun log(priority: Int, message: String) = Timber.log(priority, message)

    /**
     * Timber keeps this tag only for the next log call made on the same thread.
     */
    fun withTag(tag: String): Logger {
        Timber.tag(tag)
        return this
    }

    fun d(message: String) = Timber.d(message)

    fun d(tag: String, message: String) = Timber.tag(tag).d(message)

    fun debug(message: String) = d(message)

    fun debug(tag: String, message: String) = d(tag, message)

    fun info(message: String) = Timber.i(message)

    fun info(tag: String, message: String) = Timber.tag(tag).i(message)

    fun warn(tag: String, message: String) = Timber.tag(tag).w(message)

    fun e(tag: String, t: Throwable) = Timber.tag(tag).e(t)

    fun error(tag: String, t: Throwable) = e(tag, t)

    fun logError(t: Throwable) = Timber.e(t)
}
