/*
 * Resolves a conversation id to an Optional of its part, once for each upstream emission. It first
 * searches the list from getConversations(). On a miss it reads the current user's conversations
 * once, and if the id is still absent it observes that single conversation. Any error anywhere in
 * this chain becomes an empty Optional, and take(1) ends each lookup after its first result.
 */
package app.conversation2

import io.reactivex.Observable
import app.conversation.ConversationPart
import app.data.rx.getCurrentUser
import messaging.meta.Optional

internal fun <T> Observable<T>.getConversation(conversationId: String): Observable<Optional<ConversationPart>> {
    return Observable.defer { fetchConversation(conversationId) }
}

private fun <T> Observable<T>.fetchConversation(conversationId: String): Observable<Optional<ConversationPart>> {
    return flatMap { fetchConversationById(conversationId, it) }
}

private fun <T> Observable<T>.fetchConversationById(conversationId: String, @Suppress("UNUSED_PARAMETER") any: Any?): Observable<Optional<ConversationPart>> {
    // take(1) below completes after the first Optional, so a getConversations stream that keeps
    // emitting lists does not start further lookups.
    return Observable.just(true)
        .getConversations()
        .flatMap { findConversation(conversationId, it) }
        .onErrorReturn { Optional(null) }
        .take(1)
}

/**
 * Items with a null id are skipped. A hit is wrapped at once; a miss is deferred, so the fallback
 * chain is only built when it is needed.
 */
private fun <T> Observable<T>.findConversation(conversationId: String, x: ArrayList<ConversationPart>): Observable<Optional<ConversationPart>> {
    return x
        .firstOrNull { it.id != null && it.id == conversationId }
        ?.let { Observable.just(Optional(it)) }
        ?: Observable.defer { Observable.just(true).fetchConversationFallback(conversationId) }
}

private fun <T> Observable<T>.fetchConversationFallback(conversationId: String): Observable<Optional<ConversationPart>> {
    return flatMap { loadConversations(conversationId, it) }
}

private fun loadConversations(conversationId: String, temp: Any?): Observable<Optional<ConversationPart>> {
    return Observable.just(true)
        .getCurrentUser()
        .observeConversations()
        .take(1)
        .flatMap { matchConversation(conversationId, it) }
}

/**
 * Last resort when neither list contains the id: take(1) keeps only the first value of the per-id
 * stream.
 */
private fun matchConversation(conversationId: String, it: ArrayList<ConversationPart>): Observable<Optional<ConversationPart>> {
    return it
        .firstOrNull { it.id == conversationId }
        ?.let { Observable.just(Optional(it)) }
        ?: Observable.just(conversationId)
            .observeConversation()
            .take(1)
            .onErrorReturn { null }
            .flatMap(::wrapConversation)
}

private fun wrapConversation(it: ConversationPart): Observable<Optional<ConversationPart>> {
    return Observable.just(Optional(it))
}
