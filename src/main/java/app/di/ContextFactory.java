/*
 * Exposes the Context held by AppContextModule as a Provider. get() reads the module on every call
 * and passes the value through Preconditions.checkNotNullFromProvides, so a module built with a
 * null context throws here instead of returning null.
 */
package app.di;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ContextFactory implements Provider<Context> {
    private final AppContextModule module;

    public ContextFactory(AppContextModule module) {
        this.module = module;
    }

    public static ContextFactory create(AppContextModule module) {
        return new ContextFactory(module);
    }

    public static Context provideContext(AppContextModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.getContext());
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
