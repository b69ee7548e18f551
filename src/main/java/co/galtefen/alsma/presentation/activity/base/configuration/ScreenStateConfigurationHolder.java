package co.galtefen.alsma.presentation.activity.base.configuration;

import co.galtefen.alsma.utils.Preconditions;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps per-screen configuration objects keyed by a string id; each holder has its own map, while
 * the id counter is shared by every holder.
 */
public class ScreenStateConfigurationHolder {
    private static final AtomicInteger sATOMIC_INTEGER = new AtomicInteger(0);
    private HashMap<String, Object> mHashMap;

    //region Constructors
    private ScreenStateConfigurationHolder() {

        mHashMap = new HashMap<>();
    }

    public static ScreenStateConfigurationHolder newInstance() {
        return new ScreenStateConfigurationHolder();
    }
    //endregion Constructors

    //region Methods
    public void putConfiguration(String screenKeyId, Object configuration) {
        mHashMap.put(screenKeyId, configuration);
    }

    public Object retrieveConfiguration(String screenKeyId) {
        // Retrieval is one-shot: the entry is removed as it is read, so a second call for the same
        // key returns null.
        return mHashMap.remove(screenKeyId);
    }

    public void removeConfiguration(String screenKeyId) {
        mHashMap.remove(screenKeyId);
    }

    /**
     * <p/>Generation of key for configuration of instance of object
     * that marked by canonical name of object and
     * by incremental id (for unique).</p>
     *
     * @param instance for which canonical key will generate
     * @return string key that can be by id retrieve configuration
     */
    public static String generateNewInstanceKeyId(Object instance) {
        // The shared atomic counter keeps keys distinct across instances and threads, e.g. two
        // objects of one class get "...Foo0" and "...Foo1". Anonymous and local classes have a
        // null canonical name, giving keys like "null3".
        return Preconditions.checkNotNull(instance, "Object is null")
                .getClass()
                .getCanonicalName() + sATOMIC_INTEGER.getAndIncrement();
    }
    //endregion Methods

}
