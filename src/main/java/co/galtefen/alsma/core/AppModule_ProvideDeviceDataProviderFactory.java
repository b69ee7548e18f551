/*
 * Wraps AppModule.provideDeviceDataProvider for the component. get() forwards to the module on
 * every call, and the module constructs a new DeviceDataProviderImpl from the Application each
 * time.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.interactor.IDeviceDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDeviceDataProviderFactory implements Factory<IDeviceDataProvider> {
  private final AppModule module;

  public AppModule_ProvideDeviceDataProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IDeviceDataProvider get() {
    return provideInstance(module);
  }

  public static IDeviceDataProvider provideInstance(AppModule module) {
    return proxyProvideDeviceDataProvider(module);
  }

  public static AppModule_ProvideDeviceDataProviderFactory create(AppModule module) {
    return new AppModule_ProvideDeviceDataProviderFactory(module);
  }

  public static IDeviceDataProvider proxyProvideDeviceDataProvider(AppModule instance) {
    // Guards against a null result with a NullPointerException using this message.
    return Preconditions.checkNotNull(instance.provideDeviceDataProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
