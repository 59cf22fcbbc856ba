package app.common;

import android.content.Context;

import app.di4.ApiClient;

public final class ContextAndServiceFactory implements dk.a_2<AvatarManager> {
  private final dk.a_2<Context> contextProvider;

  private final dk.a_2<ApiClient> serviceProvider;

  public ContextAndServiceFactory(dk.a_2<Context> contextProvider,
      dk.a_2<ApiClient> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AvatarManager get() {
    // Each get() pulls fresh values from both providers and builds a new AvatarManager, so no
    // instance is shared between calls.
    return new AvatarManager(contextProvider.get(), serviceProvider.get());
  }

  public static ContextAndServiceFactory create(dk.a_2<Context> contextProvider,
      dk.a_2<ApiClient> serviceProvider) {
    return new ContextAndServiceFactory(contextProvider, serviceProvider);
  }
}
