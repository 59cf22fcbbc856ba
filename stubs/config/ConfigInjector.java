// Stands for the chat SDK's injector of its configuration's storage and Gson (the SDK is not served
// by any registry here).
package config;

import com.google.gson.Gson;

import core.LocalStorage;

public final class ConfigInjector {
    private ConfigInjector() {
    }

    public static void injectStorage(ChatConfig instance, LocalStorage storage) {
        instance.storage = storage;
    }

    public static void injectGson(ChatConfig instance, Gson gson) {
        instance.gson = gson;
    }
}
