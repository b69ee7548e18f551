/*
 * Creates a SensorsAPInteractor per get() call: a SynergySDK is fetched from the provider and
 * handed to AppModule.getSensorsApInteractor. The factory keeps no result, so every call
 * constructs a new interactor over whatever SDK the provider returns.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.ap.SensorsAPInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetSensorsApInteractorFactory implements Factory<SensorsAPInteractor> {
  private final AppModule module;

  /**
   * Queried inside provideInstance on every get(), never at construction.
   */
  private final Provider<SynergySDK> synergySDKProvider;

  public AppModule_GetSensorsApInteractorFactory(AppModule module,
      Provider<SynergySDK> synergySDKProvider) {
    this.module = module;
    this.synergySDKProvider = synergySDKProvider;
  }

  @Override
  public SensorsAPInteractor get() {
    return provideInstance(module, synergySDKProvider);
  }

  public static SensorsAPInteractor provideInstance(AppModule module,
      Provider<SynergySDK> synergySDKProvider) {
    return proxyGetSensorsApInteractor(module, synergySDKProvider.get());
  }

  public static AppModule_GetSensorsApInteractorFactory create(AppModule module,
      Provider<SynergySDK> synergySDKProvider) {
    return new AppModule_GetSensorsApInteractorFactory(module, synergySDKProvider);
  }

  public static SensorsAPInteractor proxyGetSensorsApInteractor(AppModule instance,
      SynergySDK synergySDK) {
    // A null from the module is rejected here with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.getSensorsApInteractor(synergySDK), "Cannot return null from a non-@Nullable @Provides method");
  }
}
