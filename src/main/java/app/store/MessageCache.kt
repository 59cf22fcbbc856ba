/*
 * Holds the message list of the current chat and broadcasts each change. dataSubject receives the
 * whole MessageData, addedSubject receives batches of new messages, and updatedSubject and
 * removedSubject receive single messages wrapped in Optional. A single pending message can be
 * announced as added without being stored in the list; addMessageAndClearPending announces its
 * removal when the next message arrives. notifyNewMessage also updates the conversation's counters
 * in ConversationCache and raises a notification. Message ids handed to deleteStoredMessage are
 * kept in the database's expirationMessageDao table.
 */
package app.store

import app.chat.addNewMessage
import app.chat.onAddConversation
import app.message.Message
import app.message.MessageData
import app.sdk.SdkHolder
import app.notifications.ChatManager
import app.db.MessageRecord
import messaging.meta.Optional
import com.selfwork.android.R
import chat.api.AppContext
import java.util.ArrayList
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.chat.onAddExpirationMessages

class MessageCache private constructor() {

    /**
     * data.data stays null until setData or addMessage provides a list. getMessage, removeMessage
     * and addMessages dereference it with !! and need it to be set.
     */
    private var data: MessageData = MessageData()
    /**
     * Has no initial value, so subscribers get nothing until the first emission and then the
     * latest MessageData.
     */
    private val dataSubject = BehaviorSubject.create<MessageData>()
    private val addedSubject = PublishSubject.create<ArrayList<Message>>()
    private val updatedSubject = PublishSubject.create<Optional<Message>>()
    private val removedSubject = PublishSubject.create<Optional<Message>>()
    private var pendingMessage: Message? = null
    private var currentMessage: Message? = null
    private var afterCursor = ""

    /**
     * Inserts a MessageRecord for the id. unreadIds reads these records back, and
     * removeStoredMessage deletes them by id.
     */
    fun deleteStoredMessage(messageId: String){
        val db = SdkHolder.getInstance().database
        db.expirationMessageDao().insert(MessageRecord(messageId))
    }

    /**
     * Creates the list on first use. An id that is already present is ignored with no emission;
     * otherwise the message is emitted as a one-element batch, then the whole data.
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
            addedSubject.onNext(ArrayList<Message>().apply { add(message) })
            dataSubject.onNext(data)
        }

    }

    /**
     * Accepted only when no pending message is set and this one has an author; later calls are
     * ignored until removePendingMessage clears it. The message is announced as added but is not
     * put into data.data.
     */
    fun setPendingMessage(message: Message) {
        if (pendingMessage == null && message.author != null) {
            pendingMessage = message
            addedSubject.onNext(ArrayList<Message>().apply { add(pendingMessage!!) })
        }
    }

    /**
     * Has no duplicate check, and data.data must already exist. The batch is emitted exactly as
     * given.
     */
    fun addMessages(messages: ArrayList<Message>) {
        data!!.data!!.addAll(messages)
        addedSubject.onNext(messages)
        dataSubject.onNext(data)
    }

    fun notifyNewMessage(message: Message) {
        // take(1) ends the chain after its first item; the result is not used.
        Observable.just(true).addNewMessage(message)
            .take(1L).subscribe()

        val conversationCache = ConversationCache.getInstance()
        val conversationID = message.conversation
        val conversation = conversationCache.findConversation(conversationID)
        if (conversation != null) {
            // The counter is not raised for the conversation that was selected last.
            if (conversation.id != ConversationCache.getInstance().getLastId()) {
                // не увеличиваем счетчик для диалога с последним выбранным id
                conversation.unreadPartsCount++
            }

            // обновляем параметры диалога и переносим его в начало списка
            val extras = conversation.extras
            // Each key is removed and re-added with the current value as a string. partsCount
            // itself is not changed here.
            if (extras != null) {
                extras.remove("parts_count")
                extras.addProperty("parts_count", conversation.partsCount.toString())
                extras.remove("unread_parts_count")
                extras.addProperty("unread_parts_count", conversation.unreadPartsCount.toString())
                extras.remove("last_update")
                extras.addProperty("last_update", conversation.lastUpdate)
                conversation.extras = extras
            }

            // Moves the conversation to the top of ConversationCache and emits a new list
            // snapshot.
            ConversationCache.getInstance().replaceConversation(conversation.id, conversation)
        }

        // The notification text defaults to the message text. Article messages use the "name"
        // field of their JSON data when it is present, and vote messages use the localized vote
        // string.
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

        // Runs after the notification is shown, so any pending message is dropped before the real
        // one is added.
        addMessageAndClearPending(message)
    }

