package app.providers;

import app.config.EncryptedPrefs;

import dk.a_2;

/**
 * Supplies EncryptedPrefs from a StorageFactory; every get() calls create() again instead of
 * keeping the first result.
 */
public final class ValueProvider implements a_2 {

    private final StorageFactory valueSource;

    public ValueProvider(StorageFactory valueSource) {
        this.valueSource = valueSource;
    }

    public static ValueProvider create(StorageFactory valueSource) {
        return new ValueProvider(valueSource);
    }

    public static EncryptedPrefs provideValue(StorageFactory valueSource) {
        return ye.b_2.c(valueSource.create(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EncryptedPrefs get() {
        return provideValue(valueSource);
    }
}
