/*
 * Provider of ApiClient objects from a NetworkModule; each get calls createApi, which builds a new
 * client, and checks it with Preconditions.checkNotNullFromProvides, so without a caching wrapper
 * every get yields a distinct client.
 */
package app.di3;

import app.model.theme.ApiClient;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class NetworkModuleFactory implements Provider<ApiClient> {
  private final NetworkModule module;

  public NetworkModuleFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ApiClient get() {
    return provideApi(module);
  }

  public static NetworkModuleFactory create(NetworkModule module) {
    return new NetworkModuleFactory(module);
  }

  public static ApiClient provideApi(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createApi());
  }
}
