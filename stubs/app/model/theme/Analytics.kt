// Plain stand-in for the analytics and support-chat tracker SDK that App sets up (not served by any
// registry here): it keeps what the app tells it in memory and sends no analytics. Its support chat
// works: setup builds the chat SDK's component on the chat server's API, the chat's session user is
// connected on first use and told the app user's properties, and the chat's pushes go to the SDK's
// ChatManager.
package app.model.theme

import android.app.Application
import android.content.Context
import android.os.Build
import app.analytics.UserProperty
import app.di.AppContextModule
import app.di.DaggerAppComponent
import app.di.GsonModule
import app.di.NetworkModule
import app.di.StorageModule
import app.store.ConversationCache
import app.store.MessageCache
import app.store.UserCache
import chat.ChatManager
import chat.api.AppContext
import com.google.firebase.messaging.RemoteMessage
import di.ComponentProvider
import entities.User
import io.reactivex.Observable
import message.MessageData
import java.util.UUID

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

    /** The chat server's user of this session; null until the chat has connected. */
    @Volatile
    private var chatUser: User? = null
    private var session: Observable<User>? = null

    fun setup(context: Context, apiKey: String, appId: String) {
        this.apiKey = apiKey
        endChatSession()
        val storage = ComponentProvider { chatUser }
        AppContext.setup(context, DaggerAppComponent.builder()
            .setContextModule(AppContextModule(context))
            .setGsonModule(GsonModule(context))
            .setStorageModule(StorageModule(storage))
            .setNetworkModule(NetworkModule(context, storage))
            .build().api)
    }

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    fun initialize(userId: String, userAuthKey: String) {
        // Another user gets a chat session of their own.
        if (userId != this.userId) endChatSession()
        this.userId = userId
    }

    fun setUserProperties(properties: List<UserProperty>) {
        userProperties.clear()
        userProperties.addAll(properties)
    }

    /**
     * The chat's session user: connected once, with a fresh conversation and message cache, and
     * told the app user's properties. A failed connect is tried again on the next call.
     */
    @Synchronized
    fun chatSession(): Observable<User> = session ?: AppContext.getInstance().api
        .connect(UUID.randomUUID().toString(), apiKey, true, false, false, true, "", "android", Build.MODEL, "mobile", "fcm")
        .map { it.response.user }
        .doOnNext { user ->
            chatUser = user
            AppContext.getInstance().userId = user.id
            ConversationCache.getInstance().clear()
            MessageCache.getInstance().setData(MessageData())
            UserCache.getInstance().setUser(user)
        }
        .flatMap { user ->
            Observable.fromIterable(userProperties.toList())
                .concatMap { ApiClient.getInstance().api.setUserProperty(user.id, it) }
                .toList().toObservable().map { user }
        }
        .doOnError { endChatSession() }
        .cache().also { session = it }

    @Synchronized
    private fun endChatSession() {
        session = null
        chatUser = null
    }

    fun isAnalyticsPush(message: RemoteMessage): Boolean =
        message.data.containsKey(PUSH_MARKER) || message.data.containsKey(ChatManager.PUSH_PART_KEY)

    fun handlePush(message: RemoteMessage, application: Application) {
        ChatManager.getInstance().handleRemoteMessage(message)
    }

    fun sendPushToken(token: String) {
        pushToken = token
    }
}
