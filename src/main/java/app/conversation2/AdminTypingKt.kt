/*
 * Turns each upstream emission into a subscription to the event client's message stream. It emits
 * true when a message for the given conversation arrives and false when a message for another
 * conversation arrives. A matching message is stored as pending in MessageCache and restarts a
 * 5-second timer that removes it again. The flag moves from doOnNext to map through closures over
 * a local var, so doOnNext must run before map for each message. typingTimer lives at file level
 * and is shared by every stream built here, whatever its conversation.
 */
package app.conversation2

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.messages.Message
import app.model.theme.ApiClient
import app.network.useragent.Logger
import app.store.MessageCache
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

/**
 * Holds the one countdown scheduled by this file; it is disposed before being replaced, so a new
 * matching message cancels the earlier countdown instead of adding a second one.
 */
private var typingTimer: Disposable? = null

fun <T> Observable<T>.adminTypingEvent(conversationId: String): Flowable<Boolean> {
    // defer builds a fresh chain for each subscriber, so every subscription gets its own
    // per-message flag.
    return Flowable.defer { createAdminTypingStream(conversationId, "Observable.adminTypingEvent()") }
}

private fun <T> Observable<T>.createAdminTypingStream(
    conversationId: String,
    tag: String
): Publisher<Boolean> {
    // DROP discards triggers that arrive without downstream demand, and flatMap merges the inner
    // streams, so each accepted trigger opens another event subscription that stays active
    // alongside the earlier ones.
    return toFlowable(BackpressureStrategy.DROP).flatMap { listenForAdminTyping(conversationId, tag, it) }
}

private fun listenForAdminTyping(
        conversationId: String,
        tag: String,
        trigger: Any?
): Publisher<Boolean> {
    // Written in doOnNext and read in map for the same message, and scoped to one inner
    // subscription.
    var itConversation = false
    // distinctUntilChanged suppresses repeated values, so messages for this conversation, this
    // conversation, then another one emit only true, false. onBackpressureLatest then keeps just
    // the newest value for a slow consumer.
    return ApiClient.getInstance().getEventClient().observeMessages()
        .doOnNext { onAdminTypingMessage(conversationId, { itConversation = it }, it) }
        .doOnComplete { logAdminTypingComplete(tag) }
        .doOnTerminate { logAdminTypingTerminate(tag) }
        .map { matchesConversation({ itConversation }, it) }
        .toFlowable(BackpressureStrategy.DROP)
        .distinctUntilChanged()
        .onBackpressureLatest()
}

private fun onAdminTypingMessage(
    conversationId: String,
    setTyping: (Boolean) -> Unit,
    message: Message
) {
    val messageConversationId = message.conversationId
    message.author
    if (conversationId == messageConversationId) {
        setTyping(true)
        (System.currentTimeMillis() / 1000).toString()
        MessageCache.getInstance().setPendingMessage(message)
        typingTimer?.dispose()
        // Clears the pending message once no typing event arrived for 5 seconds
        typingTimer = Observable.just(true)
            .delay(5L, TimeUnit.SECONDS)
            .take(1)
            .doOnComplete {
                stopTypingTimer()
            }
            .subscribe()
    } else {
        setTyping(false)
    }
}

private fun stopTypingTimer() {
    MessageCache.getInstance().removePendingMessage()
}

private fun logAdminTypingComplete(tag: String) {
    Logger.debug(tag, "onComplete")
}

private fun logAdminTypingTerminate(tag: String) {
    Logger.debug(tag, "onTerminate")
}

private fun matchesConversation(
        isTyping: () -> Boolean,
        message: Message
): Boolean {
    // Returns whatever onAdminTypingMessage just stored for this message, and the message argument
    // itself is not read.
    return isTyping()
}
