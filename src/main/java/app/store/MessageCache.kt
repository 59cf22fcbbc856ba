package app.store

import app.chat.MessageAdder
import app.chat.MessageExpiry
import app.message.Message
import app.message.MessageData
import app.sdk.SdkHolder
import app.notifications.ChatManager
import app.db.MessageRecord
import messaging.meta.Optional
import app.res.R
import chat.api.AppContext
import java.util.ArrayList

/**
 * Singleton for the messages of the loaded conversation. data.data may be null, so several methods
 * create it first, while the ones using !! throw when it is still null.
 */
class MessageCache private constructor() {

    private var data: MessageData = MessageData()
    private val dataSubject = xj.a_2.m0<MessageData>()
    private val addedSubject = xj.b_2.m0<ArrayList<Message>>()
    private val updatedSubject = xj.b_2.m0<Optional<Message>>()
    private val removedSubject = xj.b_2.m0<Optional<Message>>()
    private var pendingMessage: Message? = null
    private var currentMessage: Message? = null
    private var afterCursor = ""

    /**
     * Inserts a record for the id; removeStoredMessage deletes it again, and getUnreadIds lists
     * these stored ids.
     */
    fun deleteStoredMessage(messageId: String){
        val db = SdkHolder.getInstance().database
        db.expirationMessageDao().insert(MessageRecord(messageId))
    }

    /**
     * Ignores a message whose id is already in the list.
     */
    fun addMessage(message: Message) {
        if (data.data == null) {
            data.data = ArrayList()
        }

        // ищем сообщение в списке
        val existingMessage = data!!.data!!.firstOrNull { it.id == message.id }
        if (existingMessage == null) {
            // нет - добавляем новое
            data!!.data!!.add(message)
            addedSubject.e(ArrayList<Message>().apply { add(message) })
            dataSubject.e(data)
        }

    }

    /**
     * Only one pending message at a time, and only one with an author. It goes to addedSubject but
     * is not put into data.data.
     */
    fun setPendingMessage(message: Message) {
        if (pendingMessage == null && message.author != null) {
            pendingMessage = message
            addedSubject.e(ArrayList<Message>().apply { add(pendingMessage!!) })
        }
    }

    /**
     * Adds without checking for duplicate ids, and requires data.data to be non-null.
     */
    fun addMessages(messages: ArrayList<Message>) {
        data!!.data!!.addAll(messages)
        addedSubject.e(messages)
        dataSubject.e(data)
    }

    fun notifyNewMessage(message: Message) {
        MessageAdder.addNewMessage(ki.o_2.N(true), message)
            .g0(1L).Y()

        val conversationCache = ConversationCache.getInstance()
        val conversationID = message.conversation
        val conversation = conversationCache.findConversation(conversationID)
        // Conversations not in ConversationCache skip the counter, extras and reordering, but
        // still get a notification and the message is still added.
        if (conversation != null) {
            if (conversation.id != ConversationCache.getInstance().getLastId()) {
                // не увеличиваем счетчик для диалога с последним выбранным id
                conversation.unreadPartsCount++
            }

            // обновляем параметры диалога и переносим его в начало списка
            val extras = conversation.extras
            // The counters are mirrored into extras as strings. partsCount is written as it stands
            // and is not incremented here.
            if (extras != null) {
                extras.remove("parts_count")
                extras.addProperty("parts_count", conversation.partsCount.toString())
                extras.remove("unread_parts_count")
                extras.addProperty("unread_parts_count", conversation.unreadPartsCount.toString())
                extras.remove("last_update")
                extras.addProperty("last_update", conversation.lastUpdate)
                conversation.extras = extras
            }

            // Same object passed as old and new, so the admin-name check never differs and only
            // the list copy is sent. The conversation moves to the front.
            ConversationCache.getInstance().replaceConversation(conversation.id, conversation)
        }

        // Notification title: the article's "name" if present, a fixed string for votes, otherwise
        // the message text.
        var userTitle = message.text
        if (message.type == "article") {
            val messageData = message.data
            if (messageData != null && messageData.isJsonObject) {
                val jsonData = messageData.asJsonObject
                if(jsonData.has("name")){
                    userTitle = jsonData.get("name").asString
                }
            }
        } else if (message.type == "vote") {
            userTitle = AppContext.getInstance().context.getString(R.string.vote)
        }

        // не показываем уведомление для сообщений chat_bot_user с непустыми тегами
        val isVoteChatBotSystemMessage = message.type == "chat_bot_user" && message.tags?.isNotEmpty() == true
        if (!isVoteChatBotSystemMessage) {
            ChatManager.getInstance().showNotification(
                    message.id.toString(),
                    if (message.author == null) "" else message.author!!.name,
                    userTitle,
                    message.conversation.toString(),
                    message.createdAt,
                    null, null
            )
        }

        addMessageAndClearPending(message)
    }

