/*
 * Wraps ScreenModule.provideConfigurationHolder as a Dagger Factory: get goes through
 * provideInstance to the proxy, which calls the module and rejects null. Nothing is cached here,
 * though the module keeps returning the same earlier holder if it was given one.
 */
package co.galtefen.alsma.presentation;

import co.galtefen.alsma.presentation.activity.base.configuration.ScreenStateConfigurationHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvideConfigurationHolderFactory
    implements Factory<ScreenStateConfigurationHolder> {
  private final ScreenModule module;

  public ScreenModule_ProvideConfigurationHolderFactory(ScreenModule module) {
    this.module = module;
  }

  @Override
  public ScreenStateConfigurationHolder get() {
    return provideInstance(module);
  }

  public static ScreenStateConfigurationHolder provideInstance(ScreenModule module) {
    return proxyProvideConfigurationHolder(module);
  }

  public static ScreenModule_ProvideConfigurationHolderFactory create(
      ScreenModule module) {
    return new ScreenModule_ProvideConfigurationHolderFactory(module);
  }

  public static ScreenStateConfigurationHolder proxyProvideConfigurationHolder(
      ScreenModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideConfigurationHolder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
