// Stands for the chat SDK's page of a conversation's messages with its paging cursor (the SDK is not
// served by any registry here).
package message;

import java.util.ArrayList;

import app.conversation.ConversationPagination;
import app.message.Message;

public class MessageData {
    private ArrayList<Message> data;
    private ConversationPagination meta;

    public ArrayList<Message> getData() {
        return data;
    }

    public void setData(ArrayList<Message> data) {
        this.data = data;
    }

    public ConversationPagination getMeta() {
        return meta;
    }

    public void setMeta(ConversationPagination meta) {
        this.meta = meta;
    }
}
