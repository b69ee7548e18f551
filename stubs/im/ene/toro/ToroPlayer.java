// Stand-in for toro's ToroPlayer (toro is not served by any registry here): a list item that plays media; a
// Container asks the ones that want to play, lets its PlayerSelector choose, and starts and stops them.
package im.ene.toro;

import android.view.View;

import androidx.annotation.NonNull;

import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.media.VolumeInfo;
import im.ene.toro.widget.Container;

public interface ToroPlayer {

    /** The view that shows the playback; ToroUtil measures how much of it is visible. */
    @NonNull
    View getPlayerView();

    @NonNull
    PlaybackInfo getCurrentPlaybackInfo();

    /** Makes the player ready, to resume from playbackInfo; called before the first play. */
    void initialize(@NonNull Container container, @NonNull PlaybackInfo playbackInfo);

    void play();

    void pause();

    boolean isPlaying();

    void release();

    boolean wantsToPlay();

    /** The order among the container's players, e.g. the adapter position. */
    int getPlayerOrder();

    interface OnVolumeChangeListener {
        void onVolumeChanged(@NonNull VolumeInfo volumeInfo);
    }

    interface OnErrorListener {
        void onError(Exception error);
    }
}
