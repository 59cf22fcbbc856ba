// Stands for the chat SDK's Gson adapter of a page of a conversation's parts (the SDK is not served by any registry here):
// the paging cursor of "meta" and each part of "data" as a message.
package io.zaldara.cqandroid_lib.network.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.conversation.ConversationPagination;
import app.message.Message;
import message.MessageData;
import parsers.MessagePart;

public class MessageDeserializer implements JsonDeserializer<MessageData> {
    @Override
    public MessageData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        MessageData result = new MessageData();
        result.setMeta(new Gson().fromJson(json.getAsJsonObject().get("meta"), ConversationPagination.class));
        JsonElement data = json.getAsJsonObject().get("data");
        if (data != null && data.isJsonArray()) {
            ArrayList<Message> messages = new ArrayList<>();
            for (JsonElement part : data.getAsJsonArray()) {
                messages.add(MessagePart.parseMessage(part));
            }
            result.setData(messages);
        }
        return result;
    }
}
