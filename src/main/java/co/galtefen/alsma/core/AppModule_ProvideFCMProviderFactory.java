/*
 * Supplies an IFCMProvider from AppModule: get and provideInstance fetch an FCMController from its
 * provider, then proxyProvideFCMProvider passes it to the module method. Nothing is cached here,
 * so each get calls the module again, and a null result from the module throws with the message
 * below. create is the static way to build the factory.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.provider.fcm.FCMController;
import co.galtefen.alsma.data.provider.fcm.IFCMProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFCMProviderFactory implements Factory<IFCMProvider> {
  private final AppModule module;

  private final Provider<FCMController> fcmControllerProvider;

  public AppModule_ProvideFCMProviderFactory(AppModule module, Provider<FCMController> fcmControllerProvider) {
    this.module = module;
    this.fcmControllerProvider = fcmControllerProvider;
  }

  @Override
  public IFCMProvider get() {
    return provideInstance(module, fcmControllerProvider);
  }

  public static IFCMProvider provideInstance(AppModule module, Provider<FCMController> fcmControllerProvider) {
    // fcmControllerProvider is asked on every call, so whether controllers repeat depends on that
    // provider's scope.
    return proxyProvideFCMProvider(module, fcmControllerProvider.get());
  }

  public static AppModule_ProvideFCMProviderFactory create(AppModule module, Provider<FCMController> fcmControllerProvider) {
    return new AppModule_ProvideFCMProviderFactory(module, fcmControllerProvider);
  }

  public static IFCMProvider proxyProvideFCMProvider(AppModule instance, FCMController fcmController) {
    return Preconditions.checkNotNull(instance.provideFCMProvider(fcmController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
