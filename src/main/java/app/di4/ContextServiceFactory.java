/*
 * Supplies ApiClient instances for injection, built from a Context provider and an EncryptedPrefs
 * provider given at construction.
 */
package app.di4;

import android.content.Context;

import app.config.EncryptedPrefs;

import javax.inject.Provider;

public final class ContextServiceFactory implements Provider<ApiClient> {
    private final Provider<Context> contextProvider;

    private final Provider<EncryptedPrefs> configProvider;

    public ContextServiceFactory(Provider<Context> contextProvider, Provider<EncryptedPrefs> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    /**
     * The static create is only a shortcut for the constructor and adds no caching.
     */
    public static ContextServiceFactory create(Provider<Context> contextProvider, Provider<EncryptedPrefs> configProvider) {
        return new ContextServiceFactory(contextProvider, configProvider);
    }

    @Override
    public ApiClient get() {
        // Each get() reads both providers again and returns a new ApiClient, so no two calls to
        // this factory return the same instance.
        return new ApiClient(contextProvider.get(), configProvider.get());
    }
}
