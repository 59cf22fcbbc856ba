/*
 * Builds an AvatarManager from an injected Context and ApiClient, taking both from their providers
 * each time get is called.
 */
package app.common;

import android.content.Context;

import app.di4.ApiClient;

public final class ContextAndServiceFactory implements javax.inject.Provider<AvatarManager> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<ApiClient> serviceProvider;

  public ContextAndServiceFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApiClient> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AvatarManager get() {
    // Each call makes a new AvatarManager, and this factory caches no instance.
    return new AvatarManager(contextProvider.get(), serviceProvider.get());
  }

  public static ContextAndServiceFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApiClient> serviceProvider) {
    return new ContextAndServiceFactory(contextProvider, serviceProvider);
  }
}
