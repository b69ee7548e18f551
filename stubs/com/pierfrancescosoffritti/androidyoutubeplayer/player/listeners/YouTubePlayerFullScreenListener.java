// Stand-in for android-youtube-player's YouTubePlayerFullScreenListener (the v8 API the app uses is not served by
// any registry here).
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

/**
 * Nothing in this stub ever calls these methods.
 */
public interface YouTubePlayerFullScreenListener {

    void onYouTubePlayerEnterFullScreen();

    void onYouTubePlayerExitFullScreen();
}
