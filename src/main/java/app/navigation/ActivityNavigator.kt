package app.navigation

import android.app.Activity
import android.content.Intent

/**
 * Starts screens by their activity class.
 */
object ActivityNavigator {

    fun start(activity: Activity, screen: Class<out Activity>) {
        activity.startActivity(Intent(activity, screen))
    }
}
