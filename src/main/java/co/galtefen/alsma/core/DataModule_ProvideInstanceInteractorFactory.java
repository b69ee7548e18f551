/*
 * Connects DataModule.provideInstanceInteractor to Dagger's Factory interface. get() pulls the SDK
 * from its provider and hands it to the module, building a new InstanceInteractor per call. The
 * single shared instance comes from the component's DoubleCheck wrapper around this factory.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.instance.InstanceInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideInstanceInteractorFactory implements Factory<InstanceInteractor> {
  private final DataModule module;

  private final Provider<SynergySDK> sdkProvider;

  public DataModule_ProvideInstanceInteractorFactory(DataModule module,
      Provider<SynergySDK> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public InstanceInteractor get() {
    return provideInstance(module, sdkProvider);
  }

  public static InstanceInteractor provideInstance(DataModule module,
      Provider<SynergySDK> sdkProvider) {
    // Calls get() on the SDK provider here; in the component that provider is itself cached, so
    // every interactor sees one SDK.
    return proxyProvideInstanceInteractor(module, sdkProvider.get());
  }

  public static DataModule_ProvideInstanceInteractorFactory create(DataModule module,
      Provider<SynergySDK> sdkProvider) {
    return new DataModule_ProvideInstanceInteractorFactory(module, sdkProvider);
  }

  public static InstanceInteractor proxyProvideInstanceInteractor(DataModule instance,
      SynergySDK sdk) {
    // The checkNotNull guard turns a null module result into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideInstanceInteractor(sdk), "Cannot return null from a non-@Nullable @Provides method");
  }
}
