// Stands for the chat SDK's Gson adapter of its reply answer (the SDK is not served by any registry here):
// the "meta" block and the part the reply became.
package io.zaldara.cqandroid_lib.network.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import api.ResponseMeta;
import app.remote.RequestMoneyData;
import app.remote.RequestMoneyResponse;

public class ReplyDeserializer implements JsonDeserializer<RequestMoneyResponse> {
    @Override
    public RequestMoneyResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        RequestMoneyResponse result = new RequestMoneyResponse();
        result.setMeta(new Gson().fromJson(json.getAsJsonObject().get("meta"), ResponseMeta.class));
        result.setData(new Gson().fromJson(json.getAsJsonObject().get("data"), RequestMoneyData.class));
        return result;
    }
}
