/*
 * Dagger factory that supplies a SynergyErrorHandler by calling
 * ScreenModule.provideSynergyErrorHandler with a SynergyEntitiesInteractor. get() delegates to the
 * static provideInstance, which takes the interactor from its provider on every call and passes it
 * to proxyProvideSynergyErrorHandler. create() wires the module and the provider together. No
 * instance is held by the factory, so every get() reaches the module again.
 */
package co.galtefen.alsma.presentation;

import co.galtefen.alsma.data.data_providers.entities.SynergyEntitiesInteractor;
import co.galtefen.alsma.presentation.error.SynergyErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenModule_ProvideSynergyErrorHandlerFactory
    implements Factory<SynergyErrorHandler> {
  private final ScreenModule module;

  private final Provider<SynergyEntitiesInteractor> entitiesInteractorProvider;

  public ScreenModule_ProvideSynergyErrorHandlerFactory(
      ScreenModule module,
      Provider<SynergyEntitiesInteractor> entitiesInteractorProvider) {
    this.module = module;
    this.entitiesInteractorProvider = entitiesInteractorProvider;
  }

  @Override
  public SynergyErrorHandler get() {
    return provideInstance(module, entitiesInteractorProvider);
  }

  public static SynergyErrorHandler provideInstance(
      ScreenModule module,
      Provider<SynergyEntitiesInteractor> entitiesInteractorProvider) {
    // The provider is queried on each call, so whether the interactor is shared depends on how
    // that provider is scoped.
    return proxyProvideSynergyErrorHandler(module, entitiesInteractorProvider.get());
  }

  public static ScreenModule_ProvideSynergyErrorHandlerFactory create(
      ScreenModule module,
      Provider<SynergyEntitiesInteractor> entitiesInteractorProvider) {
    return new ScreenModule_ProvideSynergyErrorHandlerFactory(module, entitiesInteractorProvider);
  }

  public static SynergyErrorHandler proxyProvideSynergyErrorHandler(
      ScreenModule instance, SynergyEntitiesInteractor entitiesInteractor) {
    // A null from the module method fails here with a NullPointerException and this message
    // instead of reaching the caller.
    return Preconditions.checkNotNull(
        instance.provideSynergyErrorHandler(entitiesInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
