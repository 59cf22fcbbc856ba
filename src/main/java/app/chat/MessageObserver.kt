package app.chat

import app.message.Message
import app.store.MessageCache
import io.reactivex.Observable
import messaging.meta.Optional

/**
 * For each upstream item, the cached message with this id; an Optional holding null while it is
 * not in the cache (callers test value for null).
 */
@Suppress("UNCHECKED_CAST")
fun <T> observeMessage(source: Observable<T>, messageId: String): Observable<Optional<Message>> =
    source.map { Optional(findCachedMessage(messageId)) as Optional<Message> }

private fun findCachedMessage(messageId: String): Message? =
    try {
        MessageCache.getInstance().getMessage(messageId)
    } catch (e: NullPointerException) {
        // No page of messages is loaded yet.
        null
    }
