/*
 * Forwards process start and stop to AppController's foreground and background passes and holds no
 * state of its own.
 */
package co.galtefen.alsma.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Observes the whole process (ProcessLifecycleOwner): its first activity started means the app came
 * to the foreground, its last activity stopped means it went to the background.
 */
public class AppLifecycleListener implements DefaultLifecycleObserver {

    private final AppController mAppController;

    public AppLifecycleListener(AppController appController) {
        mAppController = appController;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // Also uses up a pending seance-start skip, as onAppInForeground resets that flag.
        mAppController.onAppInForeground();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        mAppController.onAppInBackground();
    }
}
