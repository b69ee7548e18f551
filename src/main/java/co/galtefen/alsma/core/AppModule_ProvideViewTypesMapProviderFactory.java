/*
 * Supplies the ViewTypesMapProvider to Dagger from AppModule.provideViewTypesMapProvider. That
 * type is the input the view type factory and then the SDK build on. Each get calls the module
 * once through the static proxy, and no instance is kept.
 */
package co.galtefen.alsma.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideViewTypesMapProviderFactory implements Factory<ViewTypesMapProvider> {
  private final AppModule module;

  public AppModule_ProvideViewTypesMapProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ViewTypesMapProvider get() {
    return provideInstance(module);
  }

  public static ViewTypesMapProvider provideInstance(AppModule module) {
    return proxyProvideViewTypesMapProvider(module);
  }

  public static AppModule_ProvideViewTypesMapProviderFactory create(AppModule module) {
    return new AppModule_ProvideViewTypesMapProviderFactory(module);
  }

  public static ViewTypesMapProvider proxyProvideViewTypesMapProvider(AppModule instance) {
    // A null from the module throws instead of being returned.
    return Preconditions.checkNotNull(instance.provideViewTypesMapProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
