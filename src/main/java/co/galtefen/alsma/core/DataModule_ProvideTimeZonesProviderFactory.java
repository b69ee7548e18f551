/*
 * Connects DataModule.provideTimeZonesProvider to Dagger's Factory interface. The binding's type
 * is TimeZonesInteractor, despite the provider-style name. get() reads the SDK from its provider
 * and calls the module, creating a new object each time; the component's DoubleCheck wrapper keeps
 * the one shared instance.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.timezones.TimeZonesInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideTimeZonesProviderFactory implements Factory<TimeZonesInteractor> {
  private final DataModule module;

  private final Provider<SynergySDK> synergySDKProvider;

  public DataModule_ProvideTimeZonesProviderFactory(DataModule module,
      Provider<SynergySDK> synergySDKProvider) {
    this.module = module;
    this.synergySDKProvider = synergySDKProvider;
  }

  @Override
  public TimeZonesInteractor get() {
    return provideInstance(module, synergySDKProvider);
  }

  public static TimeZonesInteractor provideInstance(DataModule module,
      Provider<SynergySDK> synergySDKProvider) {
    // The SDK is taken from the provider on each call rather than stored in the factory.
    return proxyProvideTimeZonesProvider(module, synergySDKProvider.get());
  }

  public static DataModule_ProvideTimeZonesProviderFactory create(DataModule module,
      Provider<SynergySDK> synergySDKProvider) {
    // Called once by the component's initialize, with the cached SDK provider.
    return new DataModule_ProvideTimeZonesProviderFactory(module, synergySDKProvider);
  }

  public static TimeZonesInteractor proxyProvideTimeZonesProvider(DataModule instance,
      SynergySDK synergySDK) {
    // A null from the module is rejected here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideTimeZonesProvider(synergySDK), "Cannot return null from a non-@Nullable @Provides method");
  }
}
