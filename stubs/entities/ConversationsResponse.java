// Stands for the chat SDK's answer listing the user's conversations with its paging cursor (the SDK
// is not served by any registry here).
package entities;

import java.util.ArrayList;

import app.conversation.ConversationPagination;
import app.conversation.ConversationPart;

public class ConversationsResponse {
    private ConversationPagination pagination;
    private ArrayList<ConversationPart> conversations;

    public ConversationPagination getPagination() {
        return pagination;
    }

    public void setPagination(ConversationPagination pagination) {
        this.pagination = pagination;
    }

    public ArrayList<ConversationPart> getConversations() {
        return conversations;
    }

    public void setConversations(ArrayList<ConversationPart> conversations) {
        this.conversations = conversations;
    }
}
