/*
 * Dagger component that builds the object graph from AppModule and DataModule and exposes it to
 * the app. App builds it once in onCreate, calls inject to fill its fields, and keeps it for later
 * lookups. Every other method is a provision getter that returns an instance bound in those
 * modules, so code outside injection reaches providers, interactors, the API and factories through
 * getAppComponent().
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.core.analytics.IAnalyticsManager;
import co.galtefen.alsma.data.AlsmApi;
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
import co.galtefen.alsma.data.provider.fcm.IFCMProvider;
import co.galtefen.alsma.data.provider.fcm.IFCMReceiver;
import co.galtefen.alsma.health.HealthModule;
import co.galtefen.alsma.interactor.IDeviceDataProvider;
import co.galtefen.alsma.interactor.IDeviceEventsProvider;
import co.galtefen.alsma.interactor.IViewInfoProvider;
import co.galtefen.alsma.meridian.MeridianProvider;
import co.galtefen.alsma.presentation.viewModel.factory.SynergyViewModelFactory;
import co.galtefen.alsma.webrtc.provider.ICallFragmentProvider;

import com.danikula.videocache.HttpProxyCacheServer;
import com.evernote.android.job.JobCreator;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {AppModule.class, DataModule.class})
@Singleton
public interface AppComponent {
    // Fills the non-private @Inject fields of App; Dagger cannot inject private fields.
    void inject(App target);

    // Jobs
    JobCreator getJobCreator();

    // Providers
    IDeviceDataProvider getDeviceDataProvider();
    IDeviceEventsProvider getDeviceEventsProvider();
    IChatDataProvider provideChatDataProvider();
    // The getter name does not match its MeridianProvider type; App calls it once at startup and
    // discards the result.
    MeridianProvider getMeridianUtils();

    AccessPointInteractor getAccessPointInteractor();
    TimeZonesInteractor getTimeZonesProvider();

    IViewInfoProvider getViewInfoProvider();

    SynergySDK getAlsmSdk();

    ICallFragmentProvider getCallFragmentProvider();
    IFCMProvider getFCMProvider();
    IFCMReceiver getFCMReceiver();

    IAnalyticsManager getGoogleServicesAnalytics();


    // Interactors
    AuthenticationInteractor getAuthenticationInteractor();
    SynergyEntitiesInteractor getEntitiesInteractor();
    InstanceInteractor getInstanceInteractor();
    SubmitInteractor getSubmitInteractor();
    StringResourcesInteractor getStringResourcesInteractor();

    // API
    AlsmApi getApi();

    // Factories
    SynergyViewModelFactory getViewModelFactory();

    // Returns the video proxy cache server, which is separate from the SimpleCache that App
    // creates itself.
    HttpProxyCacheServer getHttpProxyCacheServer();

    SensorsAPInteractor getSensorsApInteractor();

    HealthModule getHealthModule();
    HealthDataInteractor getHealthDataInteractor();
}
