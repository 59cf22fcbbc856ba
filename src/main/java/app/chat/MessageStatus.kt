/*
 * Provides Rx operators on streams of conversation or message ids that update messages in the
 * shared MessageCache, and for auto-reply also on the server. Each public function wraps its work
 * in Observable.defer and flatMaps every emitted id into a side effect. Most of them re-emit the
 * id so calls can be chained, while updateAutoReplay emits whether the server answered HTTP 200.
 * Messages are changed in place and then written back with replaceMessage.
 */
package app.chat

import app.model.message.Message
import app.model.status.MessageStatus
import app.model.theme.ApiClient
import app.network.response.Response2
import app.network.useragent.Logger
import app.store.MessageCache
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.ObservableSource
import messaging.meta.Optional
import java.util.Locale

fun Observable<String>.updateStatusMessage(
    message: Optional<Message>,
    status: String
): Observable<String> = Observable.defer { runStatusUpdate(message, status) }

/**
 * take(1) means only the first emitted id is handled before the stream completes, and errors are
 * logged and then passed on.
 */
private fun Observable<String>.runStatusUpdate(
    message: Optional<Message>,
    status: String
): Observable<String> = flatMap { s -> applyMessageStatus(message, status, s) }
    .doOnError { e -> logStatusUpdateError(e) }
    .take(1)

private fun applyMessageStatus(
    message: Optional<Message>,
    status: String,
    conversationId: String
): ObservableSource<String> {
    // An empty Optional skips the cache write, but the id is still emitted.
    val msg = message.value
    if (msg != null) {
        msg.setStatus(status)
        MessageCache.getInstance().replaceMessage(msg)
    }
    return Observable.just(conversationId)
}

private fun logStatusUpdateError(e: Throwable) {
    Logger.d("", e.toString())
}

fun Observable<String>.updateAutoReplay(
    messageId: String,
    replied: Boolean
): Observable<Boolean> = Observable.defer { flatMap { Observable.just(messageId) }.runAutoReplayUpdate(replied) }

private fun Observable<String>.runAutoReplayUpdate(replied: Boolean): ObservableSource<Boolean> =
    flatMap { s -> sendAutoReplayUpdate(replied, s) }

private fun sendAutoReplayUpdate(replied: Boolean, messageId: String): ObservableSource<Boolean> {
    val json = JsonObject().apply { addProperty("replied", replied) }
    return ApiClient.getInstance().messageApi.updateMessage(messageId, json)
        .take(1)
        .map { response -> isHttpOk(response) }
}

/**
 * Only code 200 counts as success; for example, 204 yields false.
 */
private fun isHttpOk(x: Response2): Boolean = x.code == 200

fun Observable<String>.updateAutoReplayLoading(loading: Boolean): Observable<String> =
    Observable.defer { runAutoReplayLoading(loading) }

private fun Observable<String>.runAutoReplayLoading(loading: Boolean): ObservableSource<String> =
    flatMap { s -> sendAutoReplayLoading(this, loading, s) }

private fun sendAutoReplayLoading(
    source: Observable<String>,
    loading: Boolean,
    messageId: String
): ObservableSource<String> {
    // Updates the cached message in the background; the id is emitted right away
    observeMessage(source, messageId)
        .take(1)
        .doOnNext { message -> applyAutoReplayLoading(loading, message) }
        .subscribe()
    return Observable.just(messageId)
}

/**
 * If autoReply is null, the message is still written back to the cache without changes.
 */
private fun applyAutoReplayLoading(loading: Boolean, message: Optional<Message>) {
    val msg = message.value
    if (msg != null) {
        val autoReply = msg.autoReply
        if (autoReply != null) {
            autoReply.loading = loading
        }
        MessageCache.getInstance().replaceMessage(msg)
    }
}

fun Observable<String>.updateAutoReplayLocal(value: Message): Observable<String> =
    Observable.defer { runAutoReplayLocal(value) }

private fun Observable<String>.runAutoReplayLocal(value: Message): ObservableSource<String> =
    flatMap { s -> saveLocalAutoReply(value, s) }

/**
 * The given message replaces its cache entry whatever messageId holds, and the id is only passed
 * through.
 */
private fun saveLocalAutoReply(value: Message, messageId: String): ObservableSource<String> {
    MessageCache.getInstance().replaceMessage(value)
    return Observable.just(messageId)
}

fun Observable<String>.updateConversationMessage(message: Optional<Message>): Observable<String> =
    Observable.defer { runConversationMessageUpdate(message) }

private fun Observable<String>.runConversationMessageUpdate(message: Optional<Message>): ObservableSource<String> =
    flatMap { s -> markMessageLoaded(message, s) }

/**
 * Gives the message the emitted conversation id and sets its extras "status" to the lowercased
 * enum name, for example LOADED becomes "loaded", before writing it back to the cache.
 */
private fun markMessageLoaded(message: Optional<Message>, conversationId: String): ObservableSource<String> {
    val msg = message.value
    if (msg != null) {
        msg.setConversationId(conversationId)
        val json = msg.extras
        if (json != null) {
            if (json.has("status")) {
                json.remove("status")
            }
            json.put(
                "status",
                MessageStatus.LOADED.name.lowercase(Locale.getDefault())
            )
        }
        // This also runs when extras was null, in which case null is set back.
        msg.setExtras(json)
        MessageCache.getInstance().replaceMessage(msg)
    }
    return Observable.just(conversationId)
}
