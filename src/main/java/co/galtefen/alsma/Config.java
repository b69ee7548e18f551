/*
 * Holds app-wide static settings: two mosaic aspect ratios, a check for known video-streaming
 * hosts, and release-build switches that other code reads without creating an instance.
 */
package co.galtefen.alsma;

import com.annimon.stream.Stream;

public class Config {

    public final static float MOSAIC_ASPECT_RATIO = 0.8729447F;
    public final static float MOSAIC_ASPECT_RATIO_WEB = 0.89F;

    public static String[] sStreamingServices = new String[] {"youtube.com", "youtu.be", "y2u.be"};


    public static boolean isStreamingService(String url) {
        return Stream.of(sStreamingServices)
                .anyMatch(url::contains);
    }

    public static boolean checkExploreRequest() {
        return !Build.isRelease();
    }

    public static boolean mosaicFixedEnabled() {
        return false;
    }

    public static class Build {

        public static boolean isRelease() {
            if (isRelease == null) {
                synchronized (Build.class) {
                    if (isRelease == null) {
                        isRelease = true;
                    }
                }
            }
            return isRelease;
        }

        private static Boolean isRelease;
    }
}
