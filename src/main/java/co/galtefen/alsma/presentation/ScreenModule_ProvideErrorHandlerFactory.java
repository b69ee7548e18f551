/*
 * Dagger factory that supplies an ErrorHandler by calling ScreenModule.provideErrorHandler with a
 * SynergyEntitiesInteractor. get() delegates to the static provideInstance, which pulls the
 * interactor from its provider on every call and hands it to proxyProvideErrorHandler. create()
 * builds the factory from the module and the provider. Nothing is cached here, so each get() asks
 * the module again.
 */
package co.galtefen.alsma.presentation;

import co.galtefen.alsma.data.data_providers.entities.SynergyEntitiesInteractor;
import co.galtefen.alsma.presentation.error.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenModule_ProvideErrorHandlerFactory implements Factory<ErrorHandler> {
  private final ScreenModule module;

  private final Provider<SynergyEntitiesInteractor> entitiesInteractorProvider;

  public ScreenModule_ProvideErrorHandlerFactory(
      ScreenModule module,
      Provider<SynergyEntitiesInteractor> entitiesInteractorProvider) {
    this.module = module;
    this.entitiesInteractorProvider = entitiesInteractorProvider;
  }

  @Override
  public ErrorHandler get() {
    return provideInstance(module, entitiesInteractorProvider);
  }

  public static ErrorHandler provideInstance(
      ScreenModule module,
      Provider<SynergyEntitiesInteractor> entitiesInteractorProvider) {
    // The interactor is read from the provider at this point, so its scoping decides whether
    // callers share one instance.
    return proxyProvideErrorHandler(module, entitiesInteractorProvider.get());
  }

  public static ScreenModule_ProvideErrorHandlerFactory create(
      ScreenModule module,
      Provider<SynergyEntitiesInteractor> entitiesInteractorProvider) {
    return new ScreenModule_ProvideErrorHandlerFactory(module, entitiesInteractorProvider);
  }

  public static ErrorHandler proxyProvideErrorHandler(
      ScreenModule instance, SynergyEntitiesInteractor entitiesInteractor) {
    // A null from the module method is rejected here with a NullPointerException carrying this
    // message, so get() never returns null.
    return Preconditions.checkNotNull(
        instance.provideErrorHandler(entitiesInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
