/*
 * Adapts a ContextHolder to Provider<Context>: each get() calls getContext() again, and Dagger's
 * checkNotNull throws NullPointerException with the given message if that returns null.
 */
package app.providers;

import android.content.Context;

import javax.inject.Provider;

public final class ContextProvider implements Provider<Context> {

    private final ContextHolder contextSource;

    public ContextProvider(ContextHolder contextSource) {
        this.contextSource = contextSource;
    }

    /**
     * Static factory equivalent to the constructor; each call returns a new instance.
     */
    public static ContextProvider create(ContextHolder contextSource) {
        return new ContextProvider(contextSource);
    }

    public static Context provideContext(ContextHolder contextSource) {
        return dagger.internal.Preconditions.checkNotNull(contextSource.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provideContext(contextSource);
    }
}
