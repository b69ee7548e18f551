/*
 * Satisfies IAnalyticsManager with empty bodies: the constructor keeps no reference to the
 * Application, and all four tracking methods ignore their arguments, so calls through this class
 * record and send nothing.
 */
package co.galtefen.alsma.core.analytics;

import android.app.Activity;
import android.app.Application;

public class FirebaseAnalyticsManagerImpl implements IAnalyticsManager
{
    public FirebaseAnalyticsManagerImpl(Application app)
    {
    }

    @Override
    public void setTrackerId(String trackerId)
    {
    }

    @Override
    public void setCurrentScreenName(Activity activity, String name, String className)
    {
    }

    @Override
    public void sendEvent(String category, String action, String label, Long value)
    {
    }

    @Override
    public void sendProperty(String propertyId, String value)
    {
    }

}
