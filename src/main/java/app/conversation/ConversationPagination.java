/*
 * Extends ResponseMeta with one exposed value under the JSON key next_after; getNextAfter returns
 * it and setNextAfter replaces it unchecked, null included.
 */
package app.conversation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import api.ResponseMeta;

public class ConversationPagination extends ResponseMeta {

    @Expose
    @SerializedName("next_after")
    private String nextAfter;

    @SerializedName("status")
    public String getNextAfter() {
        return nextAfter;
    }

    public void setNextAfter(String after) {
        this.nextAfter = after;
    }
}
