/*
 * Supplies ChatApi to the component. get() first asks the Retrofit provider for an instance, then
 * passes it with the stored ApiModule to the static provideApi, which calls ApiModule.provideApi
 * and rejects a null result.
 */
package app.di;

import chat.api.ChatApi;

import retrofit2.Retrofit;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ApiServiceFactory implements Provider<ChatApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Static, so it works without a factory instance; the result passes through Preconditions.checkNotNullFromProvides before it
   * is returned.
   */
  public static ChatApi provideApi(ApiModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideApi(retrofit));
  }

  @Override
  public ChatApi get() {
    // retrofitProvider.get() runs before provideApi, so any failure while building Retrofit shows
    // up here first.
    return provideApi(module, retrofitProvider.get());
  }
}
