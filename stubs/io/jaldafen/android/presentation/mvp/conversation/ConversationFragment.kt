// Stands for the chat SDK's own conversation screen (the SDK is not served by any registry here):
// a plain screen of the user's support conversation with its messages, a text field with send,
// and an attach button that picks a file with the SDK's picker. It works through the SDK's session
// (Analytics.chatSession), conversation and message calls against the chat server; the operators'
// replies, which come by push into the message cache, show at once and are marked read.
package io.jaldafen.android.presentation.mvp.conversation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.chat.getMessages
import app.chat.sendMessageWithAttachment
import app.conversation.ConversationPart
import app.conversation2.createConversation
import app.conversation2.getLastConversation
import app.conversation2.markConversationAsReadById
import app.conversation2.observeConversations
import app.conversation2.openConversation
import app.message.Message
import app.model.theme.Analytics
import app.store.MessageCache
import chat.api.AppContext
import com.selfwork.android.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.zaldara.imagepicker.control.bottom_sheet.picker_bottom_sheet.view.PickerBottomSheet
import messages.Attachment
import java.io.File
import java.util.UUID

class ConversationFragment : Fragment(R.layout.fragment_support_chat) {

    private val disposables = CompositeDisposable()

    /** The conversation on screen; null until the user has one. */
    @Volatile
    private var conversationId: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.chatSend).setOnClickListener { sendText() }
        view.findViewById<View>(R.id.chatAttach).setOnClickListener {
            startActivityForResult(PickerBottomSheet.newIntent(requireContext()), PICK_FILE)
        }
        disposables.add(MessageCache.getInstance().getDataObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showMessages(it.data.orEmpty()) })
        // An operator's reply that comes while the conversation is open is read at once.
        disposables.add(MessageCache.getInstance().messagesObservable
            .filter { added -> added.any { it.admin != null && it.conversation == conversationId } }
            .flatMap { Observable.just(conversationId!!).markConversationAsReadById() }
            .subscribe({}, {}))
        open(Analytics.chatSession().observeConversations().take(1)
            .flatMap { Observable.just(true).getLastConversation() }
            .flatMap { last -> last.value?.let { Observable.just(it.id) } ?: Observable.empty() })
    }

    override fun onDestroyView() {
        disposables.clear()
        // The conversation is no longer open: its messages are notified again.
        Observable.just(true).openConversation(null).subscribe()
        super.onDestroyView()
    }

    private fun sendText() {
        val input = requireView().findViewById<EditText>(R.id.chatInput)
        val text = input.text.toString().trim()
        if (text.isEmpty()) return
        val id = conversationId
        open(if (id == null) Analytics.chatSession().createConversation(text)
             else AppContext.getInstance().api.replyToConversation(id, text, true, UUID.randomUUID().toString()).map { id })
        { input.text.clear() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val path = data?.getStringExtra(PickerBottomSheet.EXTRA_FILE_PATH)
        if (requestCode != PICK_FILE || resultCode != Activity.RESULT_OK || path == null) {
            return super.onActivityResult(requestCode, resultCode, data)
        }
        val id = conversationId
        open(if (id == null) Analytics.chatSession().createConversation(File(path))
             else Observable.just(fileMessage(id, path)).sendMessageWithAttachment(LOCAL_FILE_PREFIX).map { id })
    }

    private fun fileMessage(conversationId: String, path: String) = Message().apply {
        id = UUID.randomUUID().toString()
        conversation = conversationId
        attachments = arrayListOf(Attachment().apply { localPath = path })
    }

    /**
     * Opens the conversation the source gives ("" when the server refused): its messages go into
     * the message cache, which the screen shows, and it is marked read.
     */
    private fun open(source: Observable<String>, onDone: () -> Unit = {}) {
        disposables.add(source.take(1)
            .filter { it.isNotEmpty() }
            .doOnNext { conversationId = it }
            .flatMap { id ->
                Observable.just(true).openConversation(id)
                    .flatMap { Observable.just(ConversationPart().apply { setId(id) }).getMessages() }
                    .flatMap { Observable.just(id).markConversationAsReadById() }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onDone() }, { Toast.makeText(context ?: return@subscribe, R.string.chat_not_sent, Toast.LENGTH_SHORT).show() }))
    }

    private fun showMessages(messages: List<Message>) {
        val list = view?.findViewById<LinearLayout>(R.id.chatMessages) ?: return
        list.removeAllViews()
        for (message in messages) {
            list.addView(TextView(list.context).apply {
                text = message.body.orEmpty().ifEmpty { message.attachments?.firstOrNull()?.name.orEmpty() }
                // The operators' messages on the left, the user's on the right.
                gravity = if (message.admin != null) Gravity.START else Gravity.END
            }, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    private companion object {
        const val PICK_FILE = 0x5c1
        /** How a local file's path may start in an attachment that is not sent yet. */
        const val LOCAL_FILE_PREFIX = "file://"
    }
}
