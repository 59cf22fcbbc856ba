/*
 * Shows message rows and asks for more data by calling the pagination callback whenever the last
 * row is bound. The presenter supplies items through setItems and receives row clicks through
 * onClick.
 */
package notifications

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.adapter.BaseInflatingAdapter
import app.common.formatShortDateTime
import app.common.showOrSetVisibility
import app.ui.base.BaseViewHolder
import com.daltario.android.model.db.MessageRealm
import com.selfwork.android.R
import java.util.Date

/**
 * Rows of the notification list. Showing the last row asks the pagination for the next page.
 */
class NotificationsAdapter(
    private val pagination: NotificationsPresenter.ListState.PaginationInfo,
    private val onClick: (MessageRealm) -> Unit
) : BaseInflatingAdapter<NotificationsAdapter.NotificationHolder>() {

    private var items: List<MessageRealm> = emptyList()

    /**
     * Replaces the whole list and rebinds every row.
     */
    fun setItems(messages: List<MessageRealm>) {
        items = messages
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationHolder =
        NotificationHolder(inflateItem(parent, R.layout.item_notification))

    override fun onBindViewHolder(holder: NotificationHolder, position: Int) {
        holder.bind(items[position], onClick)
        // Fires on every bind of the last row, including after rebinds. NotificationsPresenter
        // skips the request while a page is loading or when the last page has been reached.
        if (position == items.size - 1) {
            pagination.onNextPage()
        }
    }

    class NotificationHolder(itemView: View) : BaseViewHolder(itemView) {

        fun bind(message: MessageRealm, onClick: (MessageRealm) -> Unit) {
            itemView.findViewById<TextView>(R.id.tvNotificationTitle).text = message.title
            itemView.findViewById<TextView>(R.id.tvNotificationText).text = message.message
            itemView.findViewById<TextView>(R.id.tvNotificationDate).text =
                message.dateAdd?.let { Date(it).formatShortDateTime() } ?: ""
            // The unread dot shows only while dateView is null, meaning the message has not been
            // viewed.
            itemView.findViewById<View>(R.id.unreadIndicator).showOrSetVisibility(message.dateView == null)
            itemView.setOnClickListener { onClick(message) }
        }
    }
}
