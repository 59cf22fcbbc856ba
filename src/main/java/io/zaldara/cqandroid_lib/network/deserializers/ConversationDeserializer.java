/*
 * Builds a ConversationsResponse from a JSON object with optional meta and data. Pagination comes
 * from meta: a non-null next_after is preferred, then next_before_position, and otherwise meta is
 * mapped by Gson reflection; the chosen cursor becomes the pagination's nextAfter, alongside
 * meta.status. Each element of the data array becomes a ConversationPart through
 * parseConversation, which requires an id and copies the other known keys only when they are
 * present and not JSON null. Conversations are set only for a non-empty array, so an empty or
 * missing data leaves them at the response's default.
 */
package io.zaldara.cqandroid_lib.network.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import entities.AdminInfo;
import entities.ConversationsResponse;

import app.conversation.ConversationPagination;
import app.conversation.ConversationPart;

import java.lang.reflect.Type;
import java.util.ArrayList;

import parsers.MessagePart;

public class ConversationDeserializer implements JsonDeserializer<ConversationsResponse> {

    @Override
    public ConversationsResponse deserialize(
            JsonElement json,
            Type typeOfT,
            JsonDeserializationContext context
    ) {
        ConversationsResponse result = new ConversationsResponse();
        JsonElement meta = json.getAsJsonObject().get("meta");
        if (meta != null) {
            // Example: meta {"status":200,"next_after":"abc"} gives status 200 and nextAfter
            // "abc"; when a cursor is present, meta must also carry status, or reading it throws.
            if (meta.getAsJsonObject().has("next_after") && !meta.getAsJsonObject().get("next_after").isJsonNull()) {
                result.setPagination(parseNextMeta(meta.getAsJsonObject().get("next_after"), meta));
            } else if (
                    meta.getAsJsonObject().has("next_before_position")
                            && !meta.getAsJsonObject().get("next_before_position").isJsonNull()) {
                // next_before_position is stored through the same setNextAfter, so the result does
                // not record which cursor key was used.
                result.setPagination(parseNextMeta(meta.getAsJsonObject().get("next_before_position"), meta));
            } else {
                // With no usable cursor, pagination comes purely from reflective mapping of meta.
                result.setPagination(new Gson().fromJson(meta, ConversationPagination.class));
            }
        }
        JsonElement data = json.getAsJsonObject().get("data");

        if (data != null && !data.isJsonNull()) {
            // data must be an array; an object here makes getAsJsonArray throw
            // IllegalStateException, which nothing in this class catches.
            JsonArray array = data.getAsJsonArray();
            if (array != null && array.size() > 0) {
                ArrayList<ConversationPart> conversations = new ArrayList<>();
                for (JsonElement c : array) {
                    // A conversation without an id throws JsonParseException, aborting the whole
                    // list rather than skipping that entry.
                    conversations.add(parseConversation(c));
                }

                result.setConversations(conversations);
            }
        }

        return result;
    }

    private ConversationPagination parseNextMeta(JsonElement nextAfter, JsonElement meta) {
        if (nextAfter != null) {
            ConversationPagination pagination = new ConversationPagination();
            pagination.setStatus(meta.getAsJsonObject().get("status").getAsInt());
            // A non-empty array cursor is kept as its JSON text, e.g. [12, 34] becomes "[12,34]";
            // an empty array leaves it unset; other values go through getAsString.
            if (nextAfter.isJsonArray() && nextAfter.getAsJsonArray().size() > 0) {
                pagination.setNextAfter(nextAfter.getAsJsonArray().toString());
            } else if (!nextAfter.isJsonArray()) {
                // A primitive cursor becomes its string form, e.g. 15 becomes "15"; a JSON object
                // here makes getAsString throw.
                pagination.setNextAfter(nextAfter.getAsString());
            }
            return pagination;
        }

        return new Gson().fromJson(meta, ConversationPagination.class);
    }

