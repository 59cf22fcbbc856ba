// Stands for the chat SDK's event of a new reply in a conversation (the SDK is not served by any
// registry here).
package app.events;

import java.util.ArrayList;

import app.message.Message;
import messages.Attachment;

public class ConversationReplyMessage {
    /** Whether the reply closed the conversation. */
    public boolean conversationClosed;
    private final Message message;

    public ConversationReplyMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public ArrayList<Attachment> getAttachments() {
        return message.getAttachments();
    }

    public void setAttachments(ArrayList<Attachment> attachments) {
        message.setAttachments(attachments);
    }
}
