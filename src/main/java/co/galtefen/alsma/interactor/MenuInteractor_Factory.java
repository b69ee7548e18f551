/*
 * Dagger factory that constructs MenuInteractor from Providers of SynergySDK and AlsmApi. get
 * forwards to provideInstance, which pulls one value from each provider and builds a new
 * interactor per call. create builds the factory from the providers, while newMenuInteractor takes
 * the two dependencies directly.
 */
package co.galtefen.alsma.interactor;

import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.SynergySDK;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuInteractor_Factory implements Factory<MenuInteractor> {
  private final Provider<SynergySDK> synergySDKProvider;

  private final Provider<AlsmApi> alsmApiProvider;

  public MenuInteractor_Factory(Provider<SynergySDK> synergySDKProvider,
      Provider<AlsmApi> alsmApiProvider) {
    this.synergySDKProvider = synergySDKProvider;
    this.alsmApiProvider = alsmApiProvider;
  }

  @Override
  public MenuInteractor get() {
    return provideInstance(synergySDKProvider, alsmApiProvider);
  }

  public static MenuInteractor provideInstance(Provider<SynergySDK> synergySDKProvider,
      Provider<AlsmApi> alsmApiProvider) {
    // The SDK must come before the API to match the MenuInteractor constructor.
    return new MenuInteractor(synergySDKProvider.get(), alsmApiProvider.get());
  }

  public static MenuInteractor_Factory create(Provider<SynergySDK> synergySDKProvider,
      Provider<AlsmApi> alsmApiProvider) {
    return new MenuInteractor_Factory(synergySDKProvider, alsmApiProvider);
  }

  public static MenuInteractor newMenuInteractor(SynergySDK synergySDK, AlsmApi alsmApi) {
    return new MenuInteractor(synergySDK, alsmApi);
  }
}
