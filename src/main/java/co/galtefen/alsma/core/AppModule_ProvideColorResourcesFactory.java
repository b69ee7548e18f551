/*
 * Turns AppModule.provideColorResources into a Factory; each get() calls it, and it builds a new
 * ColorResourcesImpl from the Application.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.resources.IColorResources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideColorResourcesFactory implements Factory<IColorResources> {
  private final AppModule module;

  public AppModule_ProvideColorResourcesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IColorResources get() {
    return provideInstance(module);
  }

  public static IColorResources provideInstance(AppModule module) {
    return proxyProvideColorResources(module);
  }

  public static AppModule_ProvideColorResourcesFactory create(AppModule module) {
    return new AppModule_ProvideColorResourcesFactory(module);
  }

  public static IColorResources proxyProvideColorResources(AppModule instance) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideColorResources(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
