// Stands for the chat SDK's Gson adapter of its push (un)subscription answer (the SDK is not served by any registry here):
// the "meta" block.
package io.zaldara.cqandroid_lib.network.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import api.ResponseMeta;
import push.PushSubscribeResponse;

public class PushSubscribeDeserializer implements JsonDeserializer<PushSubscribeResponse> {
    @Override
    public PushSubscribeResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        PushSubscribeResponse result = new PushSubscribeResponse();
        result.setMeta(new Gson().fromJson(json.getAsJsonObject().get("meta"), ResponseMeta.class));
        return result;
    }
}
