/*
 * Replaces each upstream emission with the repository's conversationUpdates stream and merges
 * them, so the upstream value acts only as a trigger.
 */
package app.conversation2

import io.reactivex.Observable
import app.conversation.ConversationPart
import app.store.ConversationsRepository

internal fun <T> Observable<T>.onCreateConversation(): Observable<ConversationPart> {
    return Observable.defer { createDefer() }
}

private fun <T> Observable<T>.createDefer(): Observable<ConversationPart> {
    return flatMap { requestCreate(it) }
}

/**
 * The argument is ignored; only the timing of the upstream emission matters.
 */
private fun requestCreate(any: Any?): Observable<ConversationPart> {
    return ConversationsRepository
        .getInstance()
        .conversationUpdates
}
