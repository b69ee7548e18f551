/*
 * Exposes AppModule.provideCallFragmentProvider as a Factory with no inputs besides the module.
 * Each get() reaches the module method, which constructs a new CallFragmentProviderImpl; the
 * factory stores none.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.webrtc.provider.ICallFragmentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCallFragmentProviderFactory implements Factory<ICallFragmentProvider> {
  private final AppModule module;

  public AppModule_ProvideCallFragmentProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ICallFragmentProvider get() {
    return provideInstance(module);
  }

  public static ICallFragmentProvider provideInstance(AppModule module) {
    return proxyProvideCallFragmentProvider(module);
  }

  public static AppModule_ProvideCallFragmentProviderFactory create(AppModule module) {
    return new AppModule_ProvideCallFragmentProviderFactory(module);
  }

  public static ICallFragmentProvider proxyProvideCallFragmentProvider(AppModule instance) {
    // Rejects a null return with a NullPointerException carrying this message, so callers never
    // receive null.
    return Preconditions.checkNotNull(instance.provideCallFragmentProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
