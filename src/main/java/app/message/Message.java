/*
 * Serializable chat message record with plain getters and setters over its fields. Some accessors
 * are aliases over one field: getConversationId and getConversation both read conversation,
 * getJson and getSourceJsonData both read sourceJsonData, and getText returns the same body as
 * getBody, so writing through either name changes what the other returns. Gson's JsonElement and
 * org.json's JSONObject are both used as field types, and the two cannot be passed between each
 * other without conversion.
 */
package app.message;

import com.google.gson.JsonElement;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import entities.AdminInfo;
import messages.Attachment;
import messaging.meta.MessageMetaData;

public class Message implements Serializable {
    private String body;
    /**
     * The identifier fields id, alternativeId, localId and clientId are independent strings;
     * nothing here derives one from another or keeps them consistent.
     */
    private String id;
    private String alternativeId;
    private String localId;
    private String clientId;
    private String clientTag;
    private String status;
    private String recipient;
    private String type;
    private String conversation;
    private String createdAt;
    /**
     * Boxed Long, so it reads as null until set, whereas a primitive long would read as 0.
     */
    private Long expiresAt;
    /**
     * author and admin share the AdminInfo type but are separate fields, each set through its own
     * setter.
     */
    private AdminInfo author;
    private AdminInfo admin;
    private String owner;
    private String channel;
    /**
     * Declared as ArrayList rather than List, so setAttachments accepts only that implementation.
     */
    private ArrayList<Attachment> attachments;
    /**
     * Elements are typed Object, so readers must check each tag's runtime type before using it.
     */
    private List<Object> tags;
    /**
     * A Gson tree kept as is; its shape is not fixed by this class.
     */
    private JsonElement data;
    /**
     * extras and sourceJsonData are org.json objects, unlike data, which is a Gson tree.
     */
    private JSONObject extras;
    private JSONObject sourceJsonData;
    /**
     * meta, autoReply and vote share the MessageMetaData type and are set independently.
     */
    private MessageMetaData meta;
    private MessageMetaData autoReply;
    private MessageMetaData vote;

    /** A chat message as the chat server sends it; its fields are filled by the setters. */
    public Message() {
    }

    /**
     * After this constructor only body is set; every other field stays null until a setter is
     * called.
     */
    public Message(
            Message.DeliveryChannel dc,
            String content,
            String source,
            String destination,
            Message.Direction dir,
            Message.ContentType contentType
    ) {
        this.body = content;
    }

    public String getBody() {
        return body;
    }

    /** The id of the conversation the message belongs to (the same field as getConversation). */
    public String getConversationId() {
        return conversation;
    }

    /**
     * Writes the same field as setConversation, so whichever of the two is called last wins.
     */
    public void setConversationId(String conversationId) {
        this.conversation = conversationId;
    }

    /** The message's raw JSON as it came from the server (the same field as getSourceJsonData). */
    public JSONObject getJson() {
        return sourceJsonData;
    }

    /**
     * Writes the same field as setSourceJsonData.
     */
    public void setJson(JSONObject json) {
        this.sourceJsonData = json;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlternativeId() {
        return alternativeId;
    }

    public void setAlternativeId(String alternativeId) {
        this.alternativeId = alternativeId;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientTag() {
        return clientTag;
    }

    public void setClientTag(String clientTag) {
        this.clientTag = clientTag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /** The text the message shows: its body. */
    public String getText() {
        return body;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getConversation() {
        return conversation;
    }

    public void setConversation(String conversation) {
        this.conversation = conversation;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(Long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public AdminInfo getAuthor() {
        return author;
    }

    public void setAuthor(AdminInfo author) {
        this.author = author;
    }

    public AdminInfo getAdmin() {
        return admin;
    }

    public void setAdmin(AdminInfo admin) {
        this.admin = admin;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this message.
     */
    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }

    /**
     * Stores the caller's list reference, so later changes to that list are seen here.
     */
    public void setAttachments(ArrayList<Attachment> attachments) {
        this.attachments = attachments;
    }

    public List<Object> getTags() {
        return tags;
    }

    public void setTags(List<Object> tags) {
        this.tags = tags;
    }

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public JSONObject getExtras() {
        return extras;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    public JSONObject getSourceJsonData() {
        return sourceJsonData;
    }

    public void setSourceJsonData(JSONObject sourceJsonData) {
        this.sourceJsonData = sourceJsonData;
    }

    public MessageMetaData getMeta() {
        return meta;
    }

    public void setMeta(MessageMetaData meta) {
        this.meta = meta;
    }

    public MessageMetaData getAutoReply() {
        return autoReply;
    }

    public void setAutoReply(MessageMetaData autoReply) {
        this.autoReply = autoReply;
    }

    public MessageMetaData getVote() {
        return vote;
    }

    public void setVote(MessageMetaData vote) {
        this.vote = vote;
    }

    public enum DeliveryChannel {
        PUSH, RTS
    }

    public enum Direction {
        ADMIN_TO_USER, USER_TO_ADMIN
    }

    public enum ContentType {
        TEXT, ATTACHMENT
    }
}
