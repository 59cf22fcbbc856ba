package app.chat

import io.reactivex.Observable
import app.conversation2.getConversations
import app.model.theme.ApiClient
import app.network.useragent.Logger
import app.store.ConversationCache
import app.store.MessageCache
import com.google.gson.Gson
import com.google.gson.JsonParser
import model.Message

/**
 * Updates the cached conversation of the message, fetching the conversation when it is not cached,
 * and stores the message
 */
fun <T> Observable<T>.addNewMessage(message: Message): Observable<Message> {
    val tag = "Observable.addNewMessage()"
    return Observable.defer<Message> {
        this.flatMap {
            // Only the first conversations snapshot is used.
            Observable.just(true).getConversations()
                    .take(1)
                    .doOnNext({ data ->
                        val conversationPart = data.find { it.id == message.conversation }
                        if (conversationPart != null) {
                            val partLast = conversationPart.partLast
                            // Skipped when the message already is the last part, matched by any
                            // pairing of id and clientId. This keeps a sent message's echo from
                            // being counted twice.
                            if (!(partLast != null && (partLast.id == message.id || partLast.clientId == message.id || partLast.clientId == message.clientId || partLast.id == message.clientId))) {
                                // If conversation is NOT current
                                conversationPart.unreadPartsCount = when {
                                    // The unread count grows only when the conversation is not the
                                    // one currently open.
                                    ConversationCache.getInstance().getLastId() != conversationPart.id -> conversationPart.unreadPartsCount + 1
                                    else -> conversationPart.unreadPartsCount
                                }
                                // The part count grows whether or not the conversation is open.
                                conversationPart.partsCount += 1

                                conversationPart.lastUpdate = message.createdAt
                                conversationPart.partLast = message
                                conversationPart.lastAdmin = message.admin

                                if (conversationPart.extras != null) {
                                    val jsonObject = conversationPart.extras
                                    if (jsonObject.has("part_last")) jsonObject.remove("part_last")
                                    val string = message.sourceJsonData.toString()
                                    jsonObject.add("part_last", JsonParser().parse(string).asJsonObject)

                                    if (jsonObject.has("last_admin")) jsonObject.remove("last_admin")
                                    jsonObject.add("last_admin", JsonParser().parse(Gson().toJson(message.admin)).asJsonObject)

                                    conversationPart.extras = jsonObject
                                }
                                ConversationCache.getInstance().replaceConversation(message.conversation, conversationPart)
                            }
                        } else {
                            // An uncached conversation is fetched without waiting, and errors are
                            // dropped. Its counts are not updated for this message.
                            ApiClient.getInstance().appContext.getConversation(message.conversation)
                                    .doOnNext {
                                        val data = it.data
                                        ConversationCache.getInstance().addConversation(data)
                                    }
                                    .doOnError {
                                    }
                                    .subscribe()
                        }

                        // The message is always stored, whether or not its conversation was
                        // cached.
                        MessageCache.getInstance().addMessageAndClearPending(message)
                    })
                    .doOnError({
                        Logger.debug(tag, it.toString())
                    })
                    .flatMap {
                        // Emits the given message, not the conversation data.
                        Observable.just(message)
                    }
        }
    }
}
