package app.di;

import service.SdkService;

public final class ServiceFactory implements dk.a_2 {
  private final ServiceModule module;

  public ServiceFactory(ServiceModule module) {
    this.module = module;
  }

  public static ServiceFactory create(ServiceModule module) {
    return new ServiceFactory(module);
  }

  public static SdkService provideService(ServiceModule instance) {
    // createService can return null; that value goes straight into ye.b_2.d.
    return ye.b_2.d(instance.createService());
  }

  @Override
  public SdkService get() {
    return provideService(module);
  }
}
