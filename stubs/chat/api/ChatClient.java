// Stands for the chat SDK's client state (the SDK is not served by any registry here): the chat
// settings last received, as the settings cache holds them.
package chat.api;

import app.store.SettingsCache;
import entities.AppSettings;

public final class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /** The settings last received; null before the first connect answer. */
    public AppSettings getSettings() {
        return SettingsCache.Companion.getInstance().getSettings();
    }
}
