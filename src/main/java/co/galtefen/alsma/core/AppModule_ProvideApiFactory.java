/*
 * Hands out the AlsmApi by fetching a SynergySDK from the provider and calling
 * AppModule.provideApi, which just returns getApi() from that SDK. Each get() repeats both steps,
 * so the result is whatever getApi() returns at that call.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.SynergySDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideApiFactory implements Factory<AlsmApi> {
  private final AppModule module;

  /**
   * Fetched anew on each get(); the API is never read from a stored SDK.
   */
  private final Provider<SynergySDK> synergySDKProvider;

  public AppModule_ProvideApiFactory(AppModule module, Provider<SynergySDK> synergySDKProvider) {
    this.module = module;
    this.synergySDKProvider = synergySDKProvider;
  }

  @Override
  public AlsmApi get() {
    return provideInstance(module, synergySDKProvider);
  }

  public static AlsmApi provideInstance(AppModule module,
      Provider<SynergySDK> synergySDKProvider) {
    return proxyProvideApi(module, synergySDKProvider.get());
  }

  public static AppModule_ProvideApiFactory create(AppModule module,
      Provider<SynergySDK> synergySDKProvider) {
    return new AppModule_ProvideApiFactory(module, synergySDKProvider);
  }

  public static AlsmApi proxyProvideApi(AppModule instance, SynergySDK synergySDK) {
    // Fails fast with a NullPointerException and this message if getApi() yields null.
    return Preconditions.checkNotNull(instance.provideApi(synergySDK), "Cannot return null from a non-@Nullable @Provides method");
  }
}
