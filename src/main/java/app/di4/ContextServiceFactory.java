package app.di4;

import android.content.Context;

import app.config.EncryptedPrefs;

import dk.a_2;

/**
 * Supplies an ApiClient built from the context and encrypted-prefs providers.
 */
public final class ContextServiceFactory implements a_2<ApiClient> {
    private final a_2<Context> contextProvider;

    private final a_2<EncryptedPrefs> configProvider;

    public ContextServiceFactory(a_2<Context> contextProvider, a_2<EncryptedPrefs> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    /**
     * Same as the constructor; both providers are stored as given, with no null check.
     */
    public static ContextServiceFactory create(a_2<Context> contextProvider, a_2<EncryptedPrefs> configProvider) {
        return new ContextServiceFactory(contextProvider, configProvider);
    }

    @Override
    public ApiClient get() {
        // Each call builds a new ApiClient and reads both providers again; nothing is cached here.
        return new ApiClient(contextProvider.get(), configProvider.get());
    }
}
