// Stands for the chat SDK's client (the SDK is not served by any registry here): the calls the chat
// code makes to the chat server, grouped as the SDK groups them, and the stream of chat events.
// They go through the chat server's API that chat.api.AppContext was set up with.
package app.model.theme

import app.account.AccountHolder
import app.analytics.UserProperty
import app.di3.SdkComponent
import app.message.Message
import app.network.response.Response2
import chat.api.AppContext
import chat.api.ChatApi
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import message.MessageData
import model.ApiResponse
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class ApiClient {
    val messageApi = MessageApi()
    val appContext: AppContext get() = AppContext.getInstance()
    val service = ConversationService()
    val api = UserApi()
    private val eventClient = EventClient()

    fun getEventClient(): EventClient = eventClient

    /** Message calls: paging a conversation and writing a message's meta data. */
    class MessageApi {
        /** The page of a conversation's messages before the cursor. */
        fun loadConversation(conversationId: String, after: String): Observable<MessageData> =
            chatApi().getConversationParts(conversationId, after, false, "before")

        fun updateMessage(messageId: String, metaData: JsonObject): Observable<Response2> =
            chatApi().updateMetaData(messageId, metaData).map { it.toResponse2() }
    }

    /** Conversation calls: starting one with a text or a file, and marking one read. */
    class ConversationService {
        fun createConversationWithText(userId: String, text: String): Observable<AccountHolder> =
            chatApi().startConversation(userId, text)

        fun createConversationWithFile(userId: String, file: File): Observable<AccountHolder> =
            chatApi().startConversationWithFile(
                userId,
                RequestBody.create(MediaType.parse("text/plain"), "----" + System.currentTimeMillis()),
                RequestBody.create(MediaType.parse("text/plain"), file.name),
                MultipartBody.Part.createFormData(
                    "file", file.name, RequestBody.create(MediaType.parse("application/octet-stream"), file)
                )
            )

        fun markRead(conversationId: String): Observable<Response2> =
            chatApi().markConversationRead(conversationId).map { it.toResponse2() }
    }

    /** User calls: the user's properties and votes. */
    class UserApi {
        /** Creates the property or changes its value. */
        fun setUserProperty(userId: String, property: UserProperty): Observable<Response2> {
            val operation = JsonObject().apply {
                addProperty("op", "update_or_create")
                addProperty("key", property.key)
                addProperty("value", property.value)
            }
            return chatApi().updateProps(userId, JsonArray().apply { add(operation) }.toString())
                .map { it.toResponse2() }
        }

        fun sendVote(messageId: String, vote: JsonObject): Observable<Response2> =
            chatApi().updateMetaData(messageId, vote).map { it.toResponse2() }
    }

    /** The chat events that arrive by push: for now the operators' typing. */
    class EventClient {
        private val messages = PublishSubject.create<Message>()

        fun observeMessages(): Observable<Message> = messages

        fun publish(message: Message) = messages.onNext(message)
    }

    companion object {
        private var instance: ApiClient? = null
        private var sdkComponent: SdkComponent? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ApiClient {
            if (instance == null) {
                instance = ApiClient()
            }
            return instance!!
        }

        @JvmStatic
        fun getApi(): ApiClient = getInstance()

        /** The SDK's component; null until the SDK has built it. */
        @JvmStatic
        fun getSdkComponent(): SdkComponent? = sdkComponent

        @JvmStatic
        fun setSdkComponent(component: SdkComponent?) {
            sdkComponent = component
        }

        private fun chatApi(): ChatApi = AppContext.getInstance().api

        /** The server's status of the answer; an answer without meta counts as 200. */
        private fun ApiResponse.toResponse2() = Response2(meta?.status ?: 200)
    }
}
