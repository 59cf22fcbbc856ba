/*
 * Gson serializer for UserProperty; serialize creates a new JsonObject and returns it with no
 * properties added, so every value is written as {}.
 */
package io.zaldara.cqandroid_lib.models;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import app.analytics.UserProperty;

import java.lang.reflect.Type;

public class UserPropertySerializer implements JsonSerializer<UserProperty> {
    @Override
    public JsonElement serialize(UserProperty src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject result = new JsonObject();

        return result;
    }
}
