/*
 * Provider of the Context held by a ContextProvider; each get reads getContext through
 * Preconditions.checkNotNullFromProvides, so a holder built with a null Context fails when the
 * context is looked up, not when it is constructed.
 */
package app.di3;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ContextProviderFactory implements Provider<Context> {
  private final ContextProvider module;

  public ContextProviderFactory(ContextProvider module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextProviderFactory create(ContextProvider module) {
    return new ContextProviderFactory(module);
  }

  public static Context provideContext(ContextProvider instance) {
    return Preconditions.checkNotNullFromProvides(instance.getContext());
  }
}
