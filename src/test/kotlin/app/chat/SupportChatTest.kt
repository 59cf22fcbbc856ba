/*
 * Runs the support chat's data layer under Robolectric against a local chat server. Each test
 * connects a user through the Dagger-built API, starts a conversation and checks what reached the
 * server and what landed in ConversationCache and MessageCache. The caches and AppContext are
 * process-wide singletons, so connect() resets the server and the caches before every test. The
 * last test only checks how Gson reads an empty pagination cursor.
 */
package app.chat

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import app.conversation.ConversationPart
import app.conversation2.createConversation
import app.conversation2.markConversationAsReadById
import app.data.rx.sendVote
import app.di.AppContextModule
import app.di.DaggerAppComponent
import app.di.GsonModule
import app.di.NetworkModule
import app.di.StorageModule
import app.di4.ApiHosts
import app.store.ConversationCache
import app.store.MessageCache
import app.store.UserCache
import chat.ChatManager
import chat.api.AppContext
import chatserver.ChatServer
import di.ComponentProvider
import entities.ConversationsResponse
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.Observable
import message.MessageData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The support chat's data layer against the chat server stand-in, as a connected user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SupportChatTest {

    private lateinit var context: Context

    @Before
    fun connect() {
        context = RuntimeEnvironment.getApplication()
        // The reset keeps conversations from earlier tests out of texts() and lookups. The address
        // that start returns becomes the chat host the API calls.
        ChatServer.reset()
        ApiHosts.chat = ChatServer.start()
        // The component is built with a provider that yields no user; the user comes from the
        // connect call below.
        val noUser = ComponentProvider { null }
        val api = DaggerAppComponent.builder()
            .setContextModule(AppContextModule(context))
            .setGsonModule(GsonModule(context))
            .setStorageModule(StorageModule(noUser))
            .setNetworkModule(NetworkModule(context, noUser))
            .build().api
        AppContext.setup(context, api)
        // Connects with fixed session values and takes the user the server returns. Its id goes
        // into AppContext and the user into UserCache, the state the chat calls below run with.
        val user = api.connect("session", "key", true, false, false, true, "", "android", "", "mobile", "fcm")
            .blockingFirst().response.user
        AppContext.getInstance().userId = user.id
        UserCache.getInstance().setUser(user)
        // Both caches outlive a single test, so the conversation cache is emptied and the message
        // cache gets fresh empty data.
        ConversationCache.getInstance().clear()
        MessageCache.getInstance().setData(MessageData())
    }

    /**
     * Creates a conversation with the text as its first message and blocks until the server's
     * conversation id comes back.
     */
    private fun startConversation(text: String): String =
        Observable.just(true).createConversation(text).blockingFirst()

    @Test
    fun startingAConversationSendsTheTextAndCachesTheConversation() {
        val id = startConversation("Не приходит чек")

        assertEquals(listOf("Не приходит чек"), ChatServer.texts(id))
        assertEquals(id, ConversationCache.getInstance().findConversation(id)?.id)
    }

    @Test
    fun theConversationsMessagesLoadIntoTheCacheOldestFirst() {
        val id = startConversation("Здравствуйте")
        ChatServer.operatorReply(id, "Добрый день, чем помочь?")
        val conversation = ConversationPart().apply { setId(id) }

        // A ConversationPart carrying only the id is enough to load its messages into
        // MessageCache, oldest first, so the operator's reply comes second.
        Observable.just(conversation).getMessages().blockingFirst()

        val messages = MessageCache.getInstance().getDataObservable().blockingFirst().data!!
        assertEquals(listOf("Здравствуйте", "Добрый день, чем помочь?"), messages.map { it.body })
        assertEquals("Оператор", messages[1].admin?.name)
    }

    @Test
    fun anOperatorsPushIsNotifiedAndUnreadUntilTheConversationIsRead() {
        val id = startConversation("Здравствуйте")
        val reply = ChatServer.operatorReply(id, "Ваш чек отправлен")

        // Hands the push payload for the reply to ChatManager as a Firebase RemoteMessage. This
        // must post exactly one notification, leave the conversation with unread parts and cache
        // the reply by its id.
        ChatManager.getInstance().handleRemoteMessage(RemoteMessage(ChatServer.pushFor(reply)))

        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, notifications.size)
        assertTrue(ConversationCache.getInstance().findConversation(id)!!.unreadPartsCount > 0)
        assertEquals(reply, MessageCache.getInstance().getMessage(reply)?.id)

        Observable.just(id).markConversationAsReadById().blockingFirst()

        assertEquals(0, ConversationCache.getInstance().findConversation(id)!!.unreadPartsCount)
    }

    @Test
    fun aVoteIsWrittenOnTheOperatorsMessage() {
        val id = startConversation("Спасибо")
        val reply = ChatServer.operatorReply(id, "Оцените ответ")

        assertTrue(Observable.just(true).sendVote(reply, 5).blockingFirst())
        // The vote is stored on the server in the reply's metadata under the key vote.
        assertEquals(5, ChatServer.metaData(reply)["vote"].asInt)
    }

    @Test
    fun aLastPageWithAnEmptyCursorParses() {
        // An empty JSON array for next_after must read as a null cursor, with the status 200 kept.
        val json = """{"meta":{"status":200,"next_after":[]},"data":[]}"""
        val response = GsonModule(context).gson.fromJson(json, ConversationsResponse::class.java)
        assertEquals(200 to null, response.pagination.status to response.pagination.nextAfter)
    }
}
