/*
 * Supplies the SynergyViewModelFactory to Dagger from AppModule.provideViewModelFactory, which
 * takes no arguments. get delegates to provideInstance and then to the proxy. Since nothing is
 * cached, each get returns whatever the module produces at that moment.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.presentation.viewModel.factory.SynergyViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideViewModelFactoryFactory implements Factory<SynergyViewModelFactory> {
  private final AppModule module;

  public AppModule_ProvideViewModelFactoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SynergyViewModelFactory get() {
    return provideInstance(module);
  }

  public static SynergyViewModelFactory provideInstance(AppModule module) {
    return proxyProvideViewModelFactory(module);
  }

  public static AppModule_ProvideViewModelFactoryFactory create(AppModule module) {
    return new AppModule_ProvideViewModelFactoryFactory(module);
  }

  public static SynergyViewModelFactory proxyProvideViewModelFactory(AppModule instance) {
    // Fails fast with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideViewModelFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
