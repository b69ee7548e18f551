// Stand-in for android-youtube-player's PlayerConstants (the v8 API the app uses is not served by any registry
// here): the values that the YouTube IFrame player API reports, as enums.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

public final class PlayerConstants {

    private PlayerConstants() {
    }

    public enum PlayerState {
        UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED;

        /** From the IFrame API's state numbers: -1 unstarted, 0 ended, 1 playing, 2 paused, 3 buffering, 5 cued. */
        static PlayerState fromApi(String value) {
            switch (value) {
                case "-1": return UNSTARTED;
                case "0": return ENDED;
                case "1": return PLAYING;
                case "2": return PAUSED;
                case "3": return BUFFERING;
                case "5": return VIDEO_CUED;
                default: return UNKNOWN;
            }
        }
    }

    public enum PlaybackQuality {
        UNKNOWN, SMALL, MEDIUM, LARGE, HD720, HD1080, HIGH_RES, DEFAULT;

        static PlaybackQuality fromApi(String value) {
            switch (value) {
                case "small": return SMALL;
                case "medium": return MEDIUM;
                case "large": return LARGE;
                case "hd720": return HD720;
                case "hd1080": return HD1080;
                case "highres": return HIGH_RES;
                case "default": return DEFAULT;
                default: return UNKNOWN;
            }
        }
    }

    public enum PlaybackRate {
        UNKNOWN, RATE_0_25, RATE_0_5, RATE_1, RATE_1_5, RATE_2;

        static PlaybackRate fromApi(String value) {
            switch (value) {
                case "0.25": return RATE_0_25;
                case "0.5": return RATE_0_5;
                case "1": return RATE_1;
                case "1.5": return RATE_1_5;
                case "2": return RATE_2;
                default: return UNKNOWN;
            }
        }
    }

    public enum PlayerError {
        UNKNOWN, INVALID_PARAMETER_IN_REQUEST, HTML_5_PLAYER, VIDEO_NOT_FOUND, VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER;

        /** From the IFrame API's error numbers: 2, 5, 100, and 101 or 150. */
        static PlayerError fromApi(String value) {
            switch (value) {
                case "2": return INVALID_PARAMETER_IN_REQUEST;
                case "5": return HTML_5_PLAYER;
                case "100": return VIDEO_NOT_FOUND;
                case "101":
                case "150": return VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER;
                default: return UNKNOWN;
            }
        }
    }
}
