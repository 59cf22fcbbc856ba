/*
 * Reads a stored message by id, rewrites known action phrases into anchors, and passes the result
 * to the view. If the message has no view date, it marks the message read on the server and, on
 * success, stamps the local view date. Clicked links are mapped back to an action and routed to
 * the matching view method.
 */
package app.history2

import app.inject.BasePresenter
import app.rx.RxSubscriber
import app.util.SingleSchedulers
import com.daltario.android.model.db.MessageRealm

class NotificationPresenter(private val notificationId: Long?) : BasePresenter<NotificationView>() {

    /**
     * A null id is looked up as 0. If nothing matches, notification is null and no message is
     * shown.
     */
    private val notification = realm.where(MessageRealm::class.java).equalTo("id", notificationId ?: 0L).findFirst()

    init {
        notification?.apply { applyLinks(notification) }
        // This also runs when no local message was found, because notification?.dateView is then
        // null.
        if (notificationId != null && notification?.dateView == null) {
            loadFromServer()
        }
    }

    private fun applyLinks(notification: MessageRealm) {
        var message = notification.message ?: ""
        val actions = mutableListOf<NotificationAction>()
        for (action in NotificationAction.values()) {
            if (message.contains(action.value)) {
                actions.add(action)
            }
        }
        for (action in actions) {
            message = message.replace(action.value, action.link)
        }
        viewState.showMessage(message)
    }

    private fun loadFromServer() {
        addDisposable(RxSubscriber.subscribe(SingleSchedulers.applySchedulers(restApi.messagesService.markMessageRead(preferences.userId.toString(), notificationId.toString())),
                { showError(it) }, { markAsViewed() }))
    }

    private fun markAsViewed() {
        realm.executeTransaction {
            notification?.apply { dateView = System.currentTimeMillis() }
        }
    }

    fun onLinkClicked(url: String?) {
        if (url == null || url.isBlank()) return
        val action = NotificationAction.findByUrl(url)
        when (action) {
            NotificationAction.HISTORY -> viewState.openHistory()
            NotificationAction.REPORT -> viewState.openReporting("DEALS")
            null -> {}
        }
    }

}