    fun getMessage(messageId: String): Message? {
        return data.data!!.firstOrNull { it.id == messageId }
    }

    val messagesObservable: Observable<ArrayList<Message>> get() {
        return addedSubject
    }

    fun getAfterCursor(): String {
        return afterCursor
    }

    fun getDataObservable(): Observable<MessageData> {
        return dataSubject
    }

    /**
     * Queries the database on the calling thread each time the property is read. The result is a
     * one-shot snapshot, not a live stream.
     */
    val unreadIds: Observable<ArrayList<String>> get() {
        val db = SdkHolder.getInstance().database
        val ids = ArrayList<String>()
        for (record in db.expirationMessageDao().getAll()) {
            ids.add(record.id)
        }
        return Observable.just(ids)
    }

    val removedObservable: Observable<Optional<Message>> get() {
        return removedSubject
    }

    val updatedObservable: Observable<Optional<Message>> get() {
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
     * The removal is emitted before the list is changed. The whole data is emitted even when the
     * id was not found.
     */
    fun removeMessage(messageId: String) {
        val message = data.data!!.firstOrNull { it.id == messageId }
        if(message != null){
            removedSubject.onNext(Optional(message))
            data.data!!.remove(message)
        }
        dataSubject.onNext(data)
    }

    /**
     * Removes by equality. When the list is null, an empty one is created instead. Both emissions
     * happen even if the message was not in the list.
     */
    fun removeMessageObject(message: Message) {
        if (data.data != null) {
            data.data!!.remove(message)
        } else {
            data.data = ArrayList()
        }
        dataSubject.onNext(data)

        removedSubject.onNext(Optional(message))
    }

    /**
     * When data.data is null, nothing happens and pendingMessage stays set.
     */
    fun removePendingMessage() {
        if (data.data != null) {
            data.data!!.remove(pendingMessage)

            if(pendingMessage != null) {
                removedSubject.onNext(Optional(pendingMessage))
                pendingMessage = null
            }
            dataSubject.onNext(data)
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
     * Swaps the whole MessageData and clears currentMessage. pendingMessage is not cleared.
     */
    fun setData(messages: MessageData) {
        this.data = messages
        this.currentMessage = null
        dataSubject.onNext(messages)
    }

    fun replaceMessage(message: Message) {
        val messages = data.data
        if (messages != null) {
            // Any cross-match of id and alternativeId counts; equal alternativeIds match only when
            // present. Only the first match is replaced.
            val elementIndex = messages.indexOfFirst {
                it.id == message.id
                || (message.alternativeId != null && it.alternativeId == message.alternativeId)
                || it.id == message.alternativeId
                || it.alternativeId == message.id
            }
            // For example, a stored message {id "tmp1"} matched by an incoming {id "42",
            // alternativeId "tmp1"} is overwritten at the same position. With no match, the
            // message is not added and nothing is emitted.
            if (elementIndex >= 0) {
                data.data!![elementIndex] = message
                dataSubject.onNext(data)
                updatedSubject.onNext(Optional(message))
            }
        }
    }

    companion object {
        private var instance: MessageCache? = null

        /**
         * On first creation this also subscribes two chains, and onErrorReturn turns an error in
         * either chain into an empty list.
         */
        fun getInstance(): MessageCache {
            if (instance == null) {
                instance = MessageCache()
                Observable.just(true).onAddExpirationMessages().onErrorReturn { ArrayList() }.subscribe()
                Observable.just(true).onAddConversation().onErrorReturn { ArrayList() }.subscribe()
            }
            return instance!!
        }
    }


}
