/*
 * Supplies the IAnalyticsManager from AppModule.provideGoogleAnalytics, which takes no
 * dependencies; every get calls the module again, nothing is cached here, and a null result throws
 * with the message below rather than being passed on.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.core.analytics.IAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGoogleAnalyticsFactory implements Factory<IAnalyticsManager> {
  private final AppModule module;

  public AppModule_ProvideGoogleAnalyticsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IAnalyticsManager get() {
    return provideInstance(module);
  }

  public static IAnalyticsManager provideInstance(AppModule module) {
    return proxyProvideGoogleAnalytics(module);
  }

  public static AppModule_ProvideGoogleAnalyticsFactory create(AppModule module) {
    return new AppModule_ProvideGoogleAnalyticsFactory(module);
  }

  public static IAnalyticsManager proxyProvideGoogleAnalytics(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideGoogleAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
