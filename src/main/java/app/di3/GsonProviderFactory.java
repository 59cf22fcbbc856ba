/*
 * Provider of the Gson held by a GsonProvider; get and the static provideGson return getGson's
 * instance after Preconditions.checkNotNullFromProvides, so repeated calls with one module return
 * the same Gson.
 */
package app.di3;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class GsonProviderFactory implements Provider<Gson> {
  private final GsonProvider module;

  public GsonProviderFactory(GsonProvider module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static GsonProviderFactory create(GsonProvider module) {
    return new GsonProviderFactory(module);
  }

  public static Gson provideGson(GsonProvider instance) {
    return Preconditions.checkNotNullFromProvides(instance.getGson());
  }
}
