/*
 * Supplies the app-wide objects for a Dagger component from the Application, an API URL, a socket
 * URL and a view-cache flag given at construction. SynergySDK sits at the centre: it is built on
 * the view type factory, and the API, the file URL provider and the four interactors are all taken
 * from or built on that one instance. Every provider except provideApi is @Singleton, so the
 * component creates each of those objects once and reuses it. One FCMController is returned under
 * two interface types.
 */
package co.galtefen.alsma.core;

import android.app.Application;

import co.galtefen.alsma.core.analytics.GoogleAnalyticsManager;
import co.galtefen.alsma.core.analytics.IAnalyticsManager;
import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.FileUrProvider;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.ap.AccessPointInteractor;
import co.galtefen.alsma.data.data_providers.ap.SensorsAPInteractor;
import co.galtefen.alsma.data.data_providers.health.HealthDataInteractor;
import co.galtefen.alsma.data.data_providers.submit.SubmitInteractor;
import co.galtefen.alsma.data.model.view.IViewTypeFactory;
import co.galtefen.alsma.data.provider.ViewInfoProvider;
import co.galtefen.alsma.data.provider.device.DeviceDataProviderImpl;
import co.galtefen.alsma.data.provider.device.DeviceEventsProvider;
import co.galtefen.alsma.data.provider.fcm.FCMController;
import co.galtefen.alsma.data.provider.fcm.IFCMProvider;
import co.galtefen.alsma.data.provider.fcm.IFCMReceiver;
import co.galtefen.alsma.data.resources.ColorResourcesImpl;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.health.HealthModule;
import co.galtefen.alsma.interactor.IDeviceDataProvider;
import co.galtefen.alsma.interactor.IDeviceEventsProvider;
import co.galtefen.alsma.interactor.IViewInfoProvider;
import co.galtefen.alsma.meridian.MeridianProvider;
import co.galtefen.alsma.presentation.viewModel.factory.SynergyViewModelFactory;
import co.galtefen.alsma.webrtc.provider.CallFragmentProviderImpl;
import co.galtefen.alsma.webrtc.provider.ICallFragmentProvider;

import com.danikula.videocache.HttpProxyCacheServer;
import com.evernote.android.job.JobCreator;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
class AppModule {

    /**
     * Read only by provideSdk, together with mSocketUrl and isNoViewCache; every other provider
     * uses just mApplication.
     */
    private final String mApiUrl;
    private final Application mApplication;
    private final String mSocketUrl;
    private final boolean isNoViewCache;

    /**
     * Stores the four values unchanged; nothing is built here, only when the component first asks
     * a provider.
     */
    AppModule(Application application, String apiUrl, String socketUrl, boolean isNoViewCache) {
        mApplication = application;
        mApiUrl = apiUrl;
        mSocketUrl = socketUrl;
        this.isNoViewCache = isNoViewCache;
    }

    @Provides
    @Singleton
    JobCreator provideJobCreator() {
        return new AppJobCreator(mApplication);
    }

    /**
     * The IFCMProvider argument resolves through provideFCMProvider to the single FCMController,
     * so the controller is the same object that IFCMReceiver users get.
     */
    @Provides
    @Singleton
    AppController provideAppController(IFCMProvider ifcmProvider, SynergySDK synergySDK,
            IDeviceEventsProvider deviceEventsProvider) {
        return new AppController(mApplication, ifcmProvider, synergySDK, deviceEventsProvider);
    }

    @Provides
    @Singleton
    IColorResources provideColorResources() {
        return new ColorResourcesImpl(mApplication);
    }

    /**
     * Needs IViewTypeFactory, which needs ViewTypesMapProvider, so the first request for the SDK
     * builds the map provider, then the factory, then the SDK.
     */
    @Provides
    @Singleton
    SynergySDK provideSdk(IViewTypeFactory viewTypeFactory) {
        return new SynergySDK(mApplication, mApiUrl, viewTypeFactory, mSocketUrl, isNoViewCache);
    }

    /**
     * Not scoped, unlike the rest: each injection of AlsmApi calls getApi() again, and whether
     * that yields the same object is up to SynergySDK.
     */
    @Provides
    AlsmApi provideApi(SynergySDK synergySDK) {
        return synergySDK.getApi();
    }

    @Provides
    @Singleton
    ViewTypesMapProvider provideViewTypesMapProvider() {
        return new ViewTypesMapProvider();
    }

    @Provides
    @Singleton
    IViewTypeFactory provideViewTypeFactory(ViewTypesMapProvider mapProvider) {
        return ViewTypeFactoryImpl.newInstance(mapProvider);
    }

    /**
     * Scoped, so getFileUrProvider() runs at most once per component and its first result is
     * reused.
     */
    @Provides
    @Singleton
    FileUrProvider provideImageUrlProvider(SynergySDK sdk) {
        return sdk.getFileUrProvider();
    }

    @Provides
    @Singleton
    IDeviceDataProvider provideDeviceDataProvider() {
        return new DeviceDataProviderImpl(mApplication);
    }

    @Provides
    @Singleton
    FCMController provideFCMController() {
        return new FCMController();
    }

    /**
     * Built with the builder's default settings; only the Application is passed in.
     */
    @Singleton
    @Provides
    HttpProxyCacheServer getHttpProxyCacheServer() {
        return new HttpProxyCacheServer.Builder(mApplication).build();
    }

    @Singleton
    @Provides
    IViewInfoProvider provideViewInfoProvider() {
        return new ViewInfoProvider();
    }

    @Singleton
    @Provides
    IAnalyticsManager provideGoogleAnalytics() {
        return new GoogleAnalyticsManager(mApplication);
    }

    @Provides
    @Singleton
    MeridianProvider provideMeridianUtils() {
        return new MeridianProvider(mApplication);
    }

    @Provides
    @Singleton
    ICallFragmentProvider provideCallFragmentProvider() {
        return new CallFragmentProviderImpl();
    }

    @Provides
    @Singleton
    IDeviceEventsProvider provideDeviceEventsProvider() {
        return new DeviceEventsProvider();
    }

    @Provides
    @Singleton
    SynergyViewModelFactory provideViewModelFactory() {
        return new SynergyViewModelFactory(mApplication);
    }

    @Provides
    @Singleton
    HealthModule getHealthModule() {
        return new HealthModule(mApplication);
    }

    /**
     * This and the next three interactors all receive the same singleton SynergySDK, so any state
     * they leave in it is shared.
     */
    @Provides
    @Singleton
    SubmitInteractor getSubmitInteractor(SynergySDK synergySDK) {
        return new SubmitInteractor(synergySDK);
    }

    @Provides
    @Singleton
    AccessPointInteractor getAccessPointInteractor(SynergySDK synergySDK) {
        return new AccessPointInteractor(synergySDK);
    }

    @Provides @Singleton SensorsAPInteractor getSensorsApInteractor(SynergySDK synergySDK) {
        return new SensorsAPInteractor(synergySDK);
    }

    @Provides @Singleton HealthDataInteractor getHealthDataInteractor(SynergySDK synergySDK) {
        return new HealthDataInteractor(synergySDK);
    }

    /**
     * This and provideFCMReceiver both return the FCMController argument itself; constructing a
     * new controller in either would split IFCMProvider and IFCMReceiver into separate objects.
     */
    @Provides @Singleton IFCMProvider provideFCMProvider(FCMController fcmController){
        return fcmController;
    }

    @Provides @Singleton IFCMReceiver provideFCMReceiver(FCMController fcmController){
        return fcmController;
    }
}
