/*
 * Builds an AccessPointInteractor on demand by fetching a SynergySDK from the injected provider
 * and passing it to AppModule.getAccessPointInteractor. The factory holds no instance, so each
 * get() runs the module method again and creates a new interactor.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.ap.AccessPointInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetAccessPointInteractorFactory implements Factory<AccessPointInteractor> {
  private final AppModule module;

  /**
   * Resolved only inside provideInstance, not when the factory is constructed.
   */
  private final Provider<SynergySDK> synergySDKProvider;

  public AppModule_GetAccessPointInteractorFactory(AppModule module,
      Provider<SynergySDK> synergySDKProvider) {
    this.module = module;
    this.synergySDKProvider = synergySDKProvider;
  }

  @Override
  public AccessPointInteractor get() {
    return provideInstance(module, synergySDKProvider);
  }

  public static AccessPointInteractor provideInstance(AppModule module,
      Provider<SynergySDK> synergySDKProvider) {
    return proxyGetAccessPointInteractor(module, synergySDKProvider.get());
  }

  public static AppModule_GetAccessPointInteractorFactory create(AppModule module,
      Provider<SynergySDK> synergySDKProvider) {
    return new AppModule_GetAccessPointInteractorFactory(module, synergySDKProvider);
  }

  public static AccessPointInteractor proxyGetAccessPointInteractor(AppModule instance,
      SynergySDK synergySDK) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, so a null interactor never reaches a caller.
    return Preconditions.checkNotNull(instance.getAccessPointInteractor(synergySDK), "Cannot return null from a non-@Nullable @Provides method");
  }
}
