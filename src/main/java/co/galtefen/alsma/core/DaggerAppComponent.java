/*
 * Builds the application's object graph for Dagger: the Builder collects an AppModule and a
 * DataModule, the constructor wires every binding once in initialize, and each accessor hands out
 * that binding's instance. Every binding held in a field is wrapped in DoubleCheck, so its first
 * get() creates the object and later calls return that same object for the life of this component.
 * Most bindings take the shared SynergySDK provider, so the first request for any of them also
 * builds the chain behind the SDK: view types map, then view type factory, then SDK. inject(App)
 * fills the App's fields from these same cached providers.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.core.analytics.IAnalyticsManager;
import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.FileUrProvider;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.ap.AccessPointInteractor;
import co.galtefen.alsma.data.data_providers.ap.SensorsAPInteractor;
import co.galtefen.alsma.data.data_providers.authentication.AuthenticationInteractor;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.data_providers.entities.SynergyEntitiesInteractor;
import co.galtefen.alsma.data.data_providers.health.HealthDataInteractor;
import co.galtefen.alsma.data.data_providers.instance.InstanceInteractor;
import co.galtefen.alsma.data.data_providers.stringResources.StringResourcesInteractor;
import co.galtefen.alsma.data.data_providers.submit.SubmitInteractor;
import co.galtefen.alsma.data.data_providers.timezones.TimeZonesInteractor;
import co.galtefen.alsma.data.model.view.IViewTypeFactory;
import co.galtefen.alsma.data.provider.fcm.FCMController;
import co.galtefen.alsma.data.provider.fcm.IFCMProvider;
import co.galtefen.alsma.data.provider.fcm.IFCMReceiver;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.health.HealthModule;
import co.galtefen.alsma.interactor.IDeviceDataProvider;
import co.galtefen.alsma.interactor.IDeviceEventsProvider;
import co.galtefen.alsma.interactor.IViewInfoProvider;
import co.galtefen.alsma.meridian.MeridianProvider;
import co.galtefen.alsma.presentation.viewModel.factory.SynergyViewModelFactory;
import co.galtefen.alsma.webrtc.provider.ICallFragmentProvider;

import com.danikula.videocache.HttpProxyCacheServer;
import com.evernote.android.job.JobCreator;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each Provider field is a DoubleCheck wrapper set once in initialize and never reassigned.
   * Dependents receive the provider itself rather than an instance, so nothing is built until
   * something first calls get().
   */
  private Provider<FCMController> provideFCMControllerProvider;

  private Provider<IFCMProvider> provideFCMProvider;

  private Provider<ViewTypesMapProvider> provideViewTypesMapProvider;

  private Provider<IViewTypeFactory> provideViewTypeFactoryProvider;

  private Provider<SynergySDK> provideSdkProvider;

  private Provider<IDeviceEventsProvider> provideDeviceEventsProvider;

  private Provider<AppController> provideAppControllerProvider;

  private Provider<FileUrProvider> provideImageUrlProvider;

  private Provider<IColorResources> provideColorResourcesProvider;

  private Provider<IDeviceDataProvider> provideDeviceDataProvider;

  private Provider<IFCMReceiver> provideFCMReceiverProvider;

  private Provider<JobCreator> provideJobCreatorProvider;

  private Provider<HttpProxyCacheServer> getHttpProxyCacheServerProvider;

  private Provider<IViewInfoProvider> provideViewInfoProvider;

  private Provider<MeridianProvider> provideMeridianUtilsProvider;

  private Provider<IAnalyticsManager> provideGoogleAnalyticsProvider;

  private Provider<ICallFragmentProvider> provideCallFragmentProvider;

  private Provider<IChatDataProvider> provideChatDataProvider;

  private Provider<InstanceInteractor> provideInstanceInteractorProvider;

  private Provider<AuthenticationInteractor> provideAuthenticationInteractorProvider;

  private Provider<SynergyViewModelFactory> provideViewModelFactoryProvider;

  private Provider<HealthModule> getHealthModuleProvider;

  private Provider<SubmitInteractor> getSubmitInteractorProvider;

  private Provider<AccessPointInteractor> getAccessPointInteractorProvider;

  private Provider<SensorsAPInteractor> getSensorsApInteractorProvider;

  private Provider<HealthDataInteractor> getHealthDataInteractorProvider;

  private Provider<TimeZonesInteractor> provideTimeZonesProvider;

  private Provider<SynergyEntitiesInteractor> provideEntitiesInteractorProvider;

  private Provider<StringResourcesInteractor> provideStringResourcesInteractorProvider;

  /**
   * Kept because getApi reaches the module on every call. The DataModule is read only inside
   * initialize and is not stored.
   */
  private AppModule appModule;

  private DaggerAppComponent(Builder builder) {
    // Copied before initialize runs. initialize itself reads both modules straight from the
    // builder.
    this.appModule = builder.appModule;
    initialize(builder);
  }

  /**
   * Entry point for creating the component; the Builder's constructor is private, so this is the
   * only way to get one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: a provider passed as an argument must already be set, or the factory
   * would capture null. For example, provideFCMControllerProvider is set first and then handed to
   * both provideFCMProvider and provideFCMReceiverProvider, so those two see one shared
   * FCMController.
   */
  private void initialize(final Builder builder) {
    this.provideFCMControllerProvider = DoubleCheck.provider(AppModule_ProvideFCMControllerFactory.create(builder.appModule));
    this.provideFCMProvider = DoubleCheck.provider(AppModule_ProvideFCMProviderFactory.create(builder.appModule, provideFCMControllerProvider));
    this.provideViewTypesMapProvider = DoubleCheck.provider(AppModule_ProvideViewTypesMapProviderFactory.create(builder.appModule));
    this.provideViewTypeFactoryProvider = DoubleCheck.provider(AppModule_ProvideViewTypeFactoryFactory.create(builder.appModule, provideViewTypesMapProvider));
    // The SDK depends on the view type factory, which depends on the view types map. This single
    // SDK instance is then passed to nearly every later binding.
    this.provideSdkProvider = DoubleCheck.provider(AppModule_ProvideSdkFactory.create(builder.appModule, provideViewTypeFactoryProvider));
    this.provideDeviceEventsProvider = DoubleCheck.provider(AppModule_ProvideDeviceEventsProviderFactory.create(builder.appModule));
    // AppController takes the FCM provider, the SDK and device events, so building it forces all
    // of their chains to be created first.
    this.provideAppControllerProvider = DoubleCheck.provider(AppModule_ProvideAppControllerFactory.create(builder.appModule, provideFCMProvider, provideSdkProvider, provideDeviceEventsProvider));
    this.provideImageUrlProvider = DoubleCheck.provider(AppModule_ProvideImageUrlProviderFactory.create(builder.appModule, provideSdkProvider));
    this.provideColorResourcesProvider = DoubleCheck.provider(AppModule_ProvideColorResourcesFactory.create(builder.appModule));
    this.provideDeviceDataProvider = DoubleCheck.provider(AppModule_ProvideDeviceDataProviderFactory.create(builder.appModule));
    this.provideFCMReceiverProvider = DoubleCheck.provider(AppModule_ProvideFCMReceiverFactory.create(builder.appModule, provideFCMControllerProvider));
    this.provideJobCreatorProvider = DoubleCheck.provider(AppModule_ProvideJobCreatorFactory.create(builder.appModule));
    this.getHttpProxyCacheServerProvider = DoubleCheck.provider(AppModule_GetHttpProxyCacheServerFactory.create(builder.appModule));
    this.provideViewInfoProvider = DoubleCheck.provider(AppModule_ProvideViewInfoProviderFactory.create(builder.appModule));
    this.provideMeridianUtilsProvider = DoubleCheck.provider(AppModule_ProvideMeridianUtilsFactory.create(builder.appModule));
    this.provideGoogleAnalyticsProvider = DoubleCheck.provider(AppModule_ProvideGoogleAnalyticsFactory.create(builder.appModule));
    this.provideCallFragmentProvider = DoubleCheck.provider(AppModule_ProvideCallFragmentProviderFactory.create(builder.appModule));
    // First binding that comes from DataModule. builder.dataModule is used only in these calls,
    // which is why the component keeps no reference to it.
    this.provideChatDataProvider = DoubleCheck.provider(DataModule_ProvideChatDataProviderFactory.create(builder.dataModule, provideSdkProvider));
    this.provideInstanceInteractorProvider = DoubleCheck.provider(DataModule_ProvideInstanceInteractorFactory.create(builder.dataModule, provideSdkProvider));
    this.provideAuthenticationInteractorProvider = DoubleCheck.provider(DataModule_ProvideAuthenticationInteractorFactory.create(builder.dataModule, provideSdkProvider));
    // Takes nothing from the graph, so it is built from the module alone.
    this.provideViewModelFactoryProvider = DoubleCheck.provider(AppModule_ProvideViewModelFactoryFactory.create(builder.appModule));
    this.getHealthModuleProvider = DoubleCheck.provider(AppModule_GetHealthModuleFactory.create(builder.appModule));
    this.getSubmitInteractorProvider = DoubleCheck.provider(AppModule_GetSubmitInteractorFactory.create(builder.appModule, provideSdkProvider));
    this.getAccessPointInteractorProvider = DoubleCheck.provider(AppModule_GetAccessPointInteractorFactory.create(builder.appModule, provideSdkProvider));
    this.getSensorsApInteractorProvider = DoubleCheck.provider(AppModule_GetSensorsApInteractorFactory.create(builder.appModule, provideSdkProvider));
    this.getHealthDataInteractorProvider = DoubleCheck.provider(AppModule_GetHealthDataInteractorFactory.create(builder.appModule, provideSdkProvider));
    this.provideTimeZonesProvider = DoubleCheck.provider(DataModule_ProvideTimeZonesProviderFactory.create(builder.dataModule, provideSdkProvider));
    this.provideEntitiesInteractorProvider = DoubleCheck.provider(DataModule_ProvideEntitiesInteractorFactory.create(builder.dataModule, provideSdkProvider));
    this.provideStringResourcesInteractorProvider = DoubleCheck.provider(DataModule_ProvideStringResourcesInteractorFactory.create(builder.dataModule, provideSdkProvider));
  }

  @Override
  public void inject(App app) {
    // Member injection is kept in injectApp so it can return the instance it filled.
    injectApp(app);
  }

  @Override
  public SynergySDK getAlsmSdk() {
    // Returns the one SDK shared with every SDK-dependent binding. If nothing has asked for it
    // yet, this call also builds the view types map and the view type factory.
    return provideSdkProvider.get();
  }

  @Override
  public AlsmApi getApi() {
    // No cached provider field backs this binding. Each call goes through
    // AppModule_ProvideApiFactory with the module and the singleton SDK, so whether the same
    // AlsmApi comes back is decided there.
    return AppModule_ProvideApiFactory.proxyProvideApi(appModule, provideSdkProvider.get());
  }

  @Override
  public IDeviceDataProvider getDeviceDataProvider() {
    return provideDeviceDataProvider.get();
  }

  @Override
  public IFCMReceiver getFCMReceiver() {
    // Shares its FCMController with getFCMProvider, since both were wired from
    // provideFCMControllerProvider.
    return provideFCMReceiverProvider.get();
  }

  @Override
  public IFCMProvider getFCMProvider() {
    return provideFCMProvider.get();
  }

  @Override
  public JobCreator getJobCreator() {
    return provideJobCreatorProvider.get();
  }

  @Override
  public HttpProxyCacheServer getHttpProxyCacheServer() {
    return getHttpProxyCacheServerProvider.get();
  }

  @Override
  public IViewInfoProvider getViewInfoProvider() {
    return provideViewInfoProvider.get();
  }

  @Override
  public MeridianProvider getMeridianUtils() {
    return provideMeridianUtilsProvider.get();
  }

  @Override
  public IAnalyticsManager getGoogleServicesAnalytics() {
    return provideGoogleAnalyticsProvider.get();
  }

  @Override
  public ICallFragmentProvider getCallFragmentProvider() {
    return provideCallFragmentProvider.get();
  }

  @Override
  public IChatDataProvider provideChatDataProvider() {
    // Despite the provide prefix this is a plain accessor that returns the cached chat data
    // provider.
    return provideChatDataProvider.get();
  }

  @Override
  public IDeviceEventsProvider getDeviceEventsProvider() {
    // The same instance that was passed into AppController when that was built.
    return provideDeviceEventsProvider.get();
  }

  @Override
  public InstanceInteractor getInstanceInteractor() {
    return provideInstanceInteractorProvider.get();
  }

  @Override
  public AuthenticationInteractor getAuthenticationInteractor() {
    return provideAuthenticationInteractorProvider.get();
  }

  @Override
  public SynergyViewModelFactory getViewModelFactory() {
    return provideViewModelFactoryProvider.get();
  }

  @Override
  public HealthModule getHealthModule() {
    return getHealthModuleProvider.get();
  }

  @Override
  public SubmitInteractor getSubmitInteractor() {
    return getSubmitInteractorProvider.get();
  }

  @Override
  public AccessPointInteractor getAccessPointInteractor() {
    return getAccessPointInteractorProvider.get();
  }

  @Override
  public SensorsAPInteractor getSensorsApInteractor() {
    return getSensorsApInteractorProvider.get();
  }

  @Override
  public HealthDataInteractor getHealthDataInteractor() {
    return getHealthDataInteractorProvider.get();
  }

  @Override
  public TimeZonesInteractor getTimeZonesProvider() {
    // Returns the TimeZonesInteractor that DataModule builds.
    return provideTimeZonesProvider.get();
  }

  @Override
  public SynergyEntitiesInteractor getEntitiesInteractor() {
    return provideEntitiesInteractorProvider.get();
  }

  @Override
  public StringResourcesInteractor getStringResourcesInteractor() {
    return provideStringResourcesInteractorProvider.get();
  }

  /**
   * Fields are filled in this order. AppController is built eagerly, which pulls in the FCM and
   * SDK chains. The image URL provider is only wrapped, and color resources are built eagerly. The
   * same App instance is returned.
   */
  private App injectApp(App instance) {
    App_MembersInjector.injectMAppController(instance, provideAppControllerProvider.get());
    // DoubleCheck.lazy over an already cached provider: the Lazy defers creating the
    // FileUrProvider until the App first calls get(), and it still yields the component's single
    // instance.
    App_MembersInjector.injectMImageUrlProvider(instance, DoubleCheck.lazy(provideImageUrlProvider));
    App_MembersInjector.injectMColorResources(instance, provideColorResourcesProvider.get());
    return instance;
  }

  /**
   * Collects both modules before the component is built; the setters can be called in any order
   * and return this for chaining.
   */
  public static final class Builder {
    private AppModule appModule;

    private DataModule dataModule;

    private Builder() {
    }

    /**
     * Both modules are required. A missing one fails here with an IllegalStateException naming the
     * module's class, before any binding is wired.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (dataModule == null) {
        throw new IllegalStateException(DataModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module is rejected at once with a NullPointerException, so build() sees null only
      // when this setter was never called.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      // Same null check as appModule.
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }
  }
}
