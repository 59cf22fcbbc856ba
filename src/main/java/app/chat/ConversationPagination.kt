/*
 * Fetches the next page of a conversation's messages for each emitted conversation, using the
 * paging cursor kept in MessageCache. Control runs from paginationMessages through
 * bindConversationLoad to loadConversationPage, whose API response is checked and stored by
 * parseConversationResponse. That step also advances the cursor and appends the page to the cache,
 * so each page feeds the next request.
 */
package app.chat

import android.text.TextUtils
import app.conversation.ConversationPart
import app.model.message.Message
import app.model.message.MessageData
import app.model.theme.ApiClient
import app.network.useragent.Logger
import app.store.MessageCache
import io.reactivex.Observable
import io.reactivex.ObservableSource

fun Observable<ConversationPart>.paginationMessages(): Observable<ArrayList<Message>> = Observable.defer {
    bindConversationLoad("Observable.paginationMessages()")
}

private fun Observable<ConversationPart>.bindConversationLoad(tag: String): ObservableSource<ArrayList<Message>> =
    flatMap { conversation -> loadConversationPage(tag, conversation) }

private fun loadConversationPage(
    tag: String,
    conversation: ConversationPart
): ObservableSource<ArrayList<Message>> {
    val cursor = MessageCache.getInstance().getAfterCursor()
    // No cursor means there is no further page to load
    if (TextUtils.isEmpty(cursor)) {
        return Observable.just(ArrayList())
    }
    return ApiClient.getInstance().messageApi.loadConversation(conversation.id, cursor)
        .map { response -> parseConversationResponse(response) }
        .doOnError { e -> logPaginationError(tag, e) }
}

private fun parseConversationResponse(response: MessageData): ArrayList<Message> {
    // A meta error or a null data list becomes an exception, which is logged by doOnError and
    // still reaches the subscriber.
    if (response.meta.error != null || response.data == null) {
        throw Exception("Error load conversation by pagination: " + response.meta.error)
    }
    // A missing nextAfter is stored as an empty string, so the next call emits an empty list and
    // makes no request.
    MessageCache.getInstance().setAfterCursor(response.meta.nextAfter.orEmpty())
    val list = ArrayList<Message>()
    list.addAll(response.data)
    MessageCache.getInstance().addMessages(list)
    return list
}

private fun logPaginationError(tag: String, e: Throwable) {
    Logger.d(tag, e.toString())
}
