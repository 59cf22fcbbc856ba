/*
 * Keeps an in-memory list of conversations, unique by id, and publishes its changes through Rx
 * subjects. Subscribers can receive full-list snapshots, single conversations announced as
 * updates, and single conversations pushed for a per-chat refresh. Most mutating methods lock the
 * list, edit it, then emit a new ArrayList copy, so subscribers never hold the live list. The
 * cache also stores a paging cursor and the last selected id, and one shared instance is handed
 * out by getInstance.
 */
package app.store

import app.conversation.ConversationData
import java.util.ArrayList
import java.util.Collections
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ConversationCache private constructor() {

    /**
     * The synchronized wrapper locks on itself, so the synchronized(conversations) blocks below
     * share that lock and make each find-then-modify step atomic.
     */
    private val conversations = Collections.synchronizedList(mutableListOf<ConversationData>())
    /**
     * Starts with an empty snapshot, so a new subscriber gets a list at once, even before anything
     * is loaded.
     */
    private val conversationsSubject: BehaviorSubject<ArrayList<ConversationData>> = BehaviorSubject.createDefault(ArrayList(this.conversations))
    private val conversationAddedSubject: BehaviorSubject<ConversationData> = BehaviorSubject.create<ConversationData>()
    private var afterCursor = ""
    private val unreadIds = ArrayList<String>()
    private val unreadIdsSubject = BehaviorSubject.createDefault(unreadIds)
    private var lastId = ""
    /**
     * Remembers the latest non-empty id, so resetting lastId to an empty string does not lose the
     * last opened conversation.
     */
    private var lastNonEmptyId = ""
    private val lastIdSubject = BehaviorSubject.create<String>()
    private val conversationUpdatesSubject = PublishSubject.create<ConversationData>()

    /**
     * An id that is already cached is ignored. A new conversation is appended at the end and
     * announced only on conversationUpdates, without a new list snapshot.
     */
    fun addConversation(conversation: ConversationData) {
        synchronized(conversations) {
            val existingData = conversations.firstOrNull { it.id == conversation.id }
            if (existingData == null) {
                val isChanged = conversations.add(conversation)
                if(isChanged) {
                    conversationUpdatesSubject.onNext(conversation)
                }
            }
        }
    }

    val conversationAdded: Observable<ConversationData> get() {
        return conversationAddedSubject
    }

    /**
     * Emits on conversationAdded even when the id is unknown and replaceConversation changes
     * nothing. When the admin name changed, subscribers receive the conversation twice.
     */
    fun updateConversation(conversation: ConversationData) {
        replaceConversation(conversation.id, conversation)
        conversationAddedSubject.onNext(conversation)
    }

    fun clear() {
        synchronized(conversations) {
            conversations.clear()
            conversationsSubject.onNext(ArrayList(conversations))
        }
    }

    val conversationUpdates: Observable<ConversationData> get() {
        return conversationUpdatesSubject
    }

    /**
     * Returns the stored object itself, so callers that mutate it change the cache without any
     * emission until they call replaceConversation or another emitting method.
     */
    fun findConversation(id: String): ConversationData? {
        synchronized(conversations) {
            for (conversation in conversations) {
                if (conversation.id == id) {
                    return conversation
                }
            }
            return null
        }
    }

    fun getConversations(): Observable<ArrayList<ConversationData>> {
        return conversationsSubject
    }


    fun getAfterCursor(): String {
        return afterCursor
    }

    fun getLastOpenedConversationId(): String {
        return lastNonEmptyId
    }

    fun getLastId(): String {
        return lastId
    }

    /**
     * An unknown id changes nothing and emits nothing.
     */
    fun removeConversation(id: String) {
        synchronized(conversations) {
            val existingData = conversations.firstOrNull { it.id == id }
            if (existingData != null) {
                val isRemoved = conversations.remove(existingData)
                if(isRemoved) {
                    conversationsSubject.onNext(ArrayList(conversations))
                }
            }
        }
    }

    /**
     * An unknown id returns silently. Otherwise the count is zeroed on the stored object and a
     * fresh snapshot is emitted.
     */
    fun markConversationRead(conversationId: String) {
        synchronized(conversations) {
            val element = conversations.firstOrNull { it.id == conversationId }
            if (element == null) {
                return
            }

            val index = conversations.indexOf(element)
            element.unreadPartsCount = 0
            conversations[index] = element
            conversationsSubject.onNext(ArrayList(conversations))
        }
    }

    /**
     * Entries whose id is already cached are kept as they are and not updated. Duplicates inside
     * data are also skipped, because each check sees the earlier additions: with [A, B, A'] and A
     * absent, A and B are appended and A' is dropped. A snapshot is emitted even when nothing was
     * added.
     */
    fun mergeConversations(data: ArrayList<ConversationData>) {
        synchronized(this.conversations) {
            for (newConversation in data) {
                val existing = this.conversations.firstOrNull { it.id == newConversation.id }
                if (existing == null) {
                    this.conversations.add(newConversation)
                }
            }
            conversationsSubject.onNext(ArrayList(this.conversations))
        }
    }

    /**
     * For example, setLastId("c1") then setLastId("") makes getLastId return "" while
     * getLastOpenedConversationId still returns "c1".
     */
    fun setLastId(id: String) {
        if (id.isNotEmpty()) {
            lastNonEmptyId = id
        }
        lastId = id
        lastIdSubject.onNext(lastId)
    }

    fun setAfterCursor(after: String) {
        this.afterCursor = after
    }

    /**
     * Moves the conversation to the top: [a, b, c] with c replaced becomes [c', a, b]. An unknown
     * id leaves the list unchanged and emits nothing.
     */
    fun replaceConversation(conversationId: String, conversation: ConversationData) {
        synchronized(conversations) {
            val oldData = conversations.firstOrNull { it.id == conversationId }
            if (oldData != null) {
                conversations.remove(oldData)
                conversations.add(0, conversation)
                conversationsSubject.onNext(ArrayList(conversations))

                // Safe calls make two missing admins compare as equal, so no per-chat emission
                // happens in that case.
                if(oldData.lastAdmin?.name != conversation.lastAdmin?.name) {
                    // если сменился проводник, посылаем обновление кэша для конкретного чата
                    conversationAddedSubject.onNext(conversation)
                }
            }
        }
    }

    /**
     * Emits without touching the list.
     */
    fun notifyConversationUpdated(conversation: ConversationData) {
        conversationUpdatesSubject.onNext(conversation)
    }


    companion object {
        private var instance: ConversationCache? = null

        /**
         * Created lazily on the first call.
         */
        fun getInstance(): ConversationCache {
            if (instance == null){
                instance = ConversationCache()
            }
            return instance!!
        }
    }
}
