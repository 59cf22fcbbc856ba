/*
 * Finds the most recently updated chat conversation. For each trigger it loads the cached
 * conversations and narrows them with getNotPopupConversationsHard. It then sorts them by
 * lastUpdate with the newest first and emits the first one wrapped in an Optional, or an empty
 * Optional when none are left.
 */
package app.conversation2

import io.reactivex.Observable
import io.reactivex.ObservableSource
import app.conversation.ConversationPart
import app.network.useragent.Logger
import messaging.meta.Optional

fun <T> Observable<T>.getLastConversation(): Observable<Optional<ConversationPart>> {
    return Observable.defer { fetchLastConversation("Observable.getLastConversation()") }
}

private fun <T> Observable<T>.fetchLastConversation(tag: String): ObservableSource<Optional<ConversationPart>> {
    return flatMap { loadLastConversation(tag, it) }
}

private fun loadLastConversation(
    tag: String,
    trigger: Any?
): ObservableSource<Optional<ConversationPart>> {
    return Observable.just(true)
        .getConversations()
        .getNotPopupConversationsHard()
        .flatMap { sortLastConversations(it) }
        .doOnError { logLastConversationError(tag, it) }
        .take(1)
}

private fun sortLastConversations(x: ArrayList<ConversationPart>): ObservableSource<Optional<ConversationPart>> {
    if (x.size > 1)
        // Sorts the list in place in descending order, so lastUpdate 5, 9, 7 becomes 9, 7, 5.
        // compareValues ranks null lowest, so entries without lastUpdate end up last.
        x.sortWith(Comparator { o1, o2 -> compareValues(o2.lastUpdate, o1.lastUpdate) })
    return Observable.just(Optional(x.firstOrNull()))
}

private fun logLastConversationError(tag: String, e: Throwable) {
    Logger.warn(tag, e.toString())
}
