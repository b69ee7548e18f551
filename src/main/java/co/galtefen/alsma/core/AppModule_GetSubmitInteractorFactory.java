/*
 * Supplies a SubmitInteractor by fetching a SynergySDK from its provider and calling
 * AppModule.getSubmitInteractor with it. No instance is held, so each get() builds a new
 * interactor around the SDK the provider returns at that moment.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.submit.SubmitInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetSubmitInteractorFactory implements Factory<SubmitInteractor> {
  private final AppModule module;

  /**
   * Its get() runs only when a SubmitInteractor is requested, not when this factory is made.
   */
  private final Provider<SynergySDK> synergySDKProvider;

  public AppModule_GetSubmitInteractorFactory(AppModule module,
      Provider<SynergySDK> synergySDKProvider) {
    this.module = module;
    this.synergySDKProvider = synergySDKProvider;
  }

  @Override
  public SubmitInteractor get() {
    return provideInstance(module, synergySDKProvider);
  }

  public static SubmitInteractor provideInstance(AppModule module,
      Provider<SynergySDK> synergySDKProvider) {
    return proxyGetSubmitInteractor(module, synergySDKProvider.get());
  }

  public static AppModule_GetSubmitInteractorFactory create(AppModule module,
      Provider<SynergySDK> synergySDKProvider) {
    return new AppModule_GetSubmitInteractorFactory(module, synergySDKProvider);
  }

  public static SubmitInteractor proxyGetSubmitInteractor(AppModule instance,
      SynergySDK synergySDK) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.getSubmitInteractor(synergySDK), "Cannot return null from a non-@Nullable @Provides method");
  }
}
