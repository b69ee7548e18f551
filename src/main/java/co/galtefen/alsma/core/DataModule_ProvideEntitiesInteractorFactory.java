/*
 * Connects DataModule.provideEntitiesInteractor to Dagger's Factory interface. get() goes through
 * provideInstance, which reads the SDK from the provider and calls the module method. A new
 * SynergyEntitiesInteractor results each time; the component wraps this factory in DoubleCheck to
 * keep one.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.entities.SynergyEntitiesInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideEntitiesInteractorFactory implements Factory<SynergyEntitiesInteractor> {
  private final DataModule module;

  private final Provider<SynergySDK> synergySDKProvider;

  public DataModule_ProvideEntitiesInteractorFactory(DataModule module,
      Provider<SynergySDK> synergySDKProvider) {
    this.module = module;
    this.synergySDKProvider = synergySDKProvider;
  }

  @Override
  public SynergyEntitiesInteractor get() {
    return provideInstance(module, synergySDKProvider);
  }

  public static SynergyEntitiesInteractor provideInstance(DataModule module,
      Provider<SynergySDK> synergySDKProvider) {
    // Fetching the SDK is deferred to here, so creating the factory never builds the SDK.
    return proxyProvideEntitiesInteractor(module, synergySDKProvider.get());
  }

  public static DataModule_ProvideEntitiesInteractorFactory create(DataModule module,
      Provider<SynergySDK> synergySDKProvider) {
    // Plain constructor wrapper that the component calls in initialize.
    return new DataModule_ProvideEntitiesInteractorFactory(module, synergySDKProvider);
  }

  public static SynergyEntitiesInteractor proxyProvideEntitiesInteractor(DataModule instance,
      SynergySDK synergySDK) {
    // A null from the module fails with a NullPointerException carrying this message, rather than
    // letting null reach the graph.
    return Preconditions.checkNotNull(instance.provideEntitiesInteractor(synergySDK), "Cannot return null from a non-@Nullable @Provides method");
  }
}
