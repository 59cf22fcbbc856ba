/*
 * Provider of the CarrotSdkDB taken from a DatabaseProvider; get delegates to the static
 * provideDatabase, which calls getDatabase and passes the result through
 * Preconditions.checkNotNullFromProvides, so a null database throws rather than being returned.
 */
package app.di3;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import io.jaldafen.android.data.db.CarrotSdkDB;

public final class DatabaseProviderFactory implements Provider<CarrotSdkDB> {
  private final DatabaseProvider module;

  public DatabaseProviderFactory(DatabaseProvider module) {
    this.module = module;
  }

  @Override
  public CarrotSdkDB get() {
    return provideDatabase(module);
  }

  public static DatabaseProviderFactory create(DatabaseProvider module) {
    return new DatabaseProviderFactory(module);
  }

  public static CarrotSdkDB provideDatabase(DatabaseProvider instance) {
    return Preconditions.checkNotNullFromProvides(instance.getDatabase());
  }
}
