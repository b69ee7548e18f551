/*
 * Supplies the IViewTypeFactory to Dagger from AppModule.provideViewTypeFactory, which depends on
 * a ViewTypesMapProvider. On each get the map provider is fetched from its Provider and handed to
 * the module. Its input is the type AppModule_ProvideViewTypesMapProviderFactory supplies, and its
 * output is the type AppModule_ProvideSdkFactory consumes. The three types therefore line up as
 * one chain from map provider to SDK.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.model.view.IViewTypeFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideViewTypeFactoryFactory implements Factory<IViewTypeFactory> {
  private final AppModule module;

  private final Provider<ViewTypesMapProvider> mapProviderProvider;

  public AppModule_ProvideViewTypeFactoryFactory(AppModule module, Provider<ViewTypesMapProvider> mapProviderProvider) {
    this.module = module;
    this.mapProviderProvider = mapProviderProvider;
  }

  @Override
  public IViewTypeFactory get() {
    return provideInstance(module, mapProviderProvider);
  }

  public static IViewTypeFactory provideInstance(AppModule module, Provider<ViewTypesMapProvider> mapProviderProvider) {
    return proxyProvideViewTypeFactory(module, mapProviderProvider.get());
  }

  public static AppModule_ProvideViewTypeFactoryFactory create(AppModule module, Provider<ViewTypesMapProvider> mapProviderProvider) {
    return new AppModule_ProvideViewTypeFactoryFactory(module, mapProviderProvider);
  }

  public static IViewTypeFactory proxyProvideViewTypeFactory(AppModule instance, ViewTypesMapProvider mapProvider) {
    // A null view type factory throws here rather than being returned.
    return Preconditions.checkNotNull(instance.provideViewTypeFactory(mapProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
