// Stands for the chat SDK's injector of the chat manager's database (the SDK is not served by any
// registry here).
package chat;

import io.jaldafen.android.data.db.CarrotSdkDB;

public final class ChatManagerInjector {
    private ChatManagerInjector() {
    }

    public static void injectDatabase(ChatManager instance, CarrotSdkDB database) {
        instance.database = database;
    }
}
