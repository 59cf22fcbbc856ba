/*
 * Creates a conversation from a text or a file for the current user and emits the new
 * conversation's id. For each trigger it fetches the current user and calls the API. On a response
 * without a delegate error, it looks up the conversation by the response account's userId, adds it
 * to ConversationCache and emits its id. A response with a delegate error, or a lookup that finds
 * no conversation, emits an empty string instead of failing the stream. The text and file paths
 * run in parallel and differ only in the API call.
 */
package app.conversation2

import app.account.AccountHolder
import io.reactivex.Observable
import io.reactivex.ObservableSource
import app.conversation.ConversationPart
import app.data.rx.getCurrentUser
import app.model.theme.ApiClient
import app.store.ConversationCache
import java.io.File
import messaging.meta.Optional
import messaging.meta.User

fun <T> Observable<T>.createConversation(file: File): Observable<String> {
    return Observable.defer { startFileCreation(file) }
}

fun <T> Observable<T>.createConversation(textMessage: String): Observable<String> {
    return Observable.defer { startTextCreation(textMessage) }
}

private fun <T> Observable<T>.startTextCreation(textMessage: String): ObservableSource<String> {
    return flatMap { createTextForUser(textMessage, it) }
}

private fun <T> Observable<T>.createTextForUser(textMessage: String, trigger: Any?): ObservableSource<String> {
    return getCurrentUser().flatMap { sendTextMessage(textMessage, it) }
}

private fun sendTextMessage(textMessage: String, user: User): ObservableSource<String> {
    return ApiClient.getApi().service.createConversationWithText(user.id, textMessage).flatMap { handleTextResponse(it) }
}

private fun handleTextResponse(res: AccountHolder): ObservableSource<String> {
    // A non-null delegate error yields "" rather than an error signal, so callers must check for
    // an empty id.
    return if (res.delegate.error == null) {
        Observable.just(true)
            .getConversation(res.account.userId)
            .flatMap { extractTextConversationId(it) }
    } else Observable.just("")
}

private fun extractTextConversationId(optionalConversation: Optional<ConversationPart>): ObservableSource<String> {
    return optionalConversation.value?.let { conversation ->
        ConversationCache.getInstance().addConversation(conversation)
        Observable.just(conversation.id)
    } ?: Observable.just("")
}

private fun <T> Observable<T>.startFileCreation(file: File): ObservableSource<String> {
    return flatMap { createFileForUser(file, it) }
}

private fun <T> Observable<T>.createFileForUser(file: File, trigger: Any?): ObservableSource<String> {
    return getCurrentUser().flatMap { uploadFile(file, it) }
}

private fun uploadFile(file: File, user: User): ObservableSource<String> {
    return ApiClient.getApi().service.createConversationWithFile(user.id, file).flatMap { handleFileResponse(it) }
}

private fun handleFileResponse(res: AccountHolder): ObservableSource<String> {
    return if (res.delegate.error == null) {
        Observable.just(true)
            .getConversation(res.account.userId)
            .flatMap { extractFileConversationId(it) }
    } else Observable.just("")
}

private fun extractFileConversationId(optionalConversation: Optional<ConversationPart>): ObservableSource<String> {
    return optionalConversation.value?.let { conversation ->
        ConversationCache.getInstance().addConversation(conversation)
        Observable.just(conversation.id)
    } ?: Observable.just("")
}
