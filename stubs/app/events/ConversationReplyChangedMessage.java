// Stands for the chat SDK's event of a reply changed on the server (the SDK is not served by any
// registry here).
package app.events;

import app.message.Message;

public class ConversationReplyChangedMessage {
    private final Message message;

    public ConversationReplyChangedMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
