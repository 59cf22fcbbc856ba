// Stands for the chat SDK's Gson adapter of its answer to a file sent into a conversation (the SDK is not served by any registry here):
// the "meta" block and the part the file became, with its first attachment.
package io.zaldara.cqandroid_lib.network.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import api.ResponseMeta;
import app.message.Message;
import message.UploadResponse;
import parsers.MessagePart;

public class ReplyFileDeserializer implements JsonDeserializer<UploadResponse> {
    @Override
    public UploadResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        UploadResponse result = new UploadResponse();
        result.setMeta(new Gson().fromJson(json.getAsJsonObject().get("meta"), ResponseMeta.class));
        JsonElement data = json.getAsJsonObject().get("data");
        if (data != null && data.isJsonObject()) {
            Message part = MessagePart.parseMessage(data);
            UploadResponse.Data uploaded = new UploadResponse.Data();
            uploaded.setId(part.getId());
            if (part.getAttachments() != null && !part.getAttachments().isEmpty()) {
                uploaded.setAttachment(part.getAttachments().get(0));
            }
            result.setData(uploaded);
        }
        return result;
    }
}
