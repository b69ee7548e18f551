/*
 * Supplies an IFCMReceiver the same way the provider factory supplies IFCMProvider: an
 * FCMController comes from fcmControllerProvider on each get, goes to
 * AppModule.provideFCMReceiver, and a null result throws with the message below. Both factories
 * take an FCMController, so whether receiver and provider share one controller depends on how that
 * provider is scoped.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.provider.fcm.FCMController;
import co.galtefen.alsma.data.provider.fcm.IFCMReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFCMReceiverFactory implements Factory<IFCMReceiver> {
  private final AppModule module;

  private final Provider<FCMController> fcmControllerProvider;

  public AppModule_ProvideFCMReceiverFactory(AppModule module, Provider<FCMController> fcmControllerProvider) {
    this.module = module;
    this.fcmControllerProvider = fcmControllerProvider;
  }

  @Override
  public IFCMReceiver get() {
    return provideInstance(module, fcmControllerProvider);
  }

  public static IFCMReceiver provideInstance(AppModule module, Provider<FCMController> fcmControllerProvider) {
    return proxyProvideFCMReceiver(module, fcmControllerProvider.get());
  }

  public static AppModule_ProvideFCMReceiverFactory create(AppModule module, Provider<FCMController> fcmControllerProvider) {
    return new AppModule_ProvideFCMReceiverFactory(module, fcmControllerProvider);
  }

  public static IFCMReceiver proxyProvideFCMReceiver(AppModule instance, FCMController fcmController) {
    return Preconditions.checkNotNull(instance.provideFCMReceiver(fcmController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
