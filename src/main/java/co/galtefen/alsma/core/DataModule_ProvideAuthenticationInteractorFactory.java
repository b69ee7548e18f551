/*
 * Connects DataModule.provideAuthenticationInteractor to Dagger's Factory interface. get() reads
 * the SDK from its provider and passes it to the module method. Nothing is cached here: each get()
 * builds a new interactor, and the component's DoubleCheck wrapper keeps the single instance.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.authentication.AuthenticationInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAuthenticationInteractorFactory implements Factory<AuthenticationInteractor> {
  private final DataModule module;

  private final Provider<SynergySDK> sdkProvider;

  public DataModule_ProvideAuthenticationInteractorFactory(DataModule module,
      Provider<SynergySDK> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public AuthenticationInteractor get() {
    return provideInstance(module, sdkProvider);
  }

  public static AuthenticationInteractor provideInstance(DataModule module,
      Provider<SynergySDK> sdkProvider) {
    // The SDK is fetched on every call, so this factory holds no SDK of its own.
    return proxyProvideAuthenticationInteractor(module, sdkProvider.get());
  }

  public static DataModule_ProvideAuthenticationInteractorFactory create(DataModule module,
      Provider<SynergySDK> sdkProvider) {
    // Used by the component's initialize, which wraps the result in DoubleCheck.
    return new DataModule_ProvideAuthenticationInteractorFactory(module, sdkProvider);
  }

  public static AuthenticationInteractor proxyProvideAuthenticationInteractor(DataModule instance,
      SynergySDK sdk) {
    // Enforces the binding's non-null rule: if the module returns null, this throws a
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.provideAuthenticationInteractor(sdk), "Cannot return null from a non-@Nullable @Provides method");
  }
}
