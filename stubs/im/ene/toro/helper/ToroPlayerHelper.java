// Stand-in for toro's ToroPlayerHelper (toro is not served by any registry here): the base of the object that a
// ToroPlayer list item hands its playback to; a subclass drives the actual player.
package im.ene.toro.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashSet;
import java.util.Set;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.media.VolumeInfo;
import im.ene.toro.widget.Container;

public abstract class ToroPlayerHelper {

    @NonNull
    protected final ToroPlayer player;
    @Nullable
    protected Container container;
    protected final Set<ToroPlayer.OnVolumeChangeListener> volumeChangeListeners = new LinkedHashSet<>();
    protected final Set<ToroPlayer.OnErrorListener> errorListeners = new LinkedHashSet<>();

    public ToroPlayerHelper(@NonNull ToroPlayer player) {
        this.player = player;
    }

    /** Binds the helper to the container and makes the player ready to resume from playbackInfo. */
    public final void initialize(@NonNull Container container, @Nullable PlaybackInfo playbackInfo) {
        this.container = container;
        initialize(playbackInfo != null ? playbackInfo : new PlaybackInfo());
    }

    protected abstract void initialize(@NonNull PlaybackInfo playbackInfo);

    public abstract void play();

    public abstract void pause();

    public abstract boolean isPlaying();

    /** @deprecated use setVolumeInfo, which also carries the mute state. */
    @Deprecated
    public abstract void setVolume(float volume);

    /** @deprecated use getVolumeInfo. */
    @Deprecated
    public abstract float getVolume();

    public abstract void setVolumeInfo(@NonNull VolumeInfo volumeInfo);

    @NonNull
    public abstract VolumeInfo getVolumeInfo();

    @NonNull
    public abstract PlaybackInfo getLatestPlaybackInfo();

    public abstract void setPlaybackInfo(@NonNull PlaybackInfo playbackInfo);

    public void addOnVolumeChangeListener(@NonNull ToroPlayer.OnVolumeChangeListener listener) {
        volumeChangeListeners.add(listener);
    }

    public void removeOnVolumeChangeListener(@NonNull ToroPlayer.OnVolumeChangeListener listener) {
        volumeChangeListeners.remove(listener);
    }

    public void addErrorListener(@NonNull ToroPlayer.OnErrorListener errorListener) {
        errorListeners.add(errorListener);
    }

    public void removeErrorListener(@NonNull ToroPlayer.OnErrorListener errorListener) {
        errorListeners.remove(errorListener);
    }

    /** Unbinds the helper from its container and drops its listeners. */
    public void release() {
        volumeChangeListeners.clear();
        errorListeners.clear();
        container = null;
    }
}
