package app.di;

import di.ComponentProvider;

public final class StorageFactory implements dk.a_2 {
  private final StorageModule module;

  public StorageFactory(StorageModule module) {
    this.module = module;
  }

  public static StorageFactory create(StorageModule module) {
    return new StorageFactory(module);
  }

  public static ComponentProvider provideStorage(StorageModule instance) {
    // Reads the module's field on each call and passes it through ye.b_2.d.
    return ye.b_2.d(instance.getStorage());
  }

  @Override
  public ComponentProvider get() {
    return provideStorage(module);
  }
}
