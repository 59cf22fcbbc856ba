// Stands for the chat SDK's holder of its database, made on first use with the SDK's context (the
// SDK is not served by any registry here).
package sdk;

import chat.api.AppContext;
import io.jaldafen.android.data.db.CarrotSdkDB;

public class SdkHolder {
    private static SdkHolder instance;
    private CarrotSdkDB database;

    public static synchronized SdkHolder getInstance() {
        if (instance == null) {
            instance = new SdkHolder();
        }
        return instance;
    }

    public synchronized CarrotSdkDB getDatabase() {
        if (database == null) {
            database = new CarrotSdkDB(AppContext.getInstance().getContext());
        }
        return database;
    }
}
