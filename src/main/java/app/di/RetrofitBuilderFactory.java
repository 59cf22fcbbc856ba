/*
 * Supplies the Retrofit.Builder that RetrofitFactory consumes. get() calls
 * NetworkModule.createRetrofitBuilder, which returns a new builder already holding a scalars
 * converter, and rejects null. Under the component's DoubleCheck wrapper, one builder is created
 * and shared.
 */
package app.di;

import retrofit2.Retrofit;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RetrofitBuilderFactory implements Provider<Retrofit.Builder> {
  private final NetworkModule module;

  public RetrofitBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  public static RetrofitBuilderFactory create(NetworkModule module) {
    return new RetrofitBuilderFactory(module);
  }

  public static Retrofit.Builder provideRetrofitBuilder(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createRetrofitBuilder());
  }

  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder(module);
  }
}
