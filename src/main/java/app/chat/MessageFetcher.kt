/*
 * Turns each conversation part into a request for its messages and emits an Optional result. A
 * response with no meta or with a meta error is logged and gives an empty Optional, not a stream
 * error. A good response updates the paging cursor, and its processed messages are stored in
 * MessageCache before being emitted.
 */
package app.chat

import io.reactivex.Observable
import app.conversation.ConversationPart
import app.logging2.AppLog
import app.model.theme.ApiClient
import app.store.MessageCache
import converters.processMessages
import model.MessageData
import messaging.meta.Optional

/**
 * Return Message Info after GET request
 */
fun Observable<ConversationPart>.getMessages(): Observable<Optional<MessageData>> {
    return Observable.defer<Optional<MessageData>> {
        this.flatMap {
            // One request per upstream part, merged by flatMap, so several parts give responses in
            // any order.
            ApiClient.getInstance().appContext.getMessages(it.id)
                    .flatMap { messageResponse ->
                        when {
                            // A missing meta is checked first, so the error check below can read
                            // meta.error without a null case.
                            messageResponse.meta == null -> {
                                AppLog.logError("", "Error Get messages: messageResponse.meta is NULL")
                                Observable.just(Optional<MessageData>(null))
                            }
                            messageResponse.meta.error != null -> {
                                AppLog.logError("", "Error Get messages: ${messageResponse.meta.error}")
                                Observable.just(Optional<MessageData>(null))
                            }
                            else -> {
                                // The after-cursor moves only when the server sends nextAfter;
                                // otherwise the previous cursor is kept.
                                if (messageResponse.meta != null && messageResponse.meta.nextAfter != null) MessageCache.getInstance().setAfterCursor(messageResponse.meta.nextAfter)
                                val result = messageResponse.processMessages()
                                // The cache is filled before the Optional is emitted, so
                                // subscribers that read MessageCache on receipt already see the
                                // new data.
                                MessageCache.getInstance().setData(result)
                                Observable.just(Optional(result))
                            }
                        }
                    }
        }
    }
}
