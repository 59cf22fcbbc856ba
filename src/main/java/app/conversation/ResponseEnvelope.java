/*
 * Gson target for one response body: data maps to a single ConversationPart and meta to a
 * ConversationPagination, and each is readable only through its getter.
 */
package app.conversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseEnvelope {

    @SerializedName(value = "data")
    @Expose
    private ConversationPart data;

    @SerializedName(value = "meta")
    @Expose
    private ConversationPagination meta;

    public ConversationPart getData() {
        return data;
    }

    public ConversationPagination getMeta() {
        return meta;
    }
}
