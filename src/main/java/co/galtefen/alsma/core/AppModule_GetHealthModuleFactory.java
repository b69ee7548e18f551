/*
 * Wraps AppModule.getHealthModule so it can be requested as a Factory; each get() calls the module
 * method, which constructs a new HealthModule from the Application.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.health.HealthModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetHealthModuleFactory implements Factory<HealthModule> {
  private final AppModule module;

  public AppModule_GetHealthModuleFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HealthModule get() {
    return provideInstance(module);
  }

  public static HealthModule provideInstance(AppModule module) {
    return proxyGetHealthModule(module);
  }

  public static AppModule_GetHealthModuleFactory create(AppModule module) {
    return new AppModule_GetHealthModuleFactory(module);
  }

  public static HealthModule proxyGetHealthModule(AppModule instance) {
    // Rejects a null return with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.getHealthModule(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
