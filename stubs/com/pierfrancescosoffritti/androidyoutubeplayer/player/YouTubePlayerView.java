// Stand-in for android-youtube-player's YouTubePlayerView (the v8 API the app uses is not served by any registry
// here): a view that plays YouTube videos in a WebView running YouTube's public IFrame player API, with plain
// controls drawn over it. initialize makes the player; release frees it, and a later initialize makes a new one.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.ui.PlayerUIController;

public class YouTubePlayerView extends FrameLayout {

    private final DefaultPlayerUIController mUIController;
    private WebViewYouTubePlayer mPlayer;
    private BroadcastReceiver mNetworkReceiver;
    /** Width and height before full screen; null when inline. */
    private int[] mInlineSize;

    public YouTubePlayerView(@NonNull Context context) {
        this(context, null);
    }

    public YouTubePlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mUIController = new DefaultPlayerUIController(this);
        addView(mUIController.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Makes the player and hands it to the listener; the player takes commands once its listeners are told
     * onReady. With handleNetworkEvents and no network yet, the player page is loaded when the network comes.
     */
    public void initialize(@NonNull YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        release();
        WebViewYouTubePlayer player = new WebViewYouTubePlayer(getContext());
        mPlayer = player;
        addView(player, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player.addListener(mUIController);
        initListener.onInitSuccess(player);
        if (handleNetworkEvents && !isNetworkConnected()) {
            mNetworkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (isNetworkConnected() && mPlayer == player) {
                        unregisterNetworkReceiver();
                        player.load();
                    }
                }
            };
            getContext().registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else {
            player.load();
        }
    }

    @NonNull
    public PlayerUIController getPlayerUIController() {
        return mUIController;
    }

    /** Stops and frees the player; its listeners hear nothing more. */
    public void release() {
        unregisterNetworkReceiver();
        if (mPlayer != null) {
            mPlayer.removeListeners();
            removeView(mPlayer);
            mPlayer.destroy();
            mPlayer = null;
        }
    }

    @Nullable
    YouTubePlayer getPlayer() {
        return mPlayer;
    }

    /** The full-screen button's default action: the view grows to its parent's whole size, or back. */
    void toggleFullScreen() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            return;
        }
        if (mInlineSize == null) {
            mInlineSize = new int[]{params.width, params.height};
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.width = mInlineSize[0];
            params.height = mInlineSize[1];
            mInlineSize = null;
        }
        setLayoutParams(params);
    }

    private void unregisterNetworkReceiver() {
        if (mNetworkReceiver != null) {
            getContext().unregisterReceiver(mNetworkReceiver);
            mNetworkReceiver = null;
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
