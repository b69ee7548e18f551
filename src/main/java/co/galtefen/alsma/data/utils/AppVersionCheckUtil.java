/*
 * Decides from the androidVersion in a StartSeanceResponse whether the app must update, which
 * happens when the server's major number is above the current one. It also decides whether an
 * update should be offered, which happens when the server's minor number is higher, at most once a
 * day, with the last offer time kept in Preferences. Parse failures are logged and the answer is
 * false.
 */
package co.galtefen.alsma.data.utils;

import android.text.TextUtils;

import co.galtefen.alsma.data.response.StartSeanceResponse;

import timber.log.Timber;

public class AppVersionCheckUtil {

    private static final int MAJOR_VERSION_INDEX = 0;

    private static final int MINOR_VERSION_INDEX = 1;

    private static final String LAST_TIME_SUGGEST_SHOWED = "LAST_TIME_SUGGEST_SHOWED";

    /**
     * One day in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000.
     */
    private static final long SUGGEST_SHOW_DIFF = 1000 * 60 * 60 * 24;

    public static boolean checkIfRequiredToUpdateApp(StartSeanceResponse seanceResponse, String currentVersion){
        String serverVersion = seanceResponse.androidVersion;
        if(TextUtils.isEmpty(serverVersion)) return false;

        String[] splittedServerVersion = serverVersion.split("\\.");
        String[] splittedCurrentVersion = currentVersion.split("\\.");

        try {
            int serverMajor = Integer.parseInt(splittedServerVersion[MAJOR_VERSION_INDEX]);
            int currentMajor = Integer.parseInt(splittedCurrentVersion[MAJOR_VERSION_INDEX]);
            // Only the first dot-separated parts are compared. For example, server "3.0" against
            // current "2.9" gives 3 > 2, so the answer is true, while "2.9" against "2.1" gives
            // false.
            if(serverMajor > currentMajor) return true;

        }catch (Exception ex){
            Timber.e("AppVersionCheckUtil. Error parse version number. Current version %s, server version %s", currentVersion, serverVersion);
        }

        return false;
    }

    public static boolean checkIfSuggestedToUpdateApp(StartSeanceResponse seanceResponse, String currentVersion){
        String serverVersion = seanceResponse.androidVersion;
        if(TextUtils.isEmpty(serverVersion)) return false;

        String[] splittedServerVersion = serverVersion.split("\\.");
        String[] splittedCurrentVersion = currentVersion.split("\\.");

        try {
            // A version with no second part, such as "3", throws an index error here, which is
            // caught, so the answer is false.
            int serverMinor = Integer.parseInt(splittedServerVersion[MINOR_VERSION_INDEX]);
            int currentMinor = Integer.parseInt(splittedCurrentVersion[MINOR_VERSION_INDEX]);
            if(serverMinor > currentMinor) {
                long lastTimeSuggestShowed = Preferences.getLong(LAST_TIME_SUGGEST_SHOWED);
                long currentTime = System.currentTimeMillis();

                // The time is saved before returning true, so later calls return false until more
                // than 86,400,000 ms have passed, even while the minor version is still behind.
                if(currentTime - lastTimeSuggestShowed > SUGGEST_SHOW_DIFF){
                    Preferences.saveLong(LAST_TIME_SUGGEST_SHOWED, System.currentTimeMillis());
                    return true;
                }
            }
        }catch (Exception ex){
            Timber.e("AppVersionCheckUtil. Error parse version number. Current version %s, server version %s", currentVersion, serverVersion);
        }

        return false;
    }
}
