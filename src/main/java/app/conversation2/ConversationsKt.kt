/*
 * Filters the conversation list held by ConversationCache. getConversations loads that list and
 * keeps the entries whose recipientType passes isAllOrSdk. The other operators take a list stream
 * and narrow it further: to entries with a non-null type, to chat-type entries that also pass
 * isAllOrSdk, or to entries with unread parts. Each public function defers its chain and flatMaps
 * every incoming list into one new ArrayList, logging its size on success and logging errors. The
 * incoming lists are never modified.
 */
package app.conversation2

import io.reactivex.Observable
import io.reactivex.ObservableSource
import app.constants.RecipientType
import app.conversation.ConversationPart
import app.network.useragent.Logger
import app.network.useragent.isAllOrSdk
import app.store.ConversationCache

fun <T> Observable<T>.getConversations(): Observable<ArrayList<ConversationPart>> {
    return Observable.defer { fetchConversations() }
}

private fun <T> Observable<T>.fetchConversations(): ObservableSource<ArrayList<ConversationPart>> {
    return flatMap { loadConversations(it) }
}

private fun loadConversations(trigger: Any?): ObservableSource<ArrayList<ConversationPart>> {
    // Each list the cache emits is filtered and logged, and errors are logged and then passed on
    // unchanged.
    return ConversationCache.getInstance().getConversations()
        .map { filterRecipientTypes(it) }
        .doOnNext { logConversationsSize(it) }
        .doOnError { logConversationsError(it) }
}

private fun filterRecipientTypes(x: ArrayList<ConversationPart>): ArrayList<ConversationPart> {
    val list = ArrayList<ConversationPart>()
    for (conversation in x) {
        // For example, a list of three where one recipient type fails isAllOrSdk yields a new list
        // of two.
        if (conversation.recipientType.isAllOrSdk()) {
            list.add(conversation)
        }
    }
    return list
}

private fun logConversationsSize(list: ArrayList<ConversationPart>) {
    Logger.info("Observable.getConversations() ", "getConversations(). Size = ${list.size}")
}

private fun logConversationsError(e: Throwable) {
    Logger.error("Observable.getConversations() ", e)
}

fun Observable<ArrayList<ConversationPart>>.getNotPopupConversations(): Observable<ArrayList<ConversationPart>> {
    return Observable.defer { fetchNotPopupConversations() }
}

private fun Observable<ArrayList<ConversationPart>>.fetchNotPopupConversations(): ObservableSource<ArrayList<ConversationPart>> {
    return flatMap { filterNotPopupConversations(it) }
        .doOnNext { logNotPopupConversations(it) }
        .doOnError { logNotPopupConversationsError(it) }
}

private fun filterNotPopupConversations(it: ArrayList<ConversationPart>): ObservableSource<ArrayList<ConversationPart>> {
    // An empty input gives back a new empty list instead of the same instance.
    return if (it.size > 0) {

        val eachCount = it.iterator()

        var conversation: ConversationPart
        val list = ArrayList<ConversationPart>()
        while (eachCount.hasNext()) {
            // An exception while reading one element is logged at debug level and that element is
            // skipped, and the loop carries on with the rest.
            try {
                conversation = eachCount.next()
                if (conversation.type != null) list.add(conversation)
            } catch (nse: java.lang.Exception) {
                Logger.debug("Observable.getConversations() ", nse.toString())
            }
        }
        Observable.just(list)

    } else Observable.just(ArrayList<ConversationPart>())
}

private fun logNotPopupConversations(list: ArrayList<ConversationPart>) {
    Logger.info("Observable.getConversations() ", "getNotPopupConversations(). Size = ${list.size}")
}

private fun logNotPopupConversationsError(e: Throwable) {
    Logger.error("Observable.getConversations() ", e)
}

fun Observable<ArrayList<ConversationPart>>.getNotPopupConversationsHard(): Observable<ArrayList<ConversationPart>> {
    return Observable.defer { fetchNotPopupConversationsHard() }
}

private fun Observable<ArrayList<ConversationPart>>.fetchNotPopupConversationsHard(): ObservableSource<ArrayList<ConversationPart>> {
    return flatMap { filterNotPopupHard(it) }
        .doOnNext { logNotPopupHardSize(it) }
        .doOnError { logNotPopupHardError(it) }
}

private fun filterNotPopupHard(it: ArrayList<ConversationPart>): ObservableSource<ArrayList<ConversationPart>> {
    return if (it.size > 0) {

        val eachCount = it.iterator()

        var conversation: ConversationPart
        val list = ArrayList<ConversationPart>()
        while (eachCount.hasNext()) {
            try {
                conversation = eachCount.next()
                // Keeps an entry only if its type string equals RecipientType.CHAT.stringValue and
                // its recipient type passes isAllOrSdk, so a chat entry whose recipient type fails
                // that check is dropped.
                if (conversation.type != null && RecipientType.CHAT.stringValue == conversation.type && conversation.recipientType.isAllOrSdk())
                    list.add(conversation)
            } catch (nse: java.lang.Exception) {
                Logger.debug("Observable.getConversations() ", nse.toString())
            }
        }
        Observable.just(list)

    } else Observable.just(ArrayList<ConversationPart>())
}

private fun logNotPopupHardSize(list: ArrayList<ConversationPart>) {
    Logger.info("Observable.getConversations() ", "getNotPopupConversationsHard(). Size = ${list.size}")
}

private fun logNotPopupHardError(e: Throwable) {
    Logger.error("Observable.getConversations() ", e)
}

fun Observable<ArrayList<ConversationPart>>.getUnreadConversations(): Observable<ArrayList<ConversationPart>> {
    return Observable.defer { fetchUnreadConversations() }
}

private fun Observable<ArrayList<ConversationPart>>.fetchUnreadConversations(): ObservableSource<ArrayList<ConversationPart>> {
    return flatMap { filterUnreadConversations(it) }
        .doOnNext { logUnreadSize(it) }
        .doOnError { logUnreadError(it) }
}

private fun filterUnreadConversations(it: ArrayList<ConversationPart>): ObservableSource<ArrayList<ConversationPart>> {
    // A count of zero or below leaves the entry out. filter returns a List, so it is copied into
    // an ArrayList to match the stream type.
    val list = it.filter { it3 -> it3.unreadPartsCount > 0 }
    return Observable.just(ArrayList(list))
}

private fun logUnreadSize(list: ArrayList<ConversationPart>) {
    Logger.info("Observable.getConversations() ", "getUnreadConversations(). Size = ${list.size}")
}

private fun logUnreadError(e: Throwable) {
    Logger.error("Observable.getConversations() ", e)
}
