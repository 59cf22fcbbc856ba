package app.conversation2

import app.conversation.ConversationPart
import app.store.ConversationCache
import chat.api.AppContext
import io.reactivex.Observable
import messaging.meta.User

/**
 * For each user, the user's chat conversations as the chat server lists them; they are merged into
 * the conversation cache (known ids keep their cached entry).
 */
fun Observable<User>.observeConversations(): Observable<ArrayList<ConversationPart>> =
    flatMap { user ->
        AppContext.getInstance().api.getConversations(user.id, "all")
            .map { response -> ArrayList(response.conversations.orEmpty()) }
            .doOnNext { ConversationCache.getInstance().mergeConversations(it) }
    }

/** For each id, that conversation as the chat server gives it. */
fun Observable<String>.observeConversation(): Observable<ConversationPart> =
    flatMap { id -> AppContext.getInstance().getConversation(id).map { it.data } }
