/*
 * Supplies the SynergySDK to Dagger from AppModule.provideSdk, which needs an IViewTypeFactory.
 * The factory holds the module and a provider for that dependency. On each get it first pulls an
 * IViewTypeFactory from the provider, then passes it to the module. Nothing is cached here, so
 * every get repeats both steps.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.view.IViewTypeFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSdkFactory implements Factory<SynergySDK> {
  private final AppModule module;

  private final Provider<IViewTypeFactory> viewTypeFactoryProvider;

  public AppModule_ProvideSdkFactory(AppModule module, Provider<IViewTypeFactory> viewTypeFactoryProvider) {
    this.module = module;
    this.viewTypeFactoryProvider = viewTypeFactoryProvider;
  }

  @Override
  public SynergySDK get() {
    return provideInstance(module, viewTypeFactoryProvider);
  }

  public static SynergySDK provideInstance(AppModule module, Provider<IViewTypeFactory> viewTypeFactoryProvider) {
    // Whether the view type factory is shared or fresh depends on the scope of the provider passed
    // in, not on this class.
    return proxyProvideSdk(module, viewTypeFactoryProvider.get());
  }

  public static AppModule_ProvideSdkFactory create(AppModule module, Provider<IViewTypeFactory> viewTypeFactoryProvider) {
    return new AppModule_ProvideSdkFactory(module, viewTypeFactoryProvider);
  }

  public static SynergySDK proxyProvideSdk(AppModule instance, IViewTypeFactory viewTypeFactory) {
    return Preconditions.checkNotNull(instance.provideSdk(viewTypeFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
