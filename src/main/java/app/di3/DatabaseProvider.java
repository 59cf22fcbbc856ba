/*
 * Returns the CarrotSdkDB held by the SdkHolder singleton, looked up again on each getDatabase
 * call.
 */
package app.di3;

import android.app.Application;

import io.jaldafen.android.data.db.CarrotSdkDB;

import sdk.SdkHolder;

public class DatabaseProvider {
    public DatabaseProvider(Application application) {
    }

    public CarrotSdkDB getDatabase() {
        return SdkHolder.getInstance().getDatabase();
    }
}
