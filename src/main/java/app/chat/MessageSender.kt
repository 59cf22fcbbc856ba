/*
 * Uploads a message's first attachment and, on success, builds a LOADED copy that carries the
 * server's attachment and a later timestamp. The copy's raw JSON and the cached conversation's
 * last-part fields are rewritten to match, then both caches are updated. If the server reports an
 * error, a WARNING copy replaces the message in the cache and is emitted instead. On a thrown
 * error, the same WARNING copy is cached and the error still goes downstream.
 */
package app.chat

import io.reactivex.Observable
import app.logging2.AppLog
import app.model.theme.ApiClient
import app.store.ConversationCache
import app.store.MessageCache
import com.google.gson.Gson
import com.google.gson.JsonParser
import model.Attachment
import model.Message
import org.json.JSONArray
import org.json.JSONObject
import status.MessageStatus
import java.io.File
import java.util.Locale

/**
 * strFakeStart is a prefix stripped from the local path before the file is opened. The check
 * lowercases only the path, so a prefix with capitals never matches.
 */
fun Observable<Message>.sendMessageWithAttachment(strFakeStart: String): Observable<Message> {
    return Observable.defer<Message> {
        this.flatMap {
            // Upload time in whole epoch seconds, sent as a string.
            val currentTimeInSecond = (System.currentTimeMillis() / 1000).toString()
            // Only the first attachment is uploaded. The !! below throws when there are no
            // attachments or no local path.
            var attachment = it.attachments?.get(0)?.localPath
            val tt = attachment!!.toLowerCase()
            // Strips the prefix from the original, unlowercased path, so the remaining characters
            // keep their case.
            if (tt.startsWith(strFakeStart)) attachment = attachment.substring(strFakeStart.length)
            ApiClient.getInstance().appContext.upload(it.conversation, File(attachment), it.admin?.id, currentTimeInSecond)
                    .flatMap { response ->
                        if (response.meta.error == null) {
                            // createdAt here is the current time in seconds, measured after the
                            // upload response arrives.
                            val createdAt = System.currentTimeMillis() / 1000

                            // The new timestamp is at least 10 s after the original. With an
                            // original of 1000 and now 1005, it becomes max(1010, 1005) = 1010.
                            // The original must parse as a Long.
                            val timeStamp = when (it.createdAt) {
                                null -> createdAt.toString()
                                else -> Math.max(it.createdAt.toLong() + 10, createdAt).toString()
                            }

                            // A new Message is built rather than changing the input, and it copies
                            // every field except status, attachments and createdAt.
                            val message = Message()
                            val attachments = ArrayList<Attachment>()
                            // The server's returned attachment replaces the local one, so the list
                            // holds exactly one entry.
                            attachments.add(response.data.attachment)
                            message.id = it.id
                            message.status = MessageStatus.LOADED.name.toLowerCase(Locale.getDefault())
                            message.body = it.body
                            message.recipient = it.recipient
                            message.type = it.type
                            message.extras = it.extras
                            message.createdAt = timeStamp
                            message.conversation = it.conversation
                            message.author = it.author
                            message.attachments = attachments
                            message.owner = it.owner
                            message.admin = it.admin
                            message.clientTag = it.clientTag
                            message.clientId = it.clientId
                            message.channel = it.channel
                            message.meta = it.meta

                            // The raw JSON is kept in step with the fields: status becomes LOADED,
                            // and attachments is rebuilt by serializing each attachment with Gson
                            // into an org.json object.
                            message.sourceJsonData = it.sourceJsonData
                            if (message.sourceJsonData != null) {
                                val jsonObject = message.sourceJsonData
                                if (jsonObject.has("status")) jsonObject.remove("status")
                                jsonObject.put("status", MessageStatus.LOADED.name.toLowerCase(Locale.getDefault()))

                                if (attachments.isNotEmpty()) {
                                    if (jsonObject.has("attachments")) jsonObject.remove("attachments")
                                    val jsonArray = JSONArray()
                                    attachments.forEach {
                                        jsonArray.put(JSONObject(Gson().toJson(it)))
                                    }
                                    jsonObject.put("attachments", jsonArray)
                                }
                                message.sourceJsonData = jsonObject
                            }

                            // If the conversation is cached, its last part and last update are set
                            // to this message so lists show it as the newest.
                            val conversationPart = ConversationCache.getInstance().findConversation(it.conversation)
                            conversationPart?.let {
                                it.partLast = message
                                it.lastUpdate = message.createdAt
                                // extras is a Gson JsonObject, so the org.json source below is
                                // turned into text and parsed again to nest it under part_last.
                                if (it.extras != null) {
                                    val jsonObject = it.extras
                                    if (jsonObject.has("part_last")) jsonObject.remove("part_last")
                                    if (message.sourceJsonData != null) {
                                        jsonObject.add("part_last", JsonParser().parse(message.sourceJsonData.toString()).asJsonObject)
                                        it.extras = jsonObject
                                    }
                                    // parts_count is written as a string, and only when the count
                                    // is present and not negative.
                                    if (it.partsCount != null && it.partsCount >= 0) {
                                        if (jsonObject.has("parts_count")) jsonObject.remove("parts_count")
                                        jsonObject.addProperty("parts_count", it.partsCount.toString())
                                    }
                                    if (jsonObject.has("last_update")) jsonObject.remove("last_update")
                                    jsonObject.addProperty("last_update", it.lastUpdate)
                                }
                                // The conversation is written back under the message's
                                // conversation id after its extras are edited.
                                ConversationCache.getInstance().replaceConversation(message.conversation, it)
                            }

                            // The cached message is replaced by the LOADED copy, which is also
                            // emitted.
                            MessageCache.getInstance().replaceMessage(message)
                            Observable.just(message)
                        } else {
                            // A server-side error does not fail the stream; the WARNING copy is
                            // emitted as a normal item.
                            Observable.just(copyMessageStatus(it))
                        }
                    }.doOnError { error ->
                        AppLog.logError("", error.toString())
                        // The returned copy is discarded; only its cache write has an effect, and
                        // the error still ends the stream.
                        copyMessageStatus(it)
                    }
        }
    }
}

/**
 * Builds a WARNING copy that keeps the original attachments and createdAt, writes it to
 * MessageCache and returns it.
 */
private fun copyMessageStatus(it: Message): Message {
    val m = Message()
    m.id = it.id
    m.status = MessageStatus.WARNING.name.toLowerCase(Locale.getDefault())
    m.body = it.body
    m.recipient = it.recipient
    m.type = it.type
    m.extras = it.extras
    m.createdAt = it.createdAt
    m.conversation = it.conversation
    m.author = it.author
    m.attachments = it.attachments
    m.owner = it.owner
    m.admin = it.admin
    m.clientTag = it.clientTag
    m.clientId = it.clientId
    m.channel = it.channel
    m.meta = it.meta

    MessageCache.getInstance().replaceMessage(m)
    return m
}
