/*
 * Holds one conversation part as Gson reads it: each annotated field takes the JSON value under
 * its key, while extras and pending carry no key annotation and pending starts false. Every setter
 * but setPartLast assigns its argument directly; setPartLast first checks its input with
 * MessageUtils.isEmpty.
 */
package app.conversation;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import entities.AdminInfo;
import app.message.Message;
import app.util.MessageUtils;

import java.util.List;

public class ConversationPart {

    @SerializedName("id")
    private String id;
    @SerializedName("created")
    private String created;
    @SerializedName("read")
    private Boolean read;
    @SerializedName("clicked")
    private Boolean clicked;
    @SerializedName("unsubscribed")
    private Boolean unsubscribed;
    @SerializedName("closed")
    private Boolean closed;
    /**
     * Typed Object, so Gson fills it with generic maps, lists, strings, numbers or booleans, not a
     * Message; callers must check the runtime type before using it.
     */
    @SerializedName("message")
    private Object message;
    @SerializedName("type")
    private String type;
    @SerializedName("reply_type")
    private String replyType;
    @SerializedName("part_last")
    private Message partLast;
    /**
     * Boxed Integer fields stay null when the key is absent, so getPartsCount and
     * getUnreadPartsCount can return null, and unboxing that into an int throws
     * NullPointerException.
     */
    @SerializedName("parts_count")
    private Integer partsCount;
    @SerializedName("assignee")
    private Object assignee;
    @SerializedName("unread_parts_count")
    private Integer unreadPartsCount;
    @SerializedName("user_unread_count")
    private Integer userUnreadCount;
    @SerializedName("last_admin")
    private AdminInfo lastAdmin;
    @SerializedName("last_update")
    private String lastUpdate;
    @SerializedName("recipient_type")
    private String recipientType;
    /**
     * Null until set or parsed; the elements are untyped Object for the same reason as message.
     */
    @SerializedName("tags")
    private List<Object> tags = null;
    @SerializedName("allow_user_replies")
    private Boolean allowUserReplies;
    private JsonObject extras;
    /**
     * Primitive boolean, so it is false by default and can never be null, unlike the boxed Boolean
     * flags above.
     */
    private boolean pending = false;

    public void setTags(List<Object> tags) {
        this.tags = tags;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnreadPartsCount(Integer unreadPartsCount) {
        this.unreadPartsCount = unreadPartsCount;
    }

    public void setUnsubscribed(Boolean unsubscribed) {
        this.unsubscribed = unsubscribed;
    }

    public void setUserUnreadCount(Integer userUnreadCount) {
        this.userUnreadCount = userUnreadCount;
    }

    public String getId() {
        return id;
    }

    public AdminInfo getLastAdmin() {
        return lastAdmin;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public Message getPartLast() {
        return partLast;
    }

    public Integer getPartsCount() {
        return partsCount;
    }

    public String getRecipientType() {
        return recipientType;
    }

    public String getReplyType() {
        return replyType;
    }

    /**
     * Returns the held JsonObject itself, so edits made through the result change this part's
     * extras.
     */
    public JsonObject getExtras() {
        return extras;
    }

    public String getType() {
        return type;
    }

    public Integer getUnreadPartsCount() {
        return unreadPartsCount;
    }

    public boolean isPending() {
        return pending;
    }

    public void setAssignee(Object assignee) {
        this.assignee = assignee;
    }

    public void setPending(boolean isPending) {
        this.pending = isPending;
    }

    public void setClicked(Boolean clicked) {
        this.clicked = clicked;
    }

    public void setClosed(Boolean closed) {
        this.closed = closed;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastAdmin(AdminInfo lastAdmin) {
        this.lastAdmin = lastAdmin;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    /**
     * An empty message is ignored and the previous partLast is kept: if partLast holds message A,
     * calling setPartLast with an empty message leaves A in place, while a non-empty message B
     * replaces it.
     */
    public void setPartLast(Message message) {
        if(!MessageUtils.isEmpty(message))
            this.partLast = message;
    }

    public void setPartsCount(Integer partsCount) {
        this.partsCount = partsCount;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public void setRecipientType(String recipientType) {
        this.recipientType = recipientType;
    }

    public void setReplyType(String replyType) {
        this.replyType = replyType;
    }

    public void setExtras(JsonObject extras) {
        this.extras = extras;
    }
}
