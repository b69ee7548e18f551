// Stand-in for toro's ToroExo (toro is not served by any registry here): the application's one source of
// ExoCreators, one for each Config.
package im.ene.toro.exoplayer;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public final class ToroExo {

    private static ToroExo sInstance;

    @NonNull
    final Context context;
    private final Map<Config, ExoCreator> mCreators = new HashMap<>();

    private ToroExo(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    @NonNull
    public static synchronized ToroExo with(@NonNull Context context) {
        if (sInstance == null) {
            sInstance = new ToroExo(context);
        }
        return sInstance;
    }

    /** The creator for this config, made the first time it is asked for. */
    @NonNull
    public synchronized ExoCreator getCreator(@NonNull Config config) {
        ExoCreator creator = mCreators.get(config);
        if (creator == null) {
            creator = new DefaultExoCreator(this, config);
            mCreators.put(config, creator);
        }
        return creator;
    }
}
