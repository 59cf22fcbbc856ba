// Part of the plain stand-in for the tracker and support-chat SDK (not served by any registry
// here): reporting a mistake in the user's data goes to the SDK's support chat.
package app.model.theme

import android.app.Activity

object ThemeUtils {
    /** Asks support to look at a mistake the user found; the stand-in opens its chat request. */
    fun reportMistake(activity: Activity) = ScreenNavigator.openScreen(activity)
}
