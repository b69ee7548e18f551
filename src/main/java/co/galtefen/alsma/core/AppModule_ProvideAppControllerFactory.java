/*
 * Builds an AppController from three dependencies, each resolved from its own provider and passed
 * to AppModule.provideAppController. get() forwards to provideInstance, which fetches all three
 * and calls the module; nothing is cached, so every call constructs a new controller.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.provider.fcm.IFCMProvider;
import co.galtefen.alsma.interactor.IDeviceEventsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppControllerFactory implements Factory<AppController> {
  private final AppModule module;

  /**
   * Under AppModule this resolves to the FCMController, via provideFCMProvider.
   */
  private final Provider<IFCMProvider> ifcmProvider;

  private final Provider<SynergySDK> synergySDKProvider;

  private final Provider<IDeviceEventsProvider> deviceEventsProvider;

  public AppModule_ProvideAppControllerFactory(AppModule module,
      Provider<IFCMProvider> ifcmProvider, Provider<SynergySDK> synergySDKProvider,
      Provider<IDeviceEventsProvider> deviceEventsProvider) {
    this.module = module;
    this.ifcmProvider = ifcmProvider;
    this.synergySDKProvider = synergySDKProvider;
    this.deviceEventsProvider = deviceEventsProvider;
  }

  @Override
  public AppController get() {
    return provideInstance(module, ifcmProvider, synergySDKProvider, deviceEventsProvider);
  }

  public static AppController provideInstance(AppModule module, Provider<IFCMProvider> ifcmProvider,
      Provider<SynergySDK> synergySDKProvider,
      Provider<IDeviceEventsProvider> deviceEventsProvider) {
    // Java evaluates these arguments left to right, so the FCM provider is resolved before the SDK
    // and the SDK before the device events provider; any construction those lookups trigger
    // happens in that order.
    return proxyProvideAppController(module, ifcmProvider.get(), synergySDKProvider.get(), deviceEventsProvider.get());
  }

  public static AppModule_ProvideAppControllerFactory create(AppModule module,
      Provider<IFCMProvider> ifcmProvider, Provider<SynergySDK> synergySDKProvider,
      Provider<IDeviceEventsProvider> deviceEventsProvider) {
    return new AppModule_ProvideAppControllerFactory(module, ifcmProvider, synergySDKProvider, deviceEventsProvider);
  }

  public static AppController proxyProvideAppController(AppModule instance, IFCMProvider ifcmProvider,
      SynergySDK synergySDK, IDeviceEventsProvider deviceEventsProvider) {
    // A null controller from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAppController(ifcmProvider, synergySDK, deviceEventsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
