/*
 * Implements ScreenComponent by wiring ScreenModule's provider methods and forwarding the rest to
 * an AppComponent. Builder collects both inputs, rejects nulls and requires both before build; the
 * constructor then runs initialize once to create the provider chain. The configuration holder,
 * both error handlers and the calendar helper sit behind DoubleCheck providers, so each component
 * returns one shared instance of each. Interactors are built new on every call, and values passed
 * through from AppComponent are null-checked on each call.
 */
package co.galtefen.alsma.presentation;

import co.galtefen.alsma.core.AppComponent;
import co.galtefen.alsma.core.analytics.IAnalyticsManager;
import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.data_providers.entities.SynergyEntitiesInteractor;
import co.galtefen.alsma.data.data_providers.timezones.TimeZonesInteractor;
import co.galtefen.alsma.interactor.DeviceEventsInteractor;
import co.galtefen.alsma.interactor.FilesInteractor;
import co.galtefen.alsma.interactor.MenuInteractor;
import co.galtefen.alsma.interactor.ViewInfoInteractor;
import co.galtefen.alsma.meridian.MeridianProvider;
import co.galtefen.alsma.presentation.activity.base.configuration.ScreenStateConfigurationHolder;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.error.SynergyErrorHandler;
import co.galtefen.alsma.utils.CalendarHelper;
import co.galtefen.alsma.webrtc.provider.ICallFragmentProvider;

