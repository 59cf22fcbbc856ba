// Part of the plain stand-in for the tracker and support-chat SDK (not served by any registry
// here): the SDK's own chat screen, which it would open, is not part of it.
package app.model.theme

import android.content.Context
import timber.log.Timber

object ScreenNavigator {
    /** Asks the SDK to show its support chat; the stand-in only records the request. */
    fun openScreen(context: Context) {
        Timber.i("support chat requested from %s", context.javaClass.simpleName)
    }
}
