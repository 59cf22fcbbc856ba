package app.chat

import app.model.message.Message
import app.model.status.MessageStatus
import app.model.theme.ApiClient
import app.network.response.Response2
import app.network.useragent.Logger
import app.store.MessageCache
import com.google.gson.JsonObject
import app.callbacks.o_2
import app.callbacks.r_2
import messaging.meta.Optional
import java.util.Locale

fun o_2<String>.updateStatusMessage(
    message: Optional<Message>,
    status: String
): o_2<String> = o_2.defer { runStatusUpdate(message, status) }

private fun o_2<String>.runStatusUpdate(
    message: Optional<Message>,
    status: String
): o_2<String> = flatMap { s -> applyMessageStatus(message, status, s) }
    .doOnError { e -> logStatusUpdateError(e) }
    .take(1)

private fun applyMessageStatus(
    message: Optional<Message>,
    status: String,
    conversationId: String
): r_2<String> {
    val msg = message.value
    // An empty Optional leaves the cache unchanged, but the conversation id is still emitted.
    if (msg != null) {
        msg.setStatus(status)
        MessageCache.getInstance().replaceMessage(msg)
    }
    return o_2.just(conversationId)
}

private fun logStatusUpdateError(e: Throwable) {
    Logger.d("", e.toString())
}

fun o_2<String>.updateAutoReplay(
    messageId: String,
    replied: Boolean
): o_2<Boolean> = o_2.defer { flatMap { o_2.just(messageId) }.runAutoReplayUpdate(replied) }

private fun o_2<String>.runAutoReplayUpdate(replied: Boolean): r_2<Boolean> =
    flatMap { s -> sendAutoReplayUpdate(replied, s) }

private fun sendAutoReplayUpdate(replied: Boolean, messageId: String): r_2<Boolean> {
    // The body is {"replied": true} or {"replied": false}, sent for the id passed to this
    // function.
    val json = JsonObject().apply { addProperty("replied", replied) }
    return ApiClient.getInstance().messageApi.updateMessage(messageId, json)
        .take(1)
        .map { response -> isHttpOk(response) }
}

/**
 * Only exactly 200 counts as success; 201, 204 and other codes give false.
 */
private fun isHttpOk(x: Response2): Boolean = x.code == 200

fun o_2<String>.updateAutoReplayLoading(loading: Boolean): o_2<String> =
    o_2.defer { runAutoReplayLoading(loading) }

private fun o_2<String>.runAutoReplayLoading(loading: Boolean): r_2<String> =
    flatMap { s -> sendAutoReplayLoading(this, loading, s) }

private fun sendAutoReplayLoading(
    source: o_2<String>,
    loading: Boolean,
    messageId: String
): r_2<String> {
    // Updates the cached message in the background; the id is emitted right away
    observeMessage(source, messageId)
        .take(1)
        .doOnNext { message -> applyAutoReplayLoading(loading, message) }
        .subscribe()
    return o_2.just(messageId)
}

private fun applyAutoReplayLoading(loading: Boolean, message: Optional<Message>) {
    val msg = message.value
    if (msg != null) {
        val autoReply = msg.autoReply
        // A message without an autoReply is still put back into the cache, with no loading flag
        // set.
        if (autoReply != null) {
            autoReply.loading = loading
        }
        MessageCache.getInstance().replaceMessage(msg)
    }
}

fun o_2<String>.updateAutoReplayLocal(value: Message): o_2<String> =
    o_2.defer { runAutoReplayLocal(value) }

private fun o_2<String>.runAutoReplayLocal(value: Message): r_2<String> =
    flatMap { s -> saveLocalAutoReply(value, s) }

private fun saveLocalAutoReply(value: Message, messageId: String): r_2<String> {
    // Replaces the cached message as given. The emitted id is returned unchanged and is not
    // checked against the message.
    MessageCache.getInstance().replaceMessage(value)
    return o_2.just(messageId)
}

fun o_2<String>.updateConversationMessage(message: Optional<Message>): o_2<String> =
    o_2.defer { runConversationMessageUpdate(message) }

private fun o_2<String>.runConversationMessageUpdate(message: Optional<Message>): r_2<String> =
    flatMap { s -> markMessageLoaded(message, s) }

private fun markMessageLoaded(message: Optional<Message>, conversationId: String): r_2<String> {
    val msg = message.value
    if (msg != null) {
        msg.setConversationId(conversationId)
        val json = msg.extras
        if (json != null) {
            if (json.has("status")) {
                json.remove("status")
            }
            // Any old status is replaced with the lowercase LOADED name, for example "loaded".
            json.put(
                "status",
                MessageStatus.LOADED.name.lowercase(Locale.getDefault())
            )
        }
        // Runs even when extras is null, so the message is still re-cached with its conversation
        // id set.
        msg.setExtras(json)
        MessageCache.getInstance().replaceMessage(msg)
    }
    return o_2.just(conversationId)
}
