// Plain stand-in for the analytics and support-chat tracker SDK that App sets up (not served by any
// registry here): it keeps what the app tells it in memory and sends nothing anywhere.
package app.model.theme

import android.app.Application
import android.content.Context
import app.analytics.UserProperty
import com.google.firebase.messaging.RemoteMessage

object Analytics {
    /** The data key that marks a push as the tracker's own. */
    private const val PUSH_MARKER = "analytics_push"

    var apiKey: String? = null
        private set
    var userId: String? = null
        private set
    var pushToken: String? = null
        private set
    var debug = false
        private set
    val userProperties = mutableListOf<UserProperty>()

    fun setup(context: Context, apiKey: String, appId: String) {
        this.apiKey = apiKey
    }

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    fun initialize(userId: String, userAuthKey: String) {
        this.userId = userId
    }

    fun setUserProperties(properties: List<UserProperty>) {
        userProperties.clear()
        userProperties.addAll(properties)
    }

    fun isAnalyticsPush(message: RemoteMessage): Boolean = message.data.containsKey(PUSH_MARKER)

    fun handlePush(message: RemoteMessage, application: Application) {
    }

    fun sendPushToken(token: String) {
        pushToken = token
    }
}
