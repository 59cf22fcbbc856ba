package app.di;

import tl.s_2;

public final class RetrofitFactory implements dk.a_2 {
  private final NetworkModule module;

  private final dk.a_2<s_2.b_2> retrofitBuilderProvider;

  public RetrofitFactory(NetworkModule module,
      dk.a_2<s_2.b_2> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  public static RetrofitFactory create(NetworkModule module,
      dk.a_2<s_2.b_2> retrofitBuilderProvider) {
    return new RetrofitFactory(module, retrofitBuilderProvider);
  }

  public static s_2 provideRetrofit(NetworkModule instance,
      s_2.b_2 builder) {
    // Each call to createRetrofit builds a new client with its own auth-parameter step.
    return ye.b_2.d(instance.createRetrofit(builder));
  }

  @Override
  public s_2 get() {
    // The builder is pulled from retrofitBuilderProvider on each call, so that provider must be
    // set before this factory is used.
    return provideRetrofit(module, retrofitBuilderProvider.get());
  }
}
