package notifications

import app.mvp.base.ActionView

/**
 * The client's notifications: all of them or the unread ones, with their counts, a way to read
 * them all and an empty state.
 */
interface NotificationsView : ActionView {

    fun setAdapter2(notificationsAdapter: NotificationsAdapter)

    /** How many notifications are unread; 0 hides the line. */
    fun setNewCount(count: Int)

    /** The counts the two filters show. */
    fun setCounts(unreadCount: Int, totalCount: Int)

    /** Opens the notification; chatType is its event type, whose icon the screen's header shows. */
    fun onNotificationClick(notificationId: Long, chatType: Int)

    /** The progress shown while the first page loads. */
    fun showProgress(setVisible: Boolean)

    fun setContainerVisible(visible: Boolean)

    fun showEmptyState(visible: Boolean, text: Int)

    fun setSelection(messages: NotificationsPresenter.ListState.Filter)

    fun setMarkAsReadVisible(visible: Boolean)
}
