/*
 * Parses a reply payload through MessagePart.parseMessage and records the optional
 * "conversation_closed" flag. It then walks the attachments: each one without a local path is
 * handed by URL to the database's file loader and marked "loaded". The list is rebuilt into a new
 * ArrayList holding the same attachment objects in their original order.
 */
package io.jaldafen.android.data.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import app.events.ConversationReplyMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.model.theme.ApiClient;

import messages.Attachment;
import app.message.Message;

import parsers.MessagePart;

import json.JsonUtils;

public class ConversationReplyMessageDeserializer implements JsonDeserializer<ConversationReplyMessage> {

    @Override
    public ConversationReplyMessage deserialize(JsonElement json,
                                                Type typeOfT,
                                                JsonDeserializationContext context) {

        Message message = MessagePart.parseMessage(json);
        ConversationReplyMessage result = new ConversationReplyMessage(message);

        // Without the key, conversationClosed keeps whatever default the message type gives it.
        if (JsonUtils.hasKey(json, "conversation_closed")) {
            result.conversationClosed = json.getAsJsonObject().get("conversation_closed").getAsBoolean();
        }

        // A null or empty attachment list is left untouched, so no loader work happens for plain
        // text replies.
        if (result.getAttachments() != null && !result.getAttachments().isEmpty()) {

            ArrayList<Attachment> attachments = new ArrayList<>();

            for (Attachment attachment : result.getAttachments()) {
                // The load is started during deserialization, and the state is set to "loaded" as
                // soon as loadFile returns. Attachments that already have a local path are kept as
                // they are.
                if(attachment.getLocalPath() == null) {
                    ApiClient.getSdkComponent().getDatabase().getFileLoader().loadFile(attachment.getUrl());
                    attachment.setState("loaded");
                }
                attachments.add(attachment);
            }

            result.setAttachments(attachments);
        }
        return result;
    }
}
