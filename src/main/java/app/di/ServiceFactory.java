/*
 * Supplies SdkService. Each get() calls ServiceModule.createService, which builds a new SdkService
 * from ChatClient's settings. A failed creation, reported as null, becomes an exception here; in
 * the component, DoubleCheck keeps the first service that is created successfully.
 */
package app.di;

import service.SdkService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Provider<SdkService> {
  private final ServiceModule module;

  public ServiceFactory(ServiceModule module) {
    this.module = module;
  }

  public static ServiceFactory create(ServiceModule module) {
    return new ServiceFactory(module);
  }

  public static SdkService provideService(ServiceModule instance) {
    // createService can return null; that value goes straight into Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.createService());
  }

  @Override
  public SdkService get() {
    return provideService(module);
  }
}
