package app.di;

import chat.api.ChatApi;

import tl.s_2;

public final class ApiServiceFactory implements dk.a_2 {
  private final ApiModule module;

  private final dk.a_2<s_2> retrofitProvider;

  public ApiServiceFactory(ApiModule module,
      dk.a_2<s_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiServiceFactory create(ApiModule module,
      dk.a_2<s_2> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Static, so it works without a factory instance; the result passes through ye.b_2.d before it
   * is returned.
   */
  public static ChatApi provideApi(ApiModule instance,
      s_2 retrofit) {
    return ye.b_2.d(instance.provideApi(retrofit));
  }

  @Override
  public ChatApi get() {
    // Takes a value from retrofitProvider on every call rather than holding one.
    return provideApi(module, retrofitProvider.get());
  }
}
