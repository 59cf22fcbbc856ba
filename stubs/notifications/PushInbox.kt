// Stands for the chat SDK's store of the pushes it received (the SDK keeps them in a Room database,
// "carrot_pushes_sdk.db"; this stand-in keeps them in memory for the process; the SDK is not served
// by any registry here).
package notifications

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** A push as the notification list shows it. chatType tells which chat the push opens. */
data class PushNotification(
    val id: Long,
    val title: String,
    val text: String,
    val chatType: Int,
    val read: Boolean = false
)

object PushInbox {
    private val items = ArrayList<PushNotification>()
    private val changes = BehaviorSubject.createDefault<List<PushNotification>>(emptyList())

    /** The pushes, newest first, after each change. */
    fun observe(): Observable<List<PushNotification>> = changes

    @Synchronized
    fun add(notification: PushNotification) {
        items.removeAll { it.id == notification.id }
        items.add(0, notification)
        changes.onNext(ArrayList(items))
    }

    @Synchronized
    fun markRead(id: Long) = update { if (it.id == id) it.copy(read = true) else it }

    @Synchronized
    fun markAllRead() = update { it.copy(read = true) }

    private fun update(change: (PushNotification) -> PushNotification) {
        val updated = items.map(change)
        items.clear()
        items.addAll(updated)
        changes.onNext(ArrayList(items))
    }
}
