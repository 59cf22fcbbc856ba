/*
 * Builds an AdminTypingMessage from a Gson tree. It copies the optional conversation id, stamps a
 * generated id and the fixed type "typing_admin", and reads an optional "admin" object into an
 * AdminInfo. It then stores the whole tree as an org.json JSONObject. The incoming JsonObject is
 * changed in place: "id", "type" and possibly "from" are added to it. The stored JSON therefore
 * carries more keys than the payload that arrived.
 */
package io.jaldafen.android.data.network;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.events.AdminTypingMessage;

import entities.AdminInfo;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonUtils;

public class AdminTypingMessageDeserializer implements JsonDeserializer<AdminTypingMessage> {

    @Override
    public AdminTypingMessage deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        AdminTypingMessage result = new AdminTypingMessage();

        if (JsonUtils.hasKey(json, "conversation")) {
            result.setConversationId(json.getAsJsonObject().get("conversation").getAsString());
        }

        // The id is the current epoch time in milliseconds and is reused for the id, the local id
        // and the JSON "id". Two typing events parsed in the same millisecond get equal ids.
        String hackId = String.valueOf(System.currentTimeMillis());
        JsonObject jsonObject = json.getAsJsonObject();
        jsonObject.addProperty("id", hackId);
        jsonObject.addProperty("type", "typing_admin");
        result.setId(hackId);
        result.setLocalId(hackId);
        result.setType("typing_admin");

        // The admin is read only when "admin" is a JSON object. If it is missing, null or a
        // primitive, the result has no admin set and no "from" key is added.
        if (json.getAsJsonObject().has("admin") &&
                json.getAsJsonObject().get("admin").isJsonObject()) {

            AdminInfo admin = new AdminInfo();
            JsonObject adminObj = json.getAsJsonObject().get("admin").getAsJsonObject();

            // Each field is guarded separately, so an admin object with only "name" still yields
            // an AdminInfo whose other fields keep their defaults.
            if (JsonUtils.hasNonNullKey(adminObj, "id")) {
                admin.setId(adminObj.get("id").getAsString());
            }

            if (JsonUtils.hasNonNullKey(adminObj, "name")) {
                admin.setName(adminObj.get("name").getAsString());
            }

            if (JsonUtils.hasNonNullKey(adminObj, "type")) {
                admin.setType(adminObj.get("type").getAsString());
            }

            if (JsonUtils.hasNonNullKey(adminObj, "avatar")) {
                admin.setAvatar(adminObj.get("avatar").getAsString());
            }

            // The same admin JsonObject instance is attached under "from", so the stored JSON
            // exposes the admin under that key as well.
            jsonObject.add("from", adminObj);
            result.setAdmin(admin);
        }

        // The mutated tree is written to text with a new Gson and parsed again into a JSONObject.
        // On JSONException the stack trace is printed and the message is returned without its
        // JSON.
        try {
            result.setJson(new JSONObject(new Gson().toJson(jsonObject)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }
}
