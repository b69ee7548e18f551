/*
 * Supplies the screen-scoped objects that need the current Activity: two error handlers, a
 * calendar helper and the screen state holder. The Activity and an optional earlier holder are
 * fixed at construction and read by the provider methods.
 */
package co.galtefen.alsma.presentation;

import android.app.Activity;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.entities.SynergyEntitiesInteractor;
import co.galtefen.alsma.presentation.activity.base.configuration.ScreenStateConfigurationHolder;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.error.SynergyErrorHandler;
import co.galtefen.alsma.utils.CalendarHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class ScreenModule {

    private final Activity mActivity;
    /**
     * May be null; then provideConfigurationHolder makes a fresh holder instead.
     */
    private final ScreenStateConfigurationHolder mOldHolder;

    public ScreenModule(Activity activity, ScreenStateConfigurationHolder oldHolder) {
        mActivity = activity;
        mOldHolder = oldHolder;
    }

    @ScreenScope
    @Provides
    ErrorHandler provideErrorHandler(
            SynergyEntitiesInteractor entitiesInteractor
    ) {
        return new ErrorHandler(mActivity, entitiesInteractor);
    }

    @ScreenScope
    @Provides
    SynergyErrorHandler provideSynergyErrorHandler(
            SynergyEntitiesInteractor entitiesInteractor
    ) {
        return new SynergyErrorHandler(mActivity, entitiesInteractor);
    }

    @ScreenScope
    @Provides
    ScreenStateConfigurationHolder provideConfigurationHolder() {
        // Example: a module built with null returns newInstance(), while one built with holder H
        // returns H itself. The result must not be null, since the factory rejects null.
        return mOldHolder == null ? ScreenStateConfigurationHolder.newInstance() : mOldHolder;
    }

    @ScreenScope
    @Provides
    CalendarHelper provideCalendarHelper(
            SynergySDK synergySDK,
            SynergyEntitiesInteractor entitiesInteractor
    ) {
        return new CalendarHelper(mActivity, synergySDK, entitiesInteractor);
    }
}
