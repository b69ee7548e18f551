/*
 * Dagger factory that assembles ViewInfoInteractor from three Providers: the SynergySDK, AlsmApi
 * and IViewInfoProvider. get hands off to provideInstance, which reads each provider once and
 * constructs a new interactor per call. create only stores the providers in a factory instance,
 * and newViewInfoInteractor constructs the interactor from dependencies the caller already holds.
 */
package co.galtefen.alsma.interactor;

import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.SynergySDK;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewInfoInteractor_Factory implements Factory<ViewInfoInteractor> {
  private final Provider<SynergySDK> synergySDKProvider;

  private final Provider<AlsmApi> alsmApiProvider;

  private final Provider<IViewInfoProvider> viewInfoProvider;

  public ViewInfoInteractor_Factory(Provider<SynergySDK> synergySDKProvider,
      Provider<AlsmApi> alsmApiProvider, Provider<IViewInfoProvider> viewInfoProvider) {
    this.synergySDKProvider = synergySDKProvider;
    this.alsmApiProvider = alsmApiProvider;
    this.viewInfoProvider = viewInfoProvider;
  }

  @Override
  public ViewInfoInteractor get() {
    return provideInstance(synergySDKProvider, alsmApiProvider, viewInfoProvider);
  }

  public static ViewInfoInteractor provideInstance(Provider<SynergySDK> synergySDKProvider,
      Provider<AlsmApi> alsmApiProvider, Provider<IViewInfoProvider> viewInfoProvider) {
    // Arguments follow the constructor order of SDK, API, then view info provider; because the
    // types differ, a mismatch fails to compile.
    return new ViewInfoInteractor(synergySDKProvider.get(), alsmApiProvider.get(), viewInfoProvider.get());
  }

  public static ViewInfoInteractor_Factory create(Provider<SynergySDK> synergySDKProvider,
      Provider<AlsmApi> alsmApiProvider, Provider<IViewInfoProvider> viewInfoProvider) {
    return new ViewInfoInteractor_Factory(synergySDKProvider, alsmApiProvider, viewInfoProvider);
  }

  public static ViewInfoInteractor newViewInfoInteractor(SynergySDK synergySDK, AlsmApi alsmApi,
      IViewInfoProvider viewInfoProvider) {
    return new ViewInfoInteractor(synergySDK, alsmApi, viewInfoProvider);
  }
}
