// Stands for the chat SDK's presenter of a message's action sheet (the SDK is not served by any
// registry here): sending a failed message again, deleting it, or leaving it as it is. Each action
// closes the sheet.
package base

import app.chat.observeMessage
import app.chat.sendMessageWithAttachment
import app.message.Message
import app.model.status.MessageStatus
import app.store.MessageCache
import chat.api.AppContext
import io.reactivex.Observable
import java.util.Locale

class MessageActionsPresenter(private val close: Runnable) {

    /** A message with files goes again through the upload; a text one as a reply. */
    fun resendMessage(messageId: String?) {
        val message = cachedMessage(messageId)
        if (message != null) {
            if (!message.attachments.isNullOrEmpty()) {
                Observable.just(message).sendMessageWithAttachment(LOCAL_FILE_PREFIX).subscribe({}, {})
            } else {
                AppContext.getInstance().api
                    .replyToConversation(message.conversation, message.body, true, message.clientId ?: message.id)
                    .subscribe({ markStatus(message, MessageStatus.LOADED) }, { markStatus(message, MessageStatus.WARNING) })
            }
        }
        close.run()
    }

    fun deleteMessage(messageId: String?) {
        if (cachedMessage(messageId) != null) MessageCache.getInstance().removeMessage(messageId!!)
        close.run()
    }

    fun dismissMessage(messageId: String?) {
        close.run()
    }

    private fun cachedMessage(messageId: String?): Message? =
        messageId?.let { observeMessage(Observable.just(true), it).blockingFirst().value }

    private fun markStatus(message: Message, status: MessageStatus) {
        message.status = status.name.lowercase(Locale.getDefault())
        MessageCache.getInstance().replaceMessage(message)
    }

    private companion object {
        /** How a local file's path starts in an attachment that is not sent yet. */
        const val LOCAL_FILE_PREFIX = "file://"
    }
}
