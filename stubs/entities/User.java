// Stands for the chat SDK's session user (the SDK is not served by any registry here).
package entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class User {
    @SerializedName("id")
    private String id;
    @SerializedName("auth_token")
    private String authToken;
    @SerializedName("is_banned")
    private boolean banned;
    @SerializedName("has_conversations")
    private boolean hasConversations;
    @SerializedName("conversations_unread")
    private ArrayList<String> conversationsUnread;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public boolean isBanned() {
        return banned;
    }

    public void setBanned(boolean banned) {
        this.banned = banned;
    }

    public boolean isHasConversations() {
        return hasConversations;
    }

    public void setHasConversations(boolean hasConversations) {
        this.hasConversations = hasConversations;
    }

    public ArrayList<String> getConversationsUnread() {
        return conversationsUnread;
    }

    public void setConversationsUnread(ArrayList<String> conversationsUnread) {
        this.conversationsUnread = conversationsUnread;
    }
}
