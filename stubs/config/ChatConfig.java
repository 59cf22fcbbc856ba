// Stands for the chat SDK's configuration (the SDK is not served by any registry here): the app's
// API key on the chat server, with the storage and Gson the SDK's component injects.
package config;

import android.content.Context;

import com.google.gson.Gson;

import core.LocalStorage;

public class ChatConfig {
    private final Context context;
    private final String apiKey;
    LocalStorage storage;
    Gson gson;

    public ChatConfig(Context context, String apiKey) {
        this.context = context;
        this.apiKey = apiKey;
    }

    public Context getContext() {
        return context;
    }

    public String getApiKey() {
        return apiKey;
    }

    public LocalStorage getStorage() {
        return storage;
    }

    public Gson getGson() {
        return gson;
    }
}
