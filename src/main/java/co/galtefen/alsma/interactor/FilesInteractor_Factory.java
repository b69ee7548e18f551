/*
 * Dagger factory for FilesInteractor that holds one Provider for the SynergySDK and one for
 * IDeviceDataProvider. get and provideInstance call both providers and construct a new interactor
 * each time. create wraps the providers into a factory, and newFilesInteractor skips the providers
 * and uses instances already at hand.
 */
package co.galtefen.alsma.interactor;

import co.galtefen.alsma.data.SynergySDK;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilesInteractor_Factory implements Factory<FilesInteractor> {
  private final Provider<SynergySDK> synergySDKProvider;

  private final Provider<IDeviceDataProvider> deviceDataProvider;

  public FilesInteractor_Factory(Provider<SynergySDK> synergySDKProvider,
      Provider<IDeviceDataProvider> deviceDataProvider) {
    this.synergySDKProvider = synergySDKProvider;
    this.deviceDataProvider = deviceDataProvider;
  }

  @Override
  public FilesInteractor get() {
    return provideInstance(synergySDKProvider, deviceDataProvider);
  }

  public static FilesInteractor provideInstance(Provider<SynergySDK> synergySDKProvider,
      Provider<IDeviceDataProvider> deviceDataProvider) {
    // Argument order must match the FilesInteractor constructor: the SDK first, then the data
    // provider.
    return new FilesInteractor(synergySDKProvider.get(), deviceDataProvider.get());
  }

  public static FilesInteractor_Factory create(Provider<SynergySDK> synergySDKProvider,
      Provider<IDeviceDataProvider> deviceDataProvider) {
    return new FilesInteractor_Factory(synergySDKProvider, deviceDataProvider);
  }

  public static FilesInteractor newFilesInteractor(SynergySDK synergySDK,
      IDeviceDataProvider deviceDataProvider) {
    return new FilesInteractor(synergySDK, deviceDataProvider);
  }
}
