// Stand-in for toro's Container (toro is not served by any registry here): a RecyclerView that plays the media of
// its ToroPlayer items. It initializes each player on screen, so that its view shows its controls; when it settles
// (scrolling stops, items are laid out, the window shows) it asks the attached players that want to play, lets its
// PlayerSelector choose among them, starts the chosen ones and pauses those it had chosen before and those that no
// longer want to play (a player that the user started plays on); players that leave the screen or the window are
// paused and released, and resume where they were when they come back.
package im.ene.toro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import im.ene.toro.PlayerSelector;
import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;

public class Container extends RecyclerView {

    /** Lets the first player in player order play; reversed, the last. */
    private static final class FirstSelector implements PlayerSelector {

        private final boolean mLast;

        FirstSelector(boolean last) {
            mLast = last;
        }

        @NonNull
        @Override
        public Collection<ToroPlayer> select(@NonNull Container container, @NonNull List<ToroPlayer> items) {
            if (items.isEmpty()) {
                return Collections.emptyList();
            }
            return Collections.singletonList(items.get(mLast ? items.size() - 1 : 0));
        }

        @NonNull
        @Override
        public PlayerSelector reverse() {
            return new FirstSelector(!mLast);
        }
    }

    private PlayerSelector mPlayerSelector = new FirstSelector(false);
    private final Set<ToroPlayer> mPlayers = new LinkedHashSet<>();
    private final Set<ToroPlayer> mInitialized = new LinkedHashSet<>();
    private final Map<Integer, PlaybackInfo> mPlaybackInfos = new HashMap<>();
    private Collection<ToroPlayer> mSelected = Collections.emptyList();
    private final Runnable mDispatch = this::dispatchPlayback;

    public Container(@NonNull Context context) {
        this(context, null);
    }

    public Container(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Container(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayerSelector(@NonNull PlayerSelector playerSelector) {
        mPlayerSelector = playerSelector;
        scheduleDispatch();
    }

    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        super.onChildAttachedToWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof ToroPlayer) {
            mPlayers.add((ToroPlayer) holder);
            scheduleDispatch();
        }
    }

    @Override
    public void onChildDetachedFromWindow(@NonNull View child) {
        super.onChildDetachedFromWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof ToroPlayer && mPlayers.remove(holder)) {
            stopAndRelease((ToroPlayer) holder);
            scheduleDispatch();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            scheduleDispatch();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getScrollState() == SCROLL_STATE_IDLE) {
            scheduleDispatch();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            scheduleDispatch();
        } else {
            for (ToroPlayer player : mPlayers) {
                if (player.isPlaying()) {
                    savePlaybackInfo(player);
                    player.pause();
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mDispatch);
        for (ToroPlayer player : new ArrayList<>(mPlayers)) {
            stopAndRelease(player);
        }
        mPlayers.clear();
        super.onDetachedFromWindow();
    }

    private void scheduleDispatch() {
        removeCallbacks(mDispatch);
        post(mDispatch);
    }

    /**
     * Initializes the attached players not yet initialized; once settled, starts the players that the selector
     * chooses among those that want to play, and pauses the others that it chose before or that no longer want to.
     */
    private void dispatchPlayback() {
        if (getWindowVisibility() != VISIBLE) {
            return;
        }
        for (ToroPlayer player : mPlayers) {
            if (mInitialized.add(player)) {
                PlaybackInfo info = mPlaybackInfos.get(player.getPlayerOrder());
                player.initialize(this, info != null ? info : new PlaybackInfo());
            }
        }
        if (getScrollState() != SCROLL_STATE_IDLE) {
            return;
        }
        List<ToroPlayer> candidates = new ArrayList<>();
        for (ToroPlayer player : mPlayers) {
            if (player.wantsToPlay()) {
                candidates.add(player);
            }
        }
        Collections.sort(candidates, (a, b) -> Integer.compare(a.getPlayerOrder(), b.getPlayerOrder()));
        Collection<ToroPlayer> selected = mPlayerSelector.select(this, candidates);
        for (ToroPlayer player : mPlayers) {
            if (!selected.contains(player) && player.isPlaying() && (mSelected.contains(player) || !player.wantsToPlay())) {
                savePlaybackInfo(player);
                player.pause();
            }
        }
        for (ToroPlayer player : selected) {
            if (mPlayers.contains(player) && !player.isPlaying()) {
                player.play();
            }
        }
        mSelected = selected;
    }

    private void stopAndRelease(ToroPlayer player) {
        if (mInitialized.remove(player)) {
            savePlaybackInfo(player);
            if (player.isPlaying()) {
                player.pause();
            }
            player.release();
        }
    }

    private void savePlaybackInfo(ToroPlayer player) {
        mPlaybackInfos.put(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
    }
}
