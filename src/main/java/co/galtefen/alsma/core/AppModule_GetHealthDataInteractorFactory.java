/*
 * Produces a HealthDataInteractor each time get() is called: it pulls a SynergySDK from the
 * provider, then calls AppModule.getHealthDataInteractor with it. Nothing is cached here, so every
 * call yields a newly constructed interactor.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.health.HealthDataInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetHealthDataInteractorFactory implements Factory<HealthDataInteractor> {
  private final AppModule module;

  /**
   * Asked for a value on each get(), so SDK creation, or reuse, is decided by whatever supplies
   * this provider.
   */
  private final Provider<SynergySDK> synergySDKProvider;

  public AppModule_GetHealthDataInteractorFactory(AppModule module,
      Provider<SynergySDK> synergySDKProvider) {
    this.module = module;
    this.synergySDKProvider = synergySDKProvider;
  }

  @Override
  public HealthDataInteractor get() {
    return provideInstance(module, synergySDKProvider);
  }

  public static HealthDataInteractor provideInstance(AppModule module,
      Provider<SynergySDK> synergySDKProvider) {
    return proxyGetHealthDataInteractor(module, synergySDKProvider.get());
  }

  public static AppModule_GetHealthDataInteractorFactory create(AppModule module,
      Provider<SynergySDK> synergySDKProvider) {
    return new AppModule_GetHealthDataInteractorFactory(module, synergySDKProvider);
  }

  public static HealthDataInteractor proxyGetHealthDataInteractor(AppModule instance,
      SynergySDK synergySDK) {
    // A null from the module method becomes a NullPointerException carrying this message instead
    // of a returned null.
    return Preconditions.checkNotNull(instance.getHealthDataInteractor(synergySDK), "Cannot return null from a non-@Nullable @Provides method");
  }
}
