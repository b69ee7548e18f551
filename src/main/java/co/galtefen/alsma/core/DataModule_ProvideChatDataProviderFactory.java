/*
 * Connects DataModule.provideChatDataProvider to Dagger's Factory interface. The module builds the
 * chat provider from its stored Application and the SDK. Each get() yields a new object, so the
 * single instance comes from the component's DoubleCheck wrapper.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideChatDataProviderFactory implements Factory<IChatDataProvider> {
  private final DataModule module;

  private final Provider<SynergySDK> sdkProvider;

  public DataModule_ProvideChatDataProviderFactory(DataModule module,
      Provider<SynergySDK> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public IChatDataProvider get() {
    return provideInstance(module, sdkProvider);
  }

  public static IChatDataProvider provideInstance(DataModule module,
      Provider<SynergySDK> sdkProvider) {
    // Reads the SDK at call time, so the provider's current instance is used.
    return proxyProvideChatDataProvider(module, sdkProvider.get());
  }

  public static DataModule_ProvideChatDataProviderFactory create(DataModule module,
      Provider<SynergySDK> sdkProvider) {
    // Only stores its arguments; no SDK is fetched until get().
    return new DataModule_ProvideChatDataProviderFactory(module, sdkProvider);
  }

  public static IChatDataProvider proxyProvideChatDataProvider(DataModule instance, SynergySDK sdk) {
    // Static path that callers holding an SDK can use directly. A null result raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideChatDataProvider(sdk), "Cannot return null from a non-@Nullable @Provides method");
  }
}
