// Stands for the chat SDK's presenter of its list of received pushes (the SDK is not served by any
// registry here): all pushes or the unread ones, their counts, marking all read, and opening one.
package notifications

import com.selfwork.android.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class NotificationsPresenter : g1.d_2<NotificationsView>() {

    class ListState {
        enum class Filter { ALL, UNREAD }
    }

    private val adapter = NotificationsAdapter { onNotificationClick(it) }
    private var filter = ListState.Filter.ALL
    private var all: List<PushNotification> = emptyList()
    private var subscription: Disposable? = null

    override fun onFirstViewAttach() {
        viewState.setAdapter2(adapter)
        viewState.setSelection(filter)
        viewState.showProgress(true)
        subscription = PushInbox.observe()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showPushes(it) }
    }

    fun selectFilter(filter: ListState.Filter) {
        this.filter = filter
        viewState.setSelection(filter)
        showPushes(all)
    }

    fun markAllAsRead() = PushInbox.markAllRead()

    private fun showPushes(pushes: List<PushNotification>) {
        all = pushes
        val shown = if (filter == ListState.Filter.UNREAD) pushes.filter { !it.read } else pushes
        val unread = pushes.count { !it.read }
        adapter.setItems(shown)
        viewState.showProgress(false)
        viewState.setCounts(unread, pushes.size)
        viewState.setNewCount(unread)
        viewState.setMarkAsReadVisible(unread > 0)
        viewState.setContainerVisible(shown.isNotEmpty())
        viewState.showEmptyState(
            shown.isEmpty(),
            if (filter == ListState.Filter.UNREAD) R.string.notifications_empty_unread else R.string.notifications_empty
        )
    }

    private fun onNotificationClick(notification: PushNotification) {
        PushInbox.markRead(notification.id)
        viewState.onNotificationClick(notification.id, notification.chatType)
    }

    override fun onDestroy() {
        subscription?.dispose()
        super.onDestroy()
    }
}
