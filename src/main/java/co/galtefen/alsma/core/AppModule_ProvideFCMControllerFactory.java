/*
 * Wraps AppModule.provideFCMController; each get() calls it, which constructs a new FCMController,
 * and the factory itself keeps no instance.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.provider.fcm.FCMController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFCMControllerFactory implements Factory<FCMController> {
  private final AppModule module;

  public AppModule_ProvideFCMControllerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FCMController get() {
    return provideInstance(module);
  }

  public static FCMController provideInstance(AppModule module) {
    return proxyProvideFCMController(module);
  }

  public static AppModule_ProvideFCMControllerFactory create(AppModule module) {
    return new AppModule_ProvideFCMControllerFactory(module);
  }

  public static FCMController proxyProvideFCMController(AppModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideFCMController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
