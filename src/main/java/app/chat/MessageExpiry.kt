/*
 * Three extensions share one pattern: each waits until subscribed, then for every upstream item
 * starts a new subscription to the message cache's messages stream and emits its lists. The second
 * also looks up and logs each message's conversation. The third passes each list to
 * scheduleExpiry, which drops an expiring message from storage and later removes it from the
 * caches if it is still unread.
 */
package app.chat

import io.reactivex.Observable
import app.conversation2.getConversation
import app.network.useragent.Logger
import app.store.ConversationCache
import app.store.MessageCache
import model.Message
import java.sql.Timestamp
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers

// Common messages handler
fun <T> Observable<T>.onAddMessages(): Observable<ArrayList<Message>> {
    // flatMap merges, so two upstream items give two live subscriptions to the same cache stream
    // and each list may be emitted twice.
    return Observable.defer<ArrayList<Message>> {
        this.flatMap {
            MessageCache.getInstance().messagesObservable
        }
    }
}

// Logs the conversation of every cached message
fun <T> Observable<T>.onAddConversation(): Observable<ArrayList<Message>> {
    return Observable.defer<ArrayList<Message>> {
        this.flatMap {
            // Each message in each list starts its own one-shot conversation lookup; the list
            // itself goes downstream unchanged, and lookup results are only logged.
            MessageCache.getInstance().messagesObservable.doOnNext {
                it.forEach { message ->
                    Observable.just(true).getConversation(message.conversation)
                            .take(1)
                            .filter { it.value != null }
                            .map { it.value!! }
                            .subscribe({
                                Logger.info("Observable.getConversations() ", "conversation with id = ${it.id}")
                            }, {
                                Logger.error("Observable.getConversations() ", it)
                            })
                }
            }
        }
    }
}

/**
 * Same stream as onAddMessages, but each emitted list first goes through scheduleExpiry.
 */
fun <T> Observable<T>.onAddExpirationMessages(): Observable<ArrayList<Message>> {
    return Observable.defer<ArrayList<Message>> {
        this.flatMap {
            MessageCache.getInstance().messagesObservable.doOnNext {
                scheduleExpiry(it)
            }
        }
    }
}

// Schedules the removal of a single expiring message
private fun scheduleExpiry(messages: ArrayList<Message>) {
    // Only single-message lists are handled; empty lists and batches of two or more schedule
    // nothing.
    if (messages.size == 1) {
        val message = messages[0]
        val expiry = message.expiresAt
        if (expiry != null) {
            // The stored copy is deleted as soon as the message is seen, before the delay starts.
            MessageCache.getInstance().deleteStoredMessage(message.id)

            // Schedule deletion
            val timeNow = Timestamp(System.currentTimeMillis())
            // expiresAt is multiplied by 1000 to compare with epoch milliseconds. If it is 10 s
            // ahead, delay is 10000 ms.
            val delay = ((expiry * 1000) - timeNow.time)

            // Delays under 30 s, including negative ones for messages already past expiry, become
            // 30000 ms. So the 10000 ms example waits 30 s, while 120000 ms is kept.
            val validDelay = when {
                delay < 30 * 1000 -> 30 * 1000L
                else -> delay
            }

            // Delete only if exists
            Observable.just(true)
                    .subscribeOn(Schedulers.io())
                    .delay(validDelay, TimeUnit.MILLISECONDS)
                    .take(1)
                    .subscribe {
                        // When the delay fires, the removal happens only if the message id is
                        // still in the unread set.
                        MessageCache.getInstance().unreadIds
                                .subscribe { ids ->
                                    if (ids.contains(message.id)) {
                                        // A message in the conversation whose id matches
                                        // getLastId() stays in the in-memory list, but its stored
                                        // copy is still removed on the next line.
                                        val isCurrent = ConversationCache.getInstance().getLastId() == message.conversation

                                        if (!isCurrent) MessageCache.getInstance().removeMessage(message.id)
                                        MessageCache.getInstance().removeStoredMessage(message.id)

                                        Observable.just(true).getConversation(message.conversation)
                                                .take(1)
                                                .subscribe({
                                                    // The conversation is dropped only when it has
                                                    // exactly one part and that last part is this
                                                    // message. Any other count, or a missing value,
                                                    // keeps it.
                                                    if (it.value != null && it.value.partsCount != null && it.value.partsCount == 1) {
                                                        if (it.value.partLast?.id == message.id) {
                                                            ConversationCache.getInstance().removeConversation(it.value.id)
                                                        }
                                                    }
                                                })
                                    }
                                }
                    }
        }
    }
}
