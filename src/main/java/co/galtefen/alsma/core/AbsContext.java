/*
 * Process-wide holder of one Context: initialize builds it, getInstance hands it out, and a later
 * initialize replaces it.
 */
package co.galtefen.alsma.core;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own (spans, models, use
 * cases). App initializes it first thing in onCreate, before the Dagger graph is built.
 */
public final class AbsContext {

    private static AbsContext sInstance;

    private final Context mContext;

    /**
     * Private, so initialize is the only way to create the holder.
     */
    private AbsContext(Context context) {
        mContext = context;
    }

    /**
     * Keeps the application context, never an activity, so nothing is leaked.
     */
    public static void initialize(Context context) {
        sInstance = new AbsContext(context.getApplicationContext());
    }

    /**
     * Throws IllegalStateException when App has not initialized it yet.
     */
    public static AbsContext getInstance() {
        // There is no lazy fallback, because without a Context there is nothing to build the
        // holder from.
        if (sInstance == null) {
            throw new IllegalStateException("AbsContext is not initialized; App.onCreate initializes it");
        }
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }
}