    fun getMessage(messageId: String): Message? {
        return data.data!!.firstOrNull { it.id == messageId }
    }

    fun getMessagesObservable(): ki.o_2<ArrayList<Message>> {
        return addedSubject
    }

    fun getAfterCursor(): String {
        return afterCursor
    }

    fun getDataObservable(): ki.o_2<MessageData> {
        return dataSubject
    }

    /**
     * Reads the database on each call and returns a one-time snapshot of the stored ids.
     */
    fun getUnreadIds(): ki.o_2<ArrayList<String>> {
        val db = SdkHolder.getInstance().database
        val ids = ArrayList<String>()
        for (record in db.expirationMessageDao().getAll()) {
            ids.add(record.id)
        }
        return ki.o_2.N(ids)
    }

    fun getRemovedObservable(): ki.o_2<Optional<Message>> {
        return removedSubject
    }

    fun getUpdatedObservable(): ki.o_2<Optional<Message>> {
        return updatedSubject
    }

    fun getCurrentMessage(): Message? {
        return currentMessage
    }

    fun removeStoredMessage(messageId: String) {
        val db = SdkHolder.getInstance().database
        db.expirationMessageDao().deleteById(messageId)
    }

    /**
     * removedSubject fires before the removal. dataSubject fires even when the id is not found.
     */
    fun removeMessage(messageId: String) {
        val message = data.data!!.firstOrNull { it.id == messageId }
        if(message != null){
            removedSubject.e(Optional(message))
            data.data!!.remove(message)
        }
        dataSubject.e(data)
    }

    /**
     * removedSubject fires even if the message was not in the list.
     */
    fun removeMessageObject(message: Message) {
        if (data.data != null) {
            data.data!!.remove(message)
        } else {
            data.data = ArrayList()
        }
        dataSubject.e(data)

        removedSubject.e(Optional(message))
    }

    /**
     * Does nothing when data.data is null, including leaving pendingMessage set.
     */
    fun removePendingMessage() {
        if (data.data != null) {
            data.data!!.remove(pendingMessage)

            if(pendingMessage != null) {
                removedSubject.e(Optional(pendingMessage))
                pendingMessage = null
            }
            dataSubject.e(data)
        }
    }

    fun addMessageAndClearPending(message: Message) {
        if (data.data != null && pendingMessage != null) {
            removePendingMessage()
        }
        addMessage(message)
    }

    fun setCurrentMessage(currentMessage: Message?) {
        this.currentMessage = currentMessage
    }

    fun setAfterCursor(after: String) {
        this.afterCursor = after
    }

    /**
     * Replacing the data drops currentMessage, which referred to the old list.
     */
    fun setData(messages: MessageData) {
        this.data = messages
        this.currentMessage = null
        dataSubject.e(messages)
    }

    fun replaceMessage(message: Message) {
        val messages = data.data
        if (messages != null) {
            // Any cross-match of id and alternativeId counts; equal alternativeIds match whatever
            // their value. Only the first match is replaced.
            val elementIndex = messages.indexOfFirst {
                it.id == message.id
                || it.alternativeId == message.alternativeId
                || it.id == message.alternativeId
                || it.alternativeId == message.id
            }
            if (elementIndex >= 0) {
                data.data!![elementIndex] = message
                dataSubject.e(data)
                updatedSubject.e(Optional(message))
            }
        }
    }

    companion object {
        private var instance: MessageCache? = null

        /**
         * The two MessageExpiry calls run only when the instance is first created.
         */
        fun getInstance(): MessageCache {
            if (instance == null) {
                instance = MessageCache()
                MessageExpiry.onAddExpirationMessages(ki.o_2.N(true)).T { ArrayList<MessageData>() }.Y()
                MessageExpiry.onAddConversation(ki.o_2.N(true)).T { ArrayList<MessageData>() }.Y()
            }
            return instance!!
        }
    }


}
