// Stands for the chat SDK's parser of a conversation part (one message) as the chat server sends it
// (the SDK is not served by any registry here).
package parsers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.message.Message;
import entities.AdminInfo;
import messages.Attachment;
import messaging.meta.MessageMetaData;

public final class MessagePart {
    private MessagePart() {
    }

    /**
     * Reads a part: id, body, conversation, created, type, status, expires_at, random_id, tags,
     * data, the sender ("from"; an admin sender is also the message's admin), attachments and
     * meta_data (a vote or an auto-reply). The raw JSON is kept as the message's source JSON.
     */
    public static Message parseMessage(JsonElement json) {
        Message message = new Message();
        if (json == null || !json.isJsonObject()) {
            return message;
        }
        JsonObject part = json.getAsJsonObject();
        message.setId(string(part, "id"));
        message.setBody(string(part, "body"));
        message.setConversation(string(part, "conversation"));
        message.setCreatedAt(string(part, "created"));
        message.setType(string(part, "type"));
        message.setStatus(string(part, "status"));
        message.setClientId(string(part, "random_id"));
        message.setRecipient(string(part, "recipient_type"));
        message.setChannel(string(part, "channel"));
        if (has(part, "expires_at")) {
            message.setExpiresAt(part.get("expires_at").getAsLong());
        }
        if (has(part, "data")) {
            message.setData(part.get("data"));
        }
        if (has(part, "tags") && part.get("tags").isJsonArray()) {
            List<Object> tags = new ArrayList<>();
            for (JsonElement tag : part.getAsJsonArray("tags")) {
                tags.add(tag.isJsonPrimitive() ? tag.getAsString() : tag.toString());
            }
            message.setTags(tags);
        }
        if (has(part, "from") && part.get("from").isJsonObject()) {
            AdminInfo author = new Gson().fromJson(part.get("from"), AdminInfo.class);
            message.setAuthor(author);
            if ("admin".equals(author.getType()) || "bot".equals(author.getType())) {
                message.setAdmin(author);
            }
        }
        if (has(part, "attachments") && part.get("attachments").isJsonArray()) {
            ArrayList<Attachment> attachments = new ArrayList<>();
            JsonArray array = part.getAsJsonArray("attachments");
            for (JsonElement attachment : array) {
                attachments.add(new Gson().fromJson(attachment, Attachment.class));
            }
            message.setAttachments(attachments);
        }
        if (has(part, "meta_data") && part.get("meta_data").isJsonObject()) {
            JsonObject meta = part.getAsJsonObject("meta_data");
            MessageMetaData metaData = new MessageMetaData(
                    has(meta, "vote") ? meta.get("vote").getAsInt() : null,
                    string(meta, "comment"),
                    has(meta, "loading") ? meta.get("loading").getAsBoolean() : null,
                    has(meta, "replied") ? meta.get("replied").getAsBoolean() : null,
                    has(meta, "closed") ? meta.get("closed").getAsBoolean() : null,
                    has(meta, "duration") ? meta.get("duration").getAsInt() : null);
            message.setMeta(metaData);
            if (metaData.getVote() != null || "vote".equals(message.getType())) {
                message.setVote(metaData);
            }
            if (metaData.getReplied() != null) {
                message.setAutoReply(metaData);
            }
        }
        try {
            message.setSourceJsonData(new JSONObject(part.toString()));
        } catch (JSONException e) {
            message.setSourceJsonData(null);
        }
        return message;
    }

    private static boolean has(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull();
    }

    private static String string(JsonObject json, String key) {
        return has(json, key) ? json.get(key).getAsString() : null;
    }
}
