// Stands for the chat SDK's Gson adapter of its answer to a new conversation (the SDK is not served by any registry here):
// the "meta" block and the new conversation's id.
package io.zaldara.cqandroid_lib.network.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import api.ResponseMeta;
import app.account.AccountHolder;
import app.account.AccountIdentity;

public class StartConversationDeserializer implements JsonDeserializer<AccountHolder> {
    @Override
    public AccountHolder deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        AccountHolder result = new AccountHolder();
        result.setDelegate(new Gson().fromJson(json.getAsJsonObject().get("meta"), ResponseMeta.class));
        result.setAccount(new Gson().fromJson(json.getAsJsonObject().get("data"), AccountIdentity.class));
        return result;
    }
}
