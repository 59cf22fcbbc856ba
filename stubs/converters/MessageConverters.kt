// Stands for the chat SDK's conversion of a conversation's parts into the messages the chat shows
// (the SDK is not served by any registry here).
package converters

import app.model.status.MessageStatus
import message.MessageData
import java.util.Locale

/**
 * The messages oldest first (by their created time in seconds), each without a status marked as
 * loaded; the paging cursor stays.
 */
fun MessageData.processMessages(): MessageData {
    val result = MessageData()
    result.meta = meta
    result.data = ArrayList(data.orEmpty().sortedBy { it.createdAt?.toLongOrNull() ?: 0L })
    result.data!!.forEach {
        if (it.status == null) it.status = MessageStatus.LOADED.name.lowercase(Locale.getDefault())
    }
    return result
}
