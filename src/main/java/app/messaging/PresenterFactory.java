/*
 * Builds a new PushHelper on every get() call. The ApiClient and EncryptedPrefs come from the two
 * providers at that moment, not when the factory is constructed.
 */
package app.messaging;

import app.config.EncryptedPrefs;

import javax.inject.Provider;

import app.di4.ApiClient;

/** Factory that creates {@link PushHelper} instances. */
public final class PresenterFactory implements Provider<PushHelper> {
    private final Provider<ApiClient> apiProvider;
    private final Provider<EncryptedPrefs> storageProvider;

    public PresenterFactory(Provider<ApiClient> apiProvider, Provider<EncryptedPrefs> storageProvider) {
        this.apiProvider = apiProvider;
        this.storageProvider = storageProvider;
    }

    public static PresenterFactory create(Provider<ApiClient> apiProvider, Provider<EncryptedPrefs> storageProvider) {
        return new PresenterFactory(apiProvider, storageProvider);
    }

    @Override
    public PushHelper get() {
        // Both providers are asked on each call, so how many ApiClient and EncryptedPrefs
        // instances exist depends on how those providers are scoped.
        return new PushHelper(this.apiProvider.get(), this.storageProvider.get());
    }
}
