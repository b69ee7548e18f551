// Stand-in for toro's ExoPlayable (toro is not served by any registry here): one media URI played by an ExoPlayer
// player that its ExoCreator makes, shown in a PlayerView. It keeps where playback was (PlaybackInfo) and the
// volume across the player being made and released, and tells its listeners of player events, volume changes and
// errors.
package im.ene.toro.exoplayer;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.LinkedHashSet;
import java.util.Set;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.media.VolumeInfo;

public class ExoPlayable {

    /** A Player.EventListener that ignores every event, for listeners that want only some. */
    public static class PlayableStateChangedListener implements Player.EventListener {
    }

    @NonNull
    private final ExoCreator mCreator;
    @NonNull
    private final Uri mMediaUri;
    @Nullable
    private final String mFileExt;

    @Nullable
    private SimpleExoPlayer mPlayer;
    @Nullable
    private MediaSource mMediaSource;
    private boolean mSourcePrepared;
    @Nullable
    private PlayerView mPlayerView;
    @NonNull
    private PlaybackInfo mPlaybackInfo = new PlaybackInfo();
    @NonNull
    private VolumeInfo mVolumeInfo = new VolumeInfo(false, 1f);

    private final Set<Player.EventListener> mEventListeners = new LinkedHashSet<>();
    private final Set<ToroPlayer.OnVolumeChangeListener> mVolumeChangeListeners = new LinkedHashSet<>();
    private final Set<ToroPlayer.OnErrorListener> mErrorListeners = new LinkedHashSet<>();

    private final Player.EventListener mErrorDispatcher = new Player.EventListener() {
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            for (ToroPlayer.OnErrorListener listener : mErrorListeners) {
                listener.onError(error);
            }
        }
    };

    public ExoPlayable(@NonNull ExoCreator creator, @NonNull Uri uri, @Nullable String fileExt) {
        mCreator = creator;
        mMediaUri = uri;
        mFileExt = fileExt;
    }

    @Nullable
    public SimpleExoPlayer getPlayer() {
        return mPlayer;
    }

    /**
     * Makes the player if there is none, resumed at the playback info with the volume set; with prepareSource the
     * media starts loading at once, otherwise on the first play.
     */
    public void prepare(boolean prepareSource) {
        if (mPlayer == null) {
            mPlayer = mCreator.createPlayer();
            mPlayer.addListener(mErrorDispatcher);
            for (Player.EventListener listener : mEventListeners) {
                mPlayer.addListener(listener);
            }
            applyVolume();
            if (mPlayerView != null) {
                mPlayerView.setPlayer(mPlayer);
            }
        }
        if (prepareSource) {
            prepareSource();
        }
    }

    private void prepareSource() {
        if (mPlayer == null || mSourcePrepared) {
            return;
        }
        if (mMediaSource == null) {
            mMediaSource = mCreator.createMediaSource(mMediaUri, mFileExt);
        }
        mPlayer.setMediaSource(mMediaSource, false);
        seekToPlaybackInfo();
        mPlayer.prepare();
        mSourcePrepared = true;
    }

    private void seekToPlaybackInfo() {
        if (mPlayer != null && mPlaybackInfo.getResumeWindow() >= 0) {
            mPlayer.seekTo(mPlaybackInfo.getResumeWindow(), mPlaybackInfo.getResumePosition());
        }
    }

    public void setPlayerView(@Nullable PlayerView playerView) {
        if (mPlayerView == playerView) {
            return;
        }
        if (mPlayerView != null) {
            mPlayerView.setPlayer(null);
        }
        mPlayerView = playerView;
        if (playerView != null) {
            playerView.setPlayer(mPlayer);
        }
    }

    @Nullable
    public PlayerView getPlayerView() {
        return mPlayerView;
    }

    public void play() {
        // Here play makes and prepares the player when there is none; toro's ExoPlayable expects
        // prepare to have been called first and fails on a missing player.
        prepare(true);
        mPlayer.setPlayWhenReady(true);
    }

    public void pause() {
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(false);
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.getPlayWhenReady()
                && mPlayer.getPlaybackState() != Player.STATE_IDLE
                && mPlayer.getPlaybackState() != Player.STATE_ENDED;
    }

    /** Back to the start, with the media unloaded; the player, if any, stays. */
    public void reset() {
        mPlaybackInfo = new PlaybackInfo();
        if (mPlayer != null) {
            mPlayer.stop(true);
        }
        mSourcePrepared = false;
    }

    /** Frees the player; the playback info and the volume stay for a later prepare. */
    public void release() {
        setPlayerView(null);
        if (mPlayer != null) {
            mPlaybackInfo = getPlaybackInfo();
            mPlayer.release();
            mPlayer = null;
        }
        mSourcePrepared = false;
    }

    @NonNull
    public PlaybackInfo getPlaybackInfo() {
        if (mPlayer != null && mSourcePrepared) {
            mPlaybackInfo = new PlaybackInfo(mPlayer.getCurrentWindowIndex(), mPlayer.getContentPosition());
        }
        return mPlaybackInfo;
    }

    public void setPlaybackInfo(@NonNull PlaybackInfo playbackInfo) {
        mPlaybackInfo = playbackInfo;
        if (mSourcePrepared) {
            seekToPlaybackInfo();
        }
    }

    /** True when the volume info changed. */
    public boolean setVolumeInfo(@NonNull VolumeInfo volumeInfo) {
        boolean changed = !mVolumeInfo.equals(volumeInfo);
        mVolumeInfo = volumeInfo;
        applyVolume();
        if (changed) {
            for (ToroPlayer.OnVolumeChangeListener listener : mVolumeChangeListeners) {
                listener.onVolumeChanged(volumeInfo);
            }
        }
        return changed;
    }

    @NonNull
    public VolumeInfo getVolumeInfo() {
        return mVolumeInfo;
    }

    /** @deprecated use setVolumeInfo; a volume of 0 counts as muted. */
    @Deprecated
    public void setVolume(float volume) {
        setVolumeInfo(new VolumeInfo(volume == 0f, volume));
    }

    /** @deprecated use getVolumeInfo. */
    @Deprecated
    public float getVolume() {
        return mVolumeInfo.getVolume();
    }

    private void applyVolume() {
        if (mPlayer != null) {
            mPlayer.setVolume(mVolumeInfo.isMute() ? 0f : mVolumeInfo.getVolume());
        }
    }

    public void addEventListener(@NonNull Player.EventListener listener) {
        if (mEventListeners.add(listener) && mPlayer != null) {
            mPlayer.addListener(listener);
        }
    }

    public void addOnVolumeChangeListener(@NonNull ToroPlayer.OnVolumeChangeListener listener) {
        mVolumeChangeListeners.add(listener);
    }

    public void removeOnVolumeChangeListener(@NonNull ToroPlayer.OnVolumeChangeListener listener) {
        mVolumeChangeListeners.remove(listener);
    }

    public void addErrorListener(@NonNull ToroPlayer.OnErrorListener listener) {
        mErrorListeners.add(listener);
    }

    public void removeErrorListener(@NonNull ToroPlayer.OnErrorListener listener) {
        mErrorListeners.remove(listener);
    }
}
