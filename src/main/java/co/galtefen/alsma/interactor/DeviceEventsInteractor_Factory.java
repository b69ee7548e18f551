/*
 * Dagger factory that builds a DeviceEventsInteractor from a Provider of IDeviceEventsProvider.
 * get resolves the provider on every call and builds a new interactor each time, though the
 * provider may hand back the same dependency. create wraps a provider, and
 * newDeviceEventsInteractor builds directly from a dependency already at hand.
 */
package co.galtefen.alsma.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceEventsInteractor_Factory implements Factory<DeviceEventsInteractor> {
  private final Provider<IDeviceEventsProvider> deviceEventsProvider;

  public DeviceEventsInteractor_Factory(Provider<IDeviceEventsProvider> deviceEventsProvider) {
    this.deviceEventsProvider = deviceEventsProvider;
  }

  @Override
  public DeviceEventsInteractor get() {
    return provideInstance(deviceEventsProvider);
  }

  public static DeviceEventsInteractor provideInstance(Provider<IDeviceEventsProvider> deviceEventsProvider) {
    return new DeviceEventsInteractor(deviceEventsProvider.get());
  }

  public static DeviceEventsInteractor_Factory create(Provider<IDeviceEventsProvider> deviceEventsProvider) {
    return new DeviceEventsInteractor_Factory(deviceEventsProvider);
  }

  public static DeviceEventsInteractor newDeviceEventsInteractor(IDeviceEventsProvider deviceEventsProvider) {
    return new DeviceEventsInteractor(deviceEventsProvider);
  }
}
