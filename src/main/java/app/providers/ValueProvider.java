/*
 * Wraps a StorageFactory as a Provider<EncryptedPrefs>; every get() calls create() again instead
 * of reusing a result, and Dagger's checkNotNull turns a null result into a NullPointerException
 * carrying the given message.
 */
package app.providers;

import app.config.EncryptedPrefs;

import javax.inject.Provider;

public final class ValueProvider implements Provider<EncryptedPrefs> {

    private final StorageFactory valueSource;

    public ValueProvider(StorageFactory valueSource) {
        this.valueSource = valueSource;
    }

    public static ValueProvider create(StorageFactory valueSource) {
        return new ValueProvider(valueSource);
    }

    public static EncryptedPrefs provideValue(StorageFactory valueSource) {
        return dagger.internal.Preconditions.checkNotNull(valueSource.create(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EncryptedPrefs get() {
        return provideValue(valueSource);
    }
}
