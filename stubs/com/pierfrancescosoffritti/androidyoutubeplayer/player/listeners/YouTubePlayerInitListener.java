// Stand-in for android-youtube-player's YouTubePlayerInitListener (the v8 API the app uses is not served by any
// registry here): given the player once YouTubePlayerView.initialize has made it; the player takes commands
// after its listeners' onReady.
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;

public interface YouTubePlayerInitListener {

    void onInitSuccess(YouTubePlayer youTubePlayer);
}
