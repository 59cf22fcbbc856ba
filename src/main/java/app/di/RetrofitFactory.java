/*
 * Builds the Retrofit instance behind ChatApi. get() pulls a builder from the builder provider and
 * passes it with NetworkModule to createRetrofit, which adds the OkHttp client, base URL, Gson
 * converter and RxJava adapter. The scalars converter added earlier stays ahead of the Gson one,
 * so Retrofit tries it first.
 */
package app.di;

import retrofit2.Retrofit;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RetrofitFactory implements Provider<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public RetrofitFactory(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  public static RetrofitFactory create(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new RetrofitFactory(module, retrofitBuilderProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule instance,
      Retrofit.Builder builder) {
    return Preconditions.checkNotNullFromProvides(instance.createRetrofit(builder));
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, retrofitBuilderProvider.get());
  }
}