import com.danikula.videocache.HttpProxyCacheServer;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerScreenComponent implements ScreenComponent {
  private GetAlsmSdkProvider getAlsmSdkProvider;

  private Provider<ScreenStateConfigurationHolder> provideConfigurationHolderProvider;

  private Provider<ErrorHandler> provideErrorHandlerProvider;

  private Provider<CalendarHelper> provideCalendarHelperProvider;

  private GetEntitiesInteractorProvider getEntitiesInteractorProvider;

  private Provider<SynergyErrorHandler> provideSynergyErrorHandlerProvider;

  /**
   * Kept for the pass-through getters, which read AppComponent on every call instead of caching
   * its values.
   */
  private AppComponent appComponent;

  private DaggerScreenComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters where a provider feeds a factory: getEntitiesInteractorProvider is created
   * before both error handlers, and getAlsmSdkProvider before the calendar helper; creating them
   * later would pass null into those factories.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck memoises: the first get calls the factory, and every later get returns that same
    // object for this component's life.
    this.provideConfigurationHolderProvider =
        DoubleCheck.provider(
            ScreenModule_ProvideConfigurationHolderFactory.create(builder.screenModule));
    this.getEntitiesInteractorProvider = new GetEntitiesInteractorProvider(builder.appComponent);
    this.provideErrorHandlerProvider =
        DoubleCheck.provider(
            ScreenModule_ProvideErrorHandlerFactory.create(
                builder.screenModule, getEntitiesInteractorProvider));
    this.getAlsmSdkProvider = new GetAlsmSdkProvider(builder.appComponent);
    this.provideCalendarHelperProvider =
        DoubleCheck.provider(
            ScreenModule_ProvideCalendarHelperFactory.create(
                builder.screenModule, getAlsmSdkProvider, getEntitiesInteractorProvider));
    this.provideSynergyErrorHandlerProvider =
        DoubleCheck.provider(
            ScreenModule_ProvideSynergyErrorHandlerFactory.create(
                builder.screenModule, getEntitiesInteractorProvider));
  }

  @Override
  public SynergySDK getAlsmSdk() {
    // Throws NullPointerException with this message if AppComponent returns null, instead of
    // passing null on.
    return Preconditions.checkNotNull(
        appComponent.getAlsmSdk(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AlsmApi getApi() {
    return Preconditions.checkNotNull(
        appComponent.getApi(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ScreenStateConfigurationHolder getScreenStateConfigurationHolder() {
    // Always the same object: the holder given to ScreenModule if there was one, otherwise a fresh
    // one made on the first call.
    return provideConfigurationHolderProvider.get();
  }

  @Override
  public ViewInfoInteractor getViewInfoInteractor() {
    // Not scoped: each call builds a new ViewInfoInteractor from three AppComponent values, each
    // checked for null.
    return new ViewInfoInteractor(
        Preconditions.checkNotNull(
            appComponent.getAlsmSdk(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getApi(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getViewInfoProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public MenuInteractor getMenuInteractor() {
    // A new MenuInteractor on each call, built from the SDK and the API.
    return new MenuInteractor(
        Preconditions.checkNotNull(
            appComponent.getAlsmSdk(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public FilesInteractor getFilesInteractor() {
    // A new FilesInteractor on each call, built from the SDK and the device data provider.
    return new FilesInteractor(
        Preconditions.checkNotNull(
            appComponent.getAlsmSdk(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getDeviceDataProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public ErrorHandler getErrorHandler() {
    // Shared within this component; built on first use with the entities interactor.
    return provideErrorHandlerProvider.get();
  }

  @Override
  public IAnalyticsManager getGoogleServicesAnalytics() {
    return Preconditions.checkNotNull(
        appComponent.getGoogleServicesAnalytics(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public HttpProxyCacheServer getHttpProxyCacheServer() {
    return Preconditions.checkNotNull(
        appComponent.getHttpProxyCacheServer(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CalendarHelper getCalendarHelper() {
    // Created once per component; the SDK and entities interactor are read from AppComponent at
    // that first call only.
    return provideCalendarHelperProvider.get();
  }

  @Override
  public MeridianProvider getMeridianUtils() {
    return Preconditions.checkNotNull(
        appComponent.getMeridianUtils(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceEventsInteractor getDeviceEventsInteractor() {
    // A new DeviceEventsInteractor on each call.
    return new DeviceEventsInteractor(
        Preconditions.checkNotNull(
            appComponent.getDeviceEventsProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public ICallFragmentProvider getCallFragmentProvider() {
    return Preconditions.checkNotNull(
        appComponent.getCallFragmentProvider(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public IChatDataProvider provideChatDataProvider() {
    return Preconditions.checkNotNull(
        appComponent.provideChatDataProvider(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SynergyErrorHandler provideSynergyErrorHandler() {
    // A separate object from the one getErrorHandler returns, since each has its own scoped
    // provider.
    return provideSynergyErrorHandlerProvider.get();
  }

  @Override
  public TimeZonesInteractor getTimeZonesProvider() {
    return Preconditions.checkNotNull(
        appComponent.getTimeZonesProvider(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SynergyEntitiesInteractor getEntitiesInteractor() {
    return Preconditions.checkNotNull(
        appComponent.getEntitiesInteractor(),
        "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    private ScreenModule screenModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing class if screenModule or appComponent was
     * never set.
     */
    public ScreenComponent build() {
      Preconditions.checkBuilderRequirement(screenModule, ScreenModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerScreenComponent(this);
    }

    public Builder screenModule(ScreenModule screenModule) {
      // A null argument is rejected here with NullPointerException, not later at build.
      this.screenModule = Preconditions.checkNotNull(screenModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Reads AppComponent on every get and caches nothing; caching happens only in the DoubleCheck
   * wrappers around the factories that use it.
   */
  private static class GetAlsmSdkProvider implements Provider<SynergySDK> {
    private final AppComponent appComponent;

    GetAlsmSdkProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SynergySDK get() {
      return Preconditions.checkNotNull(
          appComponent.getAlsmSdk(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the entities interactor, which feeds both error handlers and the calendar
   * helper factory.
   */
  private static class GetEntitiesInteractorProvider implements Provider<SynergyEntitiesInteractor> {
    private final AppComponent appComponent;

    GetEntitiesInteractorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SynergyEntitiesInteractor get() {
      return Preconditions.checkNotNull(
          appComponent.getEntitiesInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
