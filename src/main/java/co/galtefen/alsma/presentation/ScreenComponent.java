/*
 * Declares the per-screen Dagger component: it depends on AppComponent, adds ScreenModule, and
 * lists everything a screen can obtain from it. Methods whose types come from ScreenModule
 * (configuration holder, both error handlers, calendar helper) are screen-scoped. The rest are
 * either passed straight through from AppComponent or built fresh on each call.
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

import dagger.Component;

/**
 * ScreenScope ties the scoped objects to one component instance, so a new component yields new
 * error handlers and a new calendar helper.
 */
@ScreenScope
@Component(
    dependencies = AppComponent.class,
    modules = ScreenModule.class)
public interface ScreenComponent {
    /**
     * When ScreenModule was given an earlier holder, this returns that same object rather than a
     * new one.
     */
    ScreenStateConfigurationHolder getScreenStateConfigurationHolder();

    SynergySDK getAlsmSdk();

    AlsmApi getApi();

    ViewInfoInteractor getViewInfoInteractor();

    MenuInteractor getMenuInteractor();

    FilesInteractor getFilesInteractor();

    ErrorHandler getErrorHandler();

    IAnalyticsManager getGoogleServicesAnalytics();

    HttpProxyCacheServer getHttpProxyCacheServer();

    CalendarHelper getCalendarHelper();

    MeridianProvider getMeridianUtils();

    DeviceEventsInteractor getDeviceEventsInteractor();

    ICallFragmentProvider getCallFragmentProvider();

    IChatDataProvider provideChatDataProvider();

    SynergyErrorHandler provideSynergyErrorHandler();

    TimeZonesInteractor getTimeZonesProvider();

    SynergyEntitiesInteractor getEntitiesInteractor();
}
