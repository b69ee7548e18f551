/*
 * Makes AppModule.provideDeviceEventsProvider available as a Factory. It has no dependencies, and
 * each get() runs the module method, which creates a new DeviceEventsProvider.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.interactor.IDeviceEventsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDeviceEventsProviderFactory implements Factory<IDeviceEventsProvider> {
  private final AppModule module;

  public AppModule_ProvideDeviceEventsProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IDeviceEventsProvider get() {
    return provideInstance(module);
  }

  public static IDeviceEventsProvider provideInstance(AppModule module) {
    return proxyProvideDeviceEventsProvider(module);
  }

  public static AppModule_ProvideDeviceEventsProviderFactory create(AppModule module) {
    return new AppModule_ProvideDeviceEventsProviderFactory(module);
  }

  public static IDeviceEventsProvider proxyProvideDeviceEventsProvider(AppModule instance) {
    // A null from the module becomes a NullPointerException with this message rather than a null
    // result.
    return Preconditions.checkNotNull(instance.provideDeviceEventsProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
