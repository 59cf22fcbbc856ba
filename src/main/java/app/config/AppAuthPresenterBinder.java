/*
 * setAuthPresenter assigns the given EncryptedPrefs to app.preferences and does nothing else.
 */
package app.config;

import com.daltario.android.App;

public final class AppAuthPresenterBinder {
    public static void setAuthPresenter(App app, EncryptedPrefs prefs) {
        app.preferences = prefs;
    }
}
