/*
 * Connects DataModule.provideStringResourcesInteractor to Dagger's Factory interface. get()
 * resolves the SDK through its provider and passes it to the module method, so each call builds a
 * new StringResourcesInteractor. The component keeps the single instance by wrapping this factory
 * in DoubleCheck, not by anything held here.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.stringResources.StringResourcesInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideStringResourcesInteractorFactory implements Factory<StringResourcesInteractor> {
  private final DataModule module;

  private final Provider<SynergySDK> synergySDKProvider;

  public DataModule_ProvideStringResourcesInteractorFactory(DataModule module,
      Provider<SynergySDK> synergySDKProvider) {
    this.module = module;
    this.synergySDKProvider = synergySDKProvider;
  }

  @Override
  public StringResourcesInteractor get() {
    return provideInstance(module, synergySDKProvider);
  }

  public static StringResourcesInteractor provideInstance(DataModule module,
      Provider<SynergySDK> synergySDKProvider) {
    // The SDK is looked up only when an instance is requested, never when the factory is created.
    return proxyProvideStringResourcesInteractor(module, synergySDKProvider.get());
  }

  public static DataModule_ProvideStringResourcesInteractorFactory create(DataModule module,
      Provider<SynergySDK> synergySDKProvider) {
    // Stores the module and provider unchanged; the component calls this once during initialize.
    return new DataModule_ProvideStringResourcesInteractorFactory(module, synergySDKProvider);
  }

  public static StringResourcesInteractor proxyProvideStringResourcesInteractor(DataModule instance,
      SynergySDK synergySDK) {
    // If the module method returns null, this throws a NullPointerException with the message
    // shown, so the binding is never null.
    return Preconditions.checkNotNull(instance.provideStringResourcesInteractor(synergySDK), "Cannot return null from a non-@Nullable @Provides method");
  }
}
