/*
 * Maps every upstream emission to the repository's added-conversation stream, keeping only parts
 * whose id equals the requested id; the emitted value itself is discarded.
 */
package app.conversation2

import io.reactivex.Observable
import app.conversation.ConversationPart
import app.store.ConversationsRepository

internal fun <T> Observable<T>.assignedConversation(conversationId: String): Observable<ConversationPart> {
    return Observable.defer { assignedDefer(conversationId) }
}

private fun <T> Observable<T>.assignedDefer(conversationId: String): Observable<ConversationPart> {
    // Each upstream item opens its own subscription to the added stream, so two upstream emissions
    // can deliver a later match twice.
    return flatMap { findAssigned(conversationId, it) }
}

private fun findAssigned(conversationId: String, any: Any?): Observable<ConversationPart> {
    return ConversationsRepository
        .getInstance()
        .conversationAdded
        .filter { matchesConversation(conversationId, it) }
}

private fun matchesConversation(conversationId: String, it: ConversationPart): Boolean {
    return it.id == conversationId
}
