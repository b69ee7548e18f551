/*
 * Bridges ScreenModule.provideCalendarHelper to Dagger's Factory interface. create stores the
 * module and two providers; each get resolves both providers and then calls the module through
 * proxyProvideCalendarHelper, which rejects a null result. The factory caches nothing, so every
 * get yields a new CalendarHelper unless it is wrapped, as DaggerScreenComponent does with
 * DoubleCheck.
 */
package co.galtefen.alsma.presentation;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.entities.SynergyEntitiesInteractor;
import co.galtefen.alsma.utils.CalendarHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenModule_ProvideCalendarHelperFactory
    implements Factory<CalendarHelper> {
  private final ScreenModule module;

  private final Provider<SynergySDK> synergySDKProvider;

  private final Provider<SynergyEntitiesInteractor> entitiesInteractorProvider;

  public ScreenModule_ProvideCalendarHelperFactory(
      ScreenModule module,
      Provider<SynergySDK> synergySDKProvider,
      Provider<SynergyEntitiesInteractor>  entitiesInteractorProvider) {
    this.module = module;
    this.synergySDKProvider = synergySDKProvider;
    this.entitiesInteractorProvider = entitiesInteractorProvider;
  }

  @Override
  public CalendarHelper get() {
    return provideInstance(module, synergySDKProvider, entitiesInteractorProvider);
  }

  public static CalendarHelper provideInstance(
      ScreenModule module,
      Provider<SynergySDK> synergySDKProvider,
      Provider<SynergyEntitiesInteractor> entitiesInteractorProvider) {
    // Both providers are queried on each call, so their own caching rules apply; the ones
    // DaggerScreenComponent passes read AppComponent each time.
    return proxyProvideCalendarHelper(module, synergySDKProvider.get(),
            entitiesInteractorProvider.get());
  }

  public static ScreenModule_ProvideCalendarHelperFactory create(
      ScreenModule module,
      Provider<SynergySDK> synergySDKProvider,
      Provider<SynergyEntitiesInteractor> entitiesInteractorProvider) {
    return new ScreenModule_ProvideCalendarHelperFactory(module, synergySDKProvider,
            entitiesInteractorProvider);
  }

  public static CalendarHelper proxyProvideCalendarHelper(
      ScreenModule instance,
      SynergySDK synergySDK,
      SynergyEntitiesInteractor entitiesInteractor) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideCalendarHelper(synergySDK, entitiesInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
