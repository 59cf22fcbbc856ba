/*
 * Static setters that each store one supplied object in a field of the given Dependencies
 * instance, overwriting any earlier value. Nothing is checked, so a null argument is stored as is
 * and a null dependencies throws NullPointerException.
 */
package app.inject;

import android.content.Context;

import app.di4.ApiClient;
import app.common.BiometricAuthenticator;
import app.config.EncryptedPrefs;
import app.messaging.PushHelper;

// Assigns each injected dependency to its field.
public final class DependencyBinder {

    /**
     * Calls may come in any order, since each setter writes a different field.
     */
    public static void setContext(Dependencies dependencies, Context context) {
        dependencies.applicationContext = context;
    }

    public static void setBinding(Dependencies dependencies, EncryptedPrefs preferences) {
        dependencies.preferences = preferences;
    }

    public static void setPresenterHost(Dependencies dependencies, BiometricAuthenticator protectionManager) {
        dependencies.protectionManager = protectionManager;
    }

    public static void setNavigator(Dependencies dependencies, PushHelper pushHelper) {
        dependencies.pushHelper = pushHelper;
    }

    public static void setRouter(Dependencies dependencies, ApiClient restApi) {
        dependencies.restApi = restApi;
    }
}
