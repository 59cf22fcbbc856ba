// Stands for the chat SDK's JSON checks (the SDK is not served by any registry here).
package json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** True when the element is an object that has the key, whatever its value. */
    public static boolean hasKey(JsonElement json, String key) {
        return json != null && json.isJsonObject() && json.getAsJsonObject().has(key);
    }

    /** True when the object has the key with a value other than JSON null. */
    public static boolean hasNonNullKey(JsonObject json, String key) {
        return json != null && json.has(key) && !json.get(key).isJsonNull();
    }
}
