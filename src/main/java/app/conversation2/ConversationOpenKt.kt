/*
 * Records a conversation as opened for each upstream emission: the id is saved as the repository's
 * last id and passed to ChatManager.openChat, then true is emitted. Errors are logged under a
 * fixed tag.
 */
package app.conversation2

import io.reactivex.Observable
import app.chat.ChatManager
import app.network.useragent.Logger
import app.store.ConversationsRepository

internal fun <T> Observable<T>.openConversation(id: String?): Observable<Boolean> {
    return Observable.defer { openDefer(id, "Observable.openConversation()") }
}

private fun <T> Observable<T>.openDefer(id: String?, tag: String): Observable<Boolean> {
    return flatMap { openWithTag(id, tag, it) }
}

private fun openWithTag(id: String?, tag: String, any: Any?): Observable<Boolean> {
    return Observable.just(true)
        .doOnNext { storeOpened(id, it) }
        .doOnError { logOpenError(tag, it) }
}

private fun storeOpened(id: String?, it: Boolean) {
    // A null id is stored and opened as an empty string.
    val finalId = id
        ?: ""

    ConversationsRepository
        .getInstance()
        .setLastId(finalId)

    ChatManager.getInstance().openChat(finalId)
}

private fun logOpenError(tag: String, it: Throwable) {
    Logger.e(tag, it)
}
