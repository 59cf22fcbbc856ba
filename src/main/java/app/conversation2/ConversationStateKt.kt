/*
 * Emits the repository's last opened conversation id once, read when called rather than on
 * subscription.
 */
package app.conversation2

import io.reactivex.Observable
import app.store.ConversationsRepository

fun <T> Observable<T>.getOpenedConversationId(): Observable<String> {
    return Observable
        .just(ConversationsRepository
            .getInstance()
            .getLastOpenedConversationId()
        )
}
