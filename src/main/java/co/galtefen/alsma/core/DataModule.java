/*
 * Declares for Dagger how the chat data provider and the data-layer interactors are built, each
 * from the SynergySDK the component passes in. Every method is marked @Singleton; the single
 * instance per binding is kept by the component's DoubleCheck wrappers, while each method builds a
 * new object every time it is called.
 */
package co.galtefen.alsma.core;

import android.app.Application;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.authentication.AuthenticationInteractor;
import co.galtefen.alsma.data.data_providers.chat.ChatDataProvider;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.data_providers.entities.SynergyEntitiesInteractor;
import co.galtefen.alsma.data.data_providers.instance.InstanceInteractor;
import co.galtefen.alsma.data.data_providers.stringResources.StringResourcesInteractor;
import co.galtefen.alsma.data.data_providers.timezones.TimeZonesInteractor;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
class DataModule {

    /**
     * Set once in the constructor and read only by provideChatDataProvider.
     */
    private final Application mApplication;

    DataModule(Application application) {
        mApplication = application;
    }

    @Singleton
    @Provides
    IChatDataProvider provideChatDataProvider(SynergySDK sdk) {
        // Only binding here that needs the Application as well as the SDK.
        return new ChatDataProvider(mApplication, sdk);
    }

    @Singleton
    @Provides
    InstanceInteractor provideInstanceInteractor(SynergySDK sdk) {
        // Receives the same SDK instance as every other binding in this module.
        return new InstanceInteractor(sdk);
    }

    @Singleton
    @Provides
    AuthenticationInteractor provideAuthenticationInteractor(SynergySDK sdk) {
        return new AuthenticationInteractor(sdk);
    }

    @Singleton
    @Provides
    TimeZonesInteractor provideTimeZonesProvider(SynergySDK synergySDK) {
        return new TimeZonesInteractor(synergySDK);
    }

    @Singleton
    @Provides
    SynergyEntitiesInteractor provideEntitiesInteractor(SynergySDK synergySDK) {
        return new SynergyEntitiesInteractor(synergySDK);
    }

    @Singleton
    @Provides
    StringResourcesInteractor provideStringResourcesInteractor(SynergySDK synergySDK) {
        return new StringResourcesInteractor(synergySDK);
    }
}
