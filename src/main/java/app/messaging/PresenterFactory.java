package app.messaging;

import app.config.EncryptedPrefs;

import dk.a_2;

import app.di4.ApiClient;

/** Factory that creates {@link PushHelper} instances. */
public final class PresenterFactory implements a_2 {
    private final a_2<ApiClient> apiProvider;
    private final a_2<EncryptedPrefs> storageProvider;

    /**
     * Holds the providers and asks them for values only when get runs.
     */
    public PresenterFactory(a_2<ApiClient> apiProvider, a_2<EncryptedPrefs> storageProvider) {
        this.apiProvider = apiProvider;
        this.storageProvider = storageProvider;
    }

    public static PresenterFactory create(a_2<ApiClient> apiProvider, a_2<EncryptedPrefs> storageProvider) {
        return new PresenterFactory(apiProvider, storageProvider);
    }

    @Override
    public PushHelper get() {
        return new PushHelper(this.apiProvider.get(), this.storageProvider.get());
    }
}
