// Stand-in for android-youtube-player's YouTubePlayer (the v8 API the app uses is not served by any registry here):
// the commands the app gives a YouTubePlayerView's player.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;

/**
 * Unlike the library, this stub has no loadVideo, seekTo or removeListener.
 */
public interface YouTubePlayer {

    /** Shows the video's thumbnail at the start time without playing it. */
    void cueVideo(String videoId, float startSeconds);

    void play();

    void pause();

    /** From 0 (silent) to 100. */
    void setVolume(int volumePercent);

    /** False when the listener was already added. */
    boolean addListener(YouTubePlayerListener listener);
}
