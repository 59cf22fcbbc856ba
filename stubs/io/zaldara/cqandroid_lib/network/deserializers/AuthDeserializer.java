// Stands for the chat SDK's Gson adapter of its auth answer (the SDK is not served by any registry here):
// the "meta" block and the session data of {"meta", "data"}.
package io.zaldara.cqandroid_lib.network.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import api.ResponseMeta;
import app.session.LoginResponse;
import app.session.LoginResultHolder;

public class AuthDeserializer implements JsonDeserializer<LoginResultHolder> {
    @Override
    public LoginResultHolder deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        LoginResultHolder result = new LoginResultHolder();
        result.setResult(new Gson().fromJson(json.getAsJsonObject().get("meta"), ResponseMeta.class));
        result.setResponse(new Gson().fromJson(json.getAsJsonObject().get("data"), LoginResponse.class));
        return result;
    }
}
