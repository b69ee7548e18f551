/*
 * Forwards resume, pause and destroy of every activity to AppController, which stores the resumed
 * one; the other lifecycle callbacks do nothing.
 */
package co.galtefen.alsma.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Tells the controller which activity is in front, so it can act on a push in the running UI
 * rather than through a notification.
 */
public class AppActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    private final AppController mAppController;

    public AppActivityCallbacks(AppController appController) {
        mAppController = appController;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Each resume replaces the stored activity, so the last one resumed is the one in front.
        mAppController.setResumedActivity(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Clears only if this activity is still the stored one, so a pause arriving after the next
        // activity resumed leaves that one in place.
        mAppController.clearResumedActivity(activity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        mAppController.clearResumedActivity(activity);
    }
}
