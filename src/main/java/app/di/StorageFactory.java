/*
 * Exposes the ComponentProvider that StorageModule received in its constructor. get() returns the
 * held instance itself, not a copy, so every consumer of this provider shares the same store. A
 * module built with null throws on its first get().
 */
package app.di;

import di.ComponentProvider;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class StorageFactory implements Provider<ComponentProvider> {
  private final StorageModule module;

  public StorageFactory(StorageModule module) {
    this.module = module;
  }

  public static StorageFactory create(StorageModule module) {
    return new StorageFactory(module);
  }

  public static ComponentProvider provideStorage(StorageModule instance) {
    // Reads the module's field on each call and passes it through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.getStorage());
  }

  @Override
  public ComponentProvider get() {
    return provideStorage(module);
  }
}
