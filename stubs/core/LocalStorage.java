// Stands for the chat SDK's storage of its session on the device (the SDK is not served by any
// registry here): the chat server's user id, auth token and device guid, kept in the SDK's own
// preferences file.
package core;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalStorage {
    private static final String FILE = "chat_sdk_session";
    private final SharedPreferences preferences;

    public LocalStorage(Context context) {
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public String getUserId() {
        return preferences.getString("user_id", null);
    }

    public void setUserId(String userId) {
        preferences.edit().putString("user_id", userId).apply();
    }

    public String getAuthToken() {
        return preferences.getString("auth_token", null);
    }

    public void setAuthToken(String authToken) {
        preferences.edit().putString("auth_token", authToken).apply();
    }

    public String getDeviceGuid() {
        return preferences.getString("device_guid", null);
    }

    public void setDeviceGuid(String deviceGuid) {
        preferences.edit().putString("device_guid", deviceGuid).apply();
    }
}
