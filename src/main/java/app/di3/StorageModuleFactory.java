/*
 * Provider of LocalStorage that combines a StorageModule with a provider of Context: each get
 * first asks the context provider for a Context, then has the module build storage from it and
 * checks the result for null. The static provideStorage does the same, given a Context directly.
 */
package app.di3;

import android.content.Context;

import core.LocalStorage;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class StorageModuleFactory implements Provider<LocalStorage> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  public StorageModuleFactory(StorageModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalStorage get() {
    return provideStorage(module, contextProvider.get());
  }

  public static StorageModuleFactory create(StorageModule module,
      Provider<Context> contextProvider) {
    return new StorageModuleFactory(module, contextProvider);
  }

  public static LocalStorage provideStorage(StorageModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.createStorage(context));
  }
}
