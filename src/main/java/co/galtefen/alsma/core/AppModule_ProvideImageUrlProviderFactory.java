/*
 * Supplies a FileUrProvider built by AppModule.provideImageUrlProvider from a SynergySDK; get and
 * provideInstance fetch the SDK from sdkProvider on each call and hand it to
 * proxyProvideImageUrlProvider, which rejects a null result with the message below. create builds
 * the factory from the module and that provider.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.FileUrProvider;
import co.galtefen.alsma.data.SynergySDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideImageUrlProviderFactory implements Factory<FileUrProvider> {
  private final AppModule module;

  private final Provider<SynergySDK> sdkProvider;

  public AppModule_ProvideImageUrlProviderFactory(AppModule module, Provider<SynergySDK> sdkProvider) {
    this.module = module;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public FileUrProvider get() {
    return provideInstance(module, sdkProvider);
  }

  public static FileUrProvider provideInstance(AppModule module, Provider<SynergySDK> sdkProvider) {
    return proxyProvideImageUrlProvider(module, sdkProvider.get());
  }

  public static AppModule_ProvideImageUrlProviderFactory create(AppModule module, Provider<SynergySDK> sdkProvider) {
    return new AppModule_ProvideImageUrlProviderFactory(module, sdkProvider);
  }

  /**
   * Static, so it can be called with an SDK obtained elsewhere, without a factory instance.
   */
  public static FileUrProvider proxyProvideImageUrlProvider(AppModule instance, SynergySDK sdk) {
    return Preconditions.checkNotNull(instance.provideImageUrlProvider(sdk), "Cannot return null from a non-@Nullable @Provides method");
  }
}
