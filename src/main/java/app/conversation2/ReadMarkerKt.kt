/*
 * Marks conversations as read on the server and, when the response code is 200, in the local
 * repository, then re-emits the input unchanged. One variant takes an Optional conversation part
 * and skips empty ones; the other takes raw ids. Both log failures under the same tag, and errors
 * still flow on downstream.
 */
package app.conversation2

import app.api.Response2
import io.reactivex.Observable
import app.conversation.ConversationPart
import app.model.theme.ApiClient
import app.network.useragent.Logger
import app.store.ConversationsRepository
import messaging.meta.Optional

fun Observable<Optional<ConversationPart>>.markConversationAsRead(): Observable<Optional<ConversationPart>> {
    return Observable.defer { markReadDefer("Observable.markConversationAsRead()") }
}

private fun Observable<Optional<ConversationPart>>.markReadDefer(tag: String): Observable<Optional<ConversationPart>> {
    return flatMap { markReadItem(tag, it) }
}

private fun markReadItem(tag: String, item: Optional<ConversationPart>): Observable<Optional<ConversationPart>> {
    val conversation = item.value
    // An empty Optional skips the network call and is forwarded as it is, so callers still receive
    // one item for it.
    if (conversation == null) return Observable.just(item)

    return ApiClient
        .getInstance()
        .service
        .markRead(conversation.id)
        .doOnNext { cacheReadResult(conversation, it) }
        .doOnError { logReadError(tag, it) }
        .flatMap { passThroughOptional(item, it) }
}

private fun cacheReadResult(conversation: ConversationPart, it: Response2) {
    // Only a 200 code updates the local read state; any other code still lets the item pass
    // through unchanged.
    if (it.code == 200) {
        ConversationsRepository
            .getInstance()
            .markConversationRead(conversation.id)
    }
}

private fun logReadError(tag: String, it: Throwable) {
    Logger.e(tag, it)
}

/**
 * The response is dropped; downstream gets the original Optional once for each response the
 * markRead stream emits.
 */
private fun passThroughOptional(item: Optional<ConversationPart>, it: Response2): Observable<Optional<ConversationPart>> {
    return Observable.just(item)
}

fun Observable<String>.markConversationAsReadById(): Observable<String> {
    // Uses the same tag as the Optional variant, so logged errors do not show which variant
    // failed.
    return Observable.defer { markReadByIdDefer("Observable.markConversationAsRead()") }
}

private fun Observable<String>.markReadByIdDefer(tag: String): Observable<String> {
    return flatMap { markReadById(tag, it) }
}

private fun markReadById(tag: String, conversationId: String): Observable<String> {
    return ApiClient
        .getInstance()
        .service
        .markRead(conversationId)
        .doOnNext { cacheReadIdResult(conversationId, it) }
        .doOnError { logReadIdError(tag, it) }
        .flatMap { passThroughId(conversationId, it) }
}

private fun cacheReadIdResult(conversationId: String, it: Response2) {
    if (it.code == 200) {
        ConversationsRepository
            .getInstance()
            .markConversationRead(conversationId)
    }
}

private fun logReadIdError(tag: String, it: Throwable) {
    Logger.e(tag, it)
}

private fun passThroughId(conversationId: String, it: Response2): Observable<String> {
    return Observable.just(conversationId)
}
