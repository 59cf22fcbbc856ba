/*
 * Turns a reply-changed payload into a ConversationReplyChangedMessage. All field parsing is
 * delegated to MessagePart.parseMessage, and the resulting Message is wrapped. The type token and
 * the deserialization context are not used, so nested types are not resolved through Gson here.
 */
package io.jaldafen.android.data.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import app.events.ConversationReplyChangedMessage;

import java.lang.reflect.Type;

import app.message.Message;

import parsers.MessagePart;

public class ConversationReplyChangedMessageDeserializer implements JsonDeserializer<ConversationReplyChangedMessage> {

    @Override
    public ConversationReplyChangedMessage deserialize(JsonElement json,
                                                       Type typeOfT,
                                                       JsonDeserializationContext context) {

        Message message = MessagePart.parseMessage(json);

        return new ConversationReplyChangedMessage(message);
    }
}
