package app.di;

import tl.s_2;

public final class RetrofitBuilderFactory implements dk.a_2 {
  private final NetworkModule module;

  public RetrofitBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  public static RetrofitBuilderFactory create(NetworkModule module) {
    return new RetrofitBuilderFactory(module);
  }

  public static s_2.b_2 provideRetrofitBuilder(NetworkModule instance) {
    // Every call creates a new builder; any sharing depends on how DaggerAppComponent wraps this
    // factory.
    return ye.b_2.d(instance.createRetrofitBuilder());
  }

  @Override
  public s_2.b_2 get() {
    return provideRetrofitBuilder(module);
  }
}
