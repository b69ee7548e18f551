/*
 * Supplies an IViewInfoProvider to Dagger from AppModule.provideViewInfoProvider. The instance get
 * and the static provideInstance both route through the proxy, which makes one module call per
 * request. No result is stored between calls.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.interactor.IViewInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideViewInfoProviderFactory implements Factory<IViewInfoProvider> {
  private final AppModule module;

  public AppModule_ProvideViewInfoProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IViewInfoProvider get() {
    return provideInstance(module);
  }

  public static IViewInfoProvider provideInstance(AppModule module) {
    return proxyProvideViewInfoProvider(module);
  }

  public static AppModule_ProvideViewInfoProviderFactory create(AppModule module) {
    return new AppModule_ProvideViewInfoProviderFactory(module);
  }

  public static IViewInfoProvider proxyProvideViewInfoProvider(AppModule instance) {
    // A null from the module is turned into an exception with this message.
    return Preconditions.checkNotNull(instance.provideViewInfoProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
