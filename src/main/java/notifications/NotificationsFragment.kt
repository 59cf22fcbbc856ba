/*
 * Passes the user's filter and read-all taps to NotificationsPresenter, and applies the counts,
 * visibility and selection the presenter pushes back. The list gets its layout manager in
 * initViews and its adapter later through setAdapter2. Opening a notification goes through the
 * parent screen.
 */
package notifications

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.common.showOrSetVisibility
import app.history2.NotificationFragment
import com.selfwork.android.R

/**
 * The list inside the notifications screen (app.mainscreen.NotificationsFragment). An opened
 * notification takes the list's place there, and the screen's header shows its event's icon.
 */
class NotificationsFragment : BaseFragment(), NotificationsView {

    /**
     * Must be set from outside before initViews attaches the listeners, because they read it and a
     * lateinit read before assignment throws.
     */
    lateinit var presenter: NotificationsPresenter

    override fun getLayoutResId(): Int = R.layout.fragment_notifications

    override fun initViews(savedInstanceState: Bundle?) {
        // Every view is looked up again through requireView() on each call, so these methods must
        // run only while the view exists.
        requireView().findViewById<RecyclerView>(R.id.notificationsList).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<View>(R.id.filterAll).setOnClickListener {
            presenter.onFilterSelected(NotificationsPresenter.ListState.Filter.ALL)
        }
        requireView().findViewById<View>(R.id.filterUnread).setOnClickListener {
            presenter.onFilterSelected(NotificationsPresenter.ListState.Filter.UNREAD)
        }
        requireView().findViewById<View>(R.id.btnReadAll).setOnClickListener { presenter.onMarkAllReadClick() }
    }

    override fun setAdapter2(notificationsAdapter: NotificationsAdapter) {
        requireView().findViewById<RecyclerView>(R.id.notificationsList).adapter = notificationsAdapter
    }

    override fun setNewCount(count: Int) {
        requireView().findViewById<TextView>(R.id.tvNewCount).run {
            text = getString(R.string.notifications_label_new, count)
            // A count of 0 hides the label, e.g. 3 shows it with 3 and 0 hides it.
            showOrSetVisibility(count > 0)
        }
    }

    override fun setCounts(unreadCount: Int, totalCount: Int) {
        // The totals go into the filter labels, so with 12 messages of which 3 unread, the ALL
        // label formats 12 and the UNREAD label formats 3.
        requireView().findViewById<TextView>(R.id.filterAll).text = getString(R.string.notifications_filter_all, totalCount)
        requireView().findViewById<TextView>(R.id.filterUnread).text = getString(R.string.notifications_filter_unread, unreadCount)
    }

    override fun onNotificationClick(notificationId: Long, chatType: Int) {
        (parentFragment as? app.mainscreen.NotificationsFragment)?.let {
            it.presenter.onNotificationEvent(chatType)
            it.replaceFragment(NotificationFragment.newInstance(notificationId))
        }
    }

    override fun showProgress(setVisible: Boolean) {
        requireView().findViewById<View>(R.id.notificationsProgress).showOrSetVisibility(setVisible)
    }

    override fun setContainerVisible(visible: Boolean) {
        requireView().findViewById<View>(R.id.notificationsList).showOrSetVisibility(visible)
    }

    /**
     * text is a string resource id, set even when the empty state is hidden.
     */
    override fun showEmptyState(visible: Boolean, text: Int) {
        requireView().findViewById<TextView>(R.id.tvEmpty).run {
            setText(text)
            showOrSetVisibility(visible)
        }
    }

    override fun setSelection(messages: NotificationsPresenter.ListState.Filter) {
        // Only one filter view ends up selected for any filter value.
        requireView().findViewById<View>(R.id.filterAll).isSelected = messages == NotificationsPresenter.ListState.Filter.ALL
        requireView().findViewById<View>(R.id.filterUnread).isSelected = messages == NotificationsPresenter.ListState.Filter.UNREAD
    }

    override fun setMarkAsReadVisible(visible: Boolean) {
        requireView().findViewById<View>(R.id.btnReadAll).showOrSetVisibility(visible)
    }
}
