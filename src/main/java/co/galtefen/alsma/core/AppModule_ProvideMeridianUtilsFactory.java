/*
 * Supplies a MeridianProvider to Dagger from AppModule.provideMeridianUtils. Every path, whether
 * the instance get or either static helper, goes through the proxy. No result is kept, so each get
 * calls the module again.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.meridian.MeridianProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMeridianUtilsFactory implements Factory<MeridianProvider> {
  private final AppModule module;

  public AppModule_ProvideMeridianUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MeridianProvider get() {
    return provideInstance(module);
  }

  public static MeridianProvider provideInstance(AppModule module) {
    return proxyProvideMeridianUtils(module);
  }

  public static AppModule_ProvideMeridianUtilsFactory create(AppModule module) {
    return new AppModule_ProvideMeridianUtilsFactory(module);
  }

  public static MeridianProvider proxyProvideMeridianUtils(AppModule instance) {
    // Rejects a null result by throwing with this message, so callers never receive null.
    return Preconditions.checkNotNull(instance.provideMeridianUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