    private ConversationPart parseConversation(JsonElement jConv) {
        ConversationPart c = new ConversationPart();

        JsonObject jConvObj = jConv.getAsJsonObject();
        // A JSON null id counts as missing, because hasValue also rejects JsonNull.
        if (!hasValue(jConvObj,"id")) {
            throw  new JsonParseException("Conversation Id is null");
        }

        c.setId(jConvObj.get("id").getAsString());
        // The whole conversation object is passed as extras, so keys not read below stay reachable
        // through it.
        c.setExtras(jConvObj);

        if (hasValue(jConvObj,"created")) {
            c.setCreated(jConvObj.get("created").getAsString());
        }

        if (hasValue(jConvObj,"read")) {
            c.setRead(jConvObj.get("read").getAsBoolean());
        }

        if (hasValue(jConvObj,"clicked")) {
            c.setClicked(jConvObj.get("clicked").getAsBoolean());
        }

        if (hasValue(jConvObj,"unsubscribed")) {
            c.setUnsubscribed(jConvObj.get("unsubscribed").getAsBoolean());
        }

        if (hasValue(jConvObj,"closed")) {
            c.setClosed(jConvObj.get("closed").getAsBoolean());
        }

        if (hasValue(jConvObj,"reply_type")) {
            c.setReplyType(jConvObj.get("reply_type").getAsString());
        }

        if (hasValue(jConvObj,"type")) {
            c.setType(jConvObj.get("type").getAsString());
        }

        if (hasValue(jConvObj,"parts_count")) {
            // The counts go through getAsInt, so a non-numeric string such as "n/a" throws
            // NumberFormatException and fails the whole parse.
            c.setPartsCount(jConvObj.get("parts_count").getAsInt());
        }

        if (hasValue(jConvObj,"unread_parts_count")) {
            c.setUnreadPartsCount(jConvObj.get("unread_parts_count").getAsInt());
        }

        if (hasValue(jConvObj, "user_unread_count")) {
            c.setUserUnreadCount(jConvObj.get("user_unread_count").getAsInt());
        }

        if (hasValue(jConvObj,"last_update")) {
            c.setLastUpdate(jConvObj.get("last_update").getAsString());
        }

        if (hasValue(jConvObj,"part_last")) {
            // The last part is handed to MessagePart.parseMessage as a raw element, without
            // checking its shape here.
            c.setPartLast(MessagePart.parseMessage(jConvObj.get("part_last")));
        }

        if (hasValue(jConvObj,"last_admin")) {
            // last_admin must be a JSON object when present; parseAdmin then tolerates any of its
            // fields being absent.
            c.setLastAdmin(parseAdmin(jConvObj.get("last_admin").getAsJsonObject()));
        }

        if (hasValue(jConvObj, "recipient_type")) {
            c.setRecipientType(jConvObj.get("recipient_type").getAsString());
        }

        return c;
    }

    /**
     * True only when the key exists and is not JSON null, e.g. {"read": null} gives false, so read
     * is left unset.
     */
    private boolean hasValue(JsonObject jObject, String key) {
        return jObject.has(key) && !jObject.get(key).isJsonNull();
    }

    /**
     * Unlike the admin parsing in ConnectDeserializer, all four fields are optional here, and
     * missing ones stay at AdminInfo's defaults.
     */
    private AdminInfo parseAdmin(JsonObject jAdmin) {
        AdminInfo admin = new AdminInfo();
        if (hasValue(jAdmin, "id")) {
            admin.setId(jAdmin.get("id").getAsString());
        }

        if (hasValue(jAdmin, "name")) {
            admin.setName(jAdmin.get("name").getAsString());
        }

        if (hasValue(jAdmin, "type")) {
            admin.setType(jAdmin.get("type").getAsString());
        }

        if (hasValue(jAdmin, "avatar")) {
            admin.setAvatar(jAdmin.get("avatar").getAsString());
        }

        return admin;
    }
}
