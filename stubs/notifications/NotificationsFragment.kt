// Stands for the chat SDK's screen listing the pushes it received (the SDK is not served by any
// registry here). Opening a push opens the app at its start screen.
package notifications

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mvp.MvpFragment
import com.selfwork.android.R

class NotificationsFragment : MvpFragment(), NotificationsView {

    lateinit var presenter: NotificationsPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sdk_notifications, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.notificationsList).layoutManager = LinearLayoutManager(context)
        view.findViewById<View>(R.id.filterAll).setOnClickListener { presenter.selectFilter(NotificationsPresenter.ListState.Filter.ALL) }
        view.findViewById<View>(R.id.filterUnread).setOnClickListener { presenter.selectFilter(NotificationsPresenter.ListState.Filter.UNREAD) }
        view.findViewById<View>(R.id.markAllRead).setOnClickListener { presenter.markAllAsRead() }
    }

    override fun setAdapter2(notificationsAdapter: NotificationsAdapter) {
        requireView().findViewById<RecyclerView>(R.id.notificationsList).adapter = notificationsAdapter
    }

    override fun setNewCount(count: Int) {
        requireView().findViewById<TextView>(R.id.filterUnread).text = getString(R.string.notifications_unread, count)
    }

    override fun setCounts(unreadCount: Int, totalCount: Int) {
        requireView().findViewById<TextView>(R.id.filterAll).text = getString(R.string.notifications_all, totalCount)
    }

    override fun onNotificationClick(notificationId: Long, chatType: Int) {
        val context = requireContext()
        context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ?.let { startActivity(it) }
    }

    override fun showProgress(setVisible: Boolean) = setLoading(setVisible)

    override fun setContainerVisible(visible: Boolean) {
        requireView().findViewById<View>(R.id.notificationsList).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showEmptyState(visible: Boolean, text: Int) {
        val empty = requireView().findViewById<TextView>(R.id.notificationsEmpty)
        empty.setText(text)
        empty.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setSelection(messages: NotificationsPresenter.ListState.Filter) {
        requireView().findViewById<View>(R.id.filterAll).isSelected = messages == NotificationsPresenter.ListState.Filter.ALL
        requireView().findViewById<View>(R.id.filterUnread).isSelected = messages == NotificationsPresenter.ListState.Filter.UNREAD
    }

    override fun setMarkAsReadVisible(visible: Boolean) {
        requireView().findViewById<View>(R.id.markAllRead).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showError(message: String) = showToast(message)

    override fun showTitle(titleRes: Int) {
        activity?.setTitle(titleRes)
    }

    override fun showMessageRes(messageRes: Int) = showToast(getString(messageRes))

    override fun setLoading(isLoading: Boolean) {
        view?.findViewById<View>(R.id.notificationsProgress)?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun dismiss() {
        parentFragmentManager.popBackStack()
    }

    override fun showDialog(titleRes: Int, messageRes: Int) = showToast(getString(messageRes))

    override fun showRange(fromMonthYear: Int, toMonthYear: Int) = Unit

    override fun hideProgress() = setLoading(false)
}
