/*
 * Builds DeviceDataProviderImpl instances for dependency injection. Each get() call asks the held
 * Application provider for its current value and passes it to a brand-new DeviceDataProviderImpl,
 * so this factory caches nothing.
 */
package co.galtefen.alsma.data.provider.device;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceDataProviderImpl_Factory implements Factory<DeviceDataProviderImpl> {
  private final Provider<Application> mApplicationProvider;

  public DeviceDataProviderImpl_Factory(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public DeviceDataProviderImpl get() {
    return provideInstance(mApplicationProvider);
  }

  public static DeviceDataProviderImpl provideInstance(Provider<Application> mApplicationProvider) {
    return new DeviceDataProviderImpl(mApplicationProvider.get());
  }

  public static DeviceDataProviderImpl_Factory create(Provider<Application> mApplicationProvider) {
    return new DeviceDataProviderImpl_Factory(mApplicationProvider);
  }

  /**
   * Skips providers entirely, for callers that already hold the Application instance.
   */
  public static DeviceDataProviderImpl newDeviceDataProviderImpl(Application application) {
    return new DeviceDataProviderImpl(application);
  }
}
