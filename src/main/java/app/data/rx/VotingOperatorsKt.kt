/*
 * Rx operators for voting on chat messages. Three of them look up a message by id for each source
 * item, edit its cached copy and emit true, or false when no message is found. The send operators
 * post a vote to the API and emit whether the server answered HTTP 200. All work starts only on
 * subscription.
 */
package app.data.rx

import android.text.TextUtils
import app.chat.observeMessage
import app.model.message.Message
import app.model.status.MessageStatus
import app.model.theme.ApiClient
import app.network.response.Response2
import app.store.MessageCache
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.ObservableSource
import messaging.meta.Optional
import org.json.JSONObject
import java.util.Locale

/**
 * Sets the cached message's status to the warning state.
 */
fun <T> Observable<T>.wrongVoting(messageId: String): Observable<Boolean> =
        Observable.defer { wrongVotingDeferred(this, messageId) }

/**
 * Stores triggerValue as the message's vote, both on its vote object and in its JSON meta_data.
 */
fun <T> Observable<T>.doneVoting(messageId: String, triggerValue: Int): Observable<Boolean> =
        Observable.defer { doneVotingDeferred(this, messageId, triggerValue) }

/**
 * Performs the same cache update as doneVoting.
 */
fun <T> Observable<T>.doneVotingComment(messageId: String, triggerValue: Int): Observable<Boolean> =
        Observable.defer { doneVotingCommentDeferred(this, messageId, triggerValue) }

private fun <T> wrongVotingDeferred(source: Observable<T>, messageId: String): ObservableSource<Boolean> =
        source.flatMap { markWrongVoting(source, messageId, it) }

private fun <T> markWrongVoting(source: Observable<T>, messageId: String, ignored: Any?): ObservableSource<Boolean> =
        observeMessage(source, messageId).take(1)
                .map { markWrongVotingResult(it) }

private fun markWrongVotingResult(it: Optional<Message>): Boolean {
    if (it.value == null) {
        return false
    }
    val message = it.value as Message
    // The status is stored as the lowercase enum name, using the device locale.
    message.status = MessageStatus.WARNING.name.lowercase(Locale.getDefault())
    MessageCache.getInstance().replaceMessage(message)
    return true
}

private fun <T> doneVotingDeferred(source: Observable<T>, messageId: String, triggerValue: Int): ObservableSource<Boolean> =
        source.flatMap { applyDoneVoting(source, messageId, triggerValue, it) }

private fun <T> applyDoneVoting(source: Observable<T>, messageId: String, triggerValue: Int, ignored: Any?): ObservableSource<Boolean> =
        observeMessage(source, messageId).take(1)
            .map { applyDoneVotingResult(triggerValue, it) }

private fun applyDoneVotingResult(triggerValue: Int, it: Optional<Message>): Boolean {
    if (it.value != null) {
        val message = it.value as Message
        // The safe call skips this when the message has no vote object, but the JSON below is
        // still updated.
        message.vote?.vote = triggerValue

        val json = message.json
        val metaDataObject = JSONObject()
        metaDataObject.put("vote", triggerValue)

        // meta_data is replaced as a whole, so other keys are dropped: {vote:2, x:1} becomes
        // {vote:4} for triggerValue 4.
        if (json.has("meta_data")) {
            json.remove("meta_data")
        }
        json.put("meta_data", metaDataObject)

        MessageCache.getInstance().replaceMessage(message)
        return true
    }
    return false
}

private fun <T> doneVotingCommentDeferred(source: Observable<T>, messageId: String, triggerValue: Int): ObservableSource<Boolean> =
    source.flatMap { applyDoneVotingComment(source, messageId, triggerValue, it) }

private fun <T> applyDoneVotingComment(source: Observable<T>, messageId: String, triggerValue: Int, ignored: Any?): ObservableSource<Boolean> =
    observeMessage(source, messageId).take(1)
        .map { applyDoneVotingCommentResult(triggerValue, it) }

private fun applyDoneVotingCommentResult(triggerValue: Int, it: Optional<Message>): Boolean {
    if (it.value != null) {
        val message = it.value as Message
        message.vote?.vote = triggerValue

        val json = message.json
        val metaDataObject = JSONObject()
        metaDataObject.put("vote", triggerValue)

        if (json.has("meta_data")) {
            json.remove("meta_data")
        }
        json.put("meta_data", metaDataObject)

        MessageCache.getInstance().replaceMessage(message)
        return true
    }
    return false
}

/**
 * Sends a vote without a comment, because postVote leaves out the comment field when the comment
 * is empty.
 */
fun <T> Observable<T>.sendVote(messageId: String, vote: Int): Observable<Boolean> =
        sendVoteOperator(messageId, vote, "")

fun <T> Observable<T>.sendVoteOperator(messageId: String, vote: Int, comment: String): Observable<Boolean> =
        Observable.defer { sendVoteDeferred(this, vote, comment, messageId) }

private fun <T> sendVoteDeferred(source: Observable<T>, vote: Int, comment: String, messageId: String): ObservableSource<Boolean> =
        source.flatMap { postVote(vote, comment, messageId, it) }

private fun postVote(vote: Int, comment: String, messageId: String, ignored: Any?): ObservableSource<Boolean> {
    // The result of this check is not used; the vote is sent in every case
    if (isValidVote(vote)) {
        Observable.just(false)
    }
    // The body is {"vote": n}, plus "comment" only when the comment is non-empty.
    val body = JsonObject()
    body.addProperty("vote", vote)
    if (!TextUtils.isEmpty(comment)) {
        body.addProperty("comment", comment)
    }
    // There is no onErrorReturn here, unlike setUserProperty, so a failed request reaches the
    // subscriber as an error.
    return ApiClient.getInstance().api.sendVote(messageId, body)
            .flatMap { isVoteSuccessful(it) }
}

private fun isVoteSuccessful(it: Response2): ObservableSource<Boolean> =
        Observable.just(it.code == 200)

private fun isValidVote(vote: Int): Boolean =
        vote != 1 || vote != 3 || vote != 5
