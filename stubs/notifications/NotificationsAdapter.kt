// Stands for the chat SDK's list adapter of received pushes (the SDK is not served by any registry
// here): title and text of each, unread ones in bold.
package notifications

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selfwork.android.R

class NotificationsAdapter(
    private val onClick: (PushNotification) -> Unit
) : RecyclerView.Adapter<NotificationsAdapter.Holder>() {

    private val items = ArrayList<PushNotification>()

    fun setItems(notifications: List<PushNotification>) {
        items.clear()
        items.addAll(notifications)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_sdk_notification, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.title.typeface = if (item.read) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
        holder.text.text = item.text
        holder.itemView.setOnClickListener { onClick(item) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.notificationTitle)
        val text: TextView = view.findViewById(R.id.notificationText)
    }
}
