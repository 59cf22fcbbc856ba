/*
 * Provides the Gson held by GsonModule. get() reads the module's field on each call and rejects
 * null through Preconditions.checkNotNullFromProvides; the module builds that instance once, in
 * its constructor.
 */
package app.di;

import com.google.gson.Gson;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class GsonFactory implements Provider<Gson> {
  private final GsonModule module;

  public GsonFactory(GsonModule module) {
    this.module = module;
  }

  public static GsonFactory create(GsonModule module) {
    return new GsonFactory(module);
  }

  public static Gson provideGson(GsonModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getGson());
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }
}
