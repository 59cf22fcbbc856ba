// Stands for the chat SDK's view of its list of received pushes (the SDK is not served by any
// registry here).
package notifications

import app.mvp.base.ActionView

interface NotificationsView : ActionView {
    fun setAdapter2(notificationsAdapter: NotificationsAdapter)
    fun setNewCount(count: Int)
    fun setCounts(unreadCount: Int, totalCount: Int)
    fun onNotificationClick(notificationId: Long, chatType: Int)
    fun showProgress(setVisible: Boolean)
    fun setContainerVisible(visible: Boolean)
    fun showEmptyState(visible: Boolean, text: Int)
    fun setSelection(messages: NotificationsPresenter.ListState.Filter)
    fun setMarkAsReadVisible(visible: Boolean)
}
