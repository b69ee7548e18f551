// Part of the stand-in for android-youtube-player (the v8 API the app uses is not served by any registry here): the
// controls that a YouTubePlayerView draws over its player, built in code from the platform's own drawables; they
// follow the player's events and send it play and pause.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.ui.PlayerUIController;
import com.pierfrancescosoffritti.androidyoutubeplayer.ui.menu.YouTubePlayerMenu;

import java.util.Locale;

class DefaultPlayerUIController extends AbstractYouTubePlayerListener implements PlayerUIController {

    private final YouTubePlayerView mPlayerView;
    private final FrameLayout mPanel;
    private final TextView mTitle;
    private final ImageButton mMenuButton;
    private final ImageButton mPlayPauseButton;
    private final ProgressBar mBuffering;
    private final LinearLayout mBar;
    private final TextView mCurrentTime;
    private final SeekBar mSeekBar;
    private final TextView mDuration;
    private final TextView mLive;
    private final ImageButton mCustomAction1;
    private final ImageButton mCustomAction2;
    private final TextView mYouTubeButton;
    private final ImageButton mFullScreenButton;

    private YouTubePlayerMenu mMenu;
    private String mVideoId;
    private boolean mPlaying;
    private boolean mShowBuffering = true;
    private boolean mShowPlayPause = true;

    DefaultPlayerUIController(YouTubePlayerView playerView) {
        mPlayerView = playerView;
        Context context = playerView.getContext();
        mPanel = new FrameLayout(context);

        mTitle = text(context, "");
        mTitle.setPadding(dp(context, 8), dp(context, 8), dp(context, 48), 0);
        mPanel.addView(mTitle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mMenuButton = button(context, android.R.drawable.ic_menu_more);
        mMenuButton.setVisibility(View.GONE);
        mMenuButton.setOnClickListener(v -> {
            if (mMenu != null) {
                mMenu.show(v);
            }
        });
        mPanel.addView(mMenuButton, new FrameLayout.LayoutParams(dp(context, 48), dp(context, 48),
                Gravity.TOP | Gravity.END));

        mPlayPauseButton = button(context, android.R.drawable.ic_media_play);
        mPlayPauseButton.setOnClickListener(v -> {
            YouTubePlayer player = mPlayerView.getPlayer();
            if (player == null) {
                return;
            }
            if (mPlaying) {
                player.pause();
            } else {
                player.play();
            }
        });
        mPanel.addView(mPlayPauseButton, new FrameLayout.LayoutParams(dp(context, 56), dp(context, 56),
                Gravity.CENTER));
        mBuffering = new ProgressBar(context);
        mBuffering.setVisibility(View.GONE);
        mPanel.addView(mBuffering, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mBar = new LinearLayout(context);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        mCurrentTime = text(context, "0:00");
        mSeekBar = new SeekBar(context);
        // The seek bar only shows progress in this stub; in the library the user can drag it to
        // seek, but this stub's player has no seekTo.
        mSeekBar.setEnabled(false);
        mDuration = text(context, "0:00");
        mLive = text(context, "LIVE");
        mLive.setTextColor(Color.RED);
        mLive.setVisibility(View.GONE);
        mCustomAction1 = button(context, 0);
        mCustomAction1.setVisibility(View.GONE);
        mCustomAction2 = button(context, 0);
        mCustomAction2.setVisibility(View.GONE);
        // A plain text label stands here where the library shows the YouTube logo as an image.
        mYouTubeButton = text(context, "YouTube");
        mYouTubeButton.setOnClickListener(v -> {
            if (mVideoId != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/watch?v=" + mVideoId));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            }
        });
        mFullScreenButton = button(context, android.R.drawable.ic_menu_zoom);
        mFullScreenButton.setOnClickListener(v -> mPlayerView.toggleFullScreen());
        mBar.addView(mCurrentTime);
        mBar.addView(mSeekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mBar.addView(mDuration);
        mBar.addView(mLive);
        mBar.addView(mCustomAction1, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));
        mBar.addView(mCustomAction2, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));
        mBar.addView(mYouTubeButton);
        mBar.addView(mFullScreenButton, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));
        mPanel.addView(mBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    View getView() {
        return mPanel;
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(dp(context, 8), 0, dp(context, 8), 0);
        return view;
    }

    private static ImageButton button(Context context, int icon) {
        ImageButton button = new ImageButton(context);
        if (icon != 0) {
            button.setImageResource(icon);
        }
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    private static String time(float seconds) {
        int whole = (int) seconds;
        return String.format(Locale.US, "%d:%02d", whole / 60, whole % 60);
    }

    private static void show(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // Player events

    @Override
    public void onStateChange(PlayerConstants.PlayerState state) {
        mPlaying = state == PlayerConstants.PlayerState.PLAYING;
        mPlayPauseButton.setImageResource(mPlaying ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
        boolean buffering = state == PlayerConstants.PlayerState.BUFFERING;
        show(mBuffering, buffering && mShowBuffering);
        show(mPlayPauseButton, !buffering && mShowPlayPause);
    }

    @Override
    public void onCurrentSecond(float second) {
        mCurrentTime.setText(time(second));
        mSeekBar.setProgress((int) second);
    }

    @Override
    public void onVideoDuration(float duration) {
        mDuration.setText(time(duration));
        mSeekBar.setMax((int) duration);
    }

    @Override
    public void onVideoLoadedFraction(float loadedFraction) {
        mSeekBar.setSecondaryProgress((int) (loadedFraction * mSeekBar.getMax()));
    }

    @Override
    public void onVideoId(String videoId) {
        mVideoId = videoId;
    }

    // PlayerUIController

    @Override
    public void showUI(boolean show) {
        // The controls stay as set here, because this stub never fades them out during playback or
        // brings them back on a tap, as the library's controller does.
        show(mPanel, show);
    }

    @Override
    public void showPlayPauseButton(boolean show) {
        mShowPlayPause = show;
        show(mPlayPauseButton, show);
    }

    @Override
    public void enableLiveVideoUI(boolean enable) {
        show(mLive, enable);
        show(mSeekBar, !enable);
        show(mDuration, !enable);
    }

    @Override
    public void setCustomAction1(@NonNull Drawable icon, @Nullable View.OnClickListener clickListener) {
        mCustomAction1.setImageDrawable(icon);
        mCustomAction1.setOnClickListener(clickListener);
        showCustomAction1(true);
    }

    @Override
    public void setCustomAction2(@NonNull Drawable icon, @Nullable View.OnClickListener clickListener) {
        mCustomAction2.setImageDrawable(icon);
        mCustomAction2.setOnClickListener(clickListener);
        showCustomAction2(true);
    }

    @Override
    public void showCustomAction1(boolean show) {
        show(mCustomAction1, show);
    }

    @Override
    public void showCustomAction2(boolean show) {
        show(mCustomAction2, show);
    }

    @Override
    public void showMenuButton(boolean show) {
        show(mMenuButton, show);
    }

    @Override
    public void setMenuButtonClickListener(@NonNull View.OnClickListener customMenuButtonClickListener) {
        mMenuButton.setOnClickListener(customMenuButtonClickListener);
    }

    @Override
    public void setFullScreenButtonClickListener(@NonNull View.OnClickListener customFullScreenButtonClickListener) {
        mFullScreenButton.setOnClickListener(customFullScreenButtonClickListener);
    }

    @Override
    public void showVideoTitle(boolean show) {
        show(mTitle, show);
    }

    @Override
    public void setVideoTitle(@NonNull String videoTitle) {
        mTitle.setText(videoTitle);
    }

    @Override
    public void showCurrentTime(boolean show) {
        show(mCurrentTime, show);
    }

    @Override
    public void showDuration(boolean show) {
        show(mDuration, show);
    }

    @Override
    public void showSeekBar(boolean show) {
        show(mSeekBar, show);
    }

    @Override
    public void showBufferingProgress(boolean show) {
        mShowBuffering = show;
        if (!show) {
            show(mBuffering, false);
        }
    }

    @Override
    public void showYouTubeButton(boolean show) {
        show(mYouTubeButton, show);
    }

    @Override
    public void showFullscreenButton(boolean show) {
        show(mFullScreenButton, show);
    }

    @Override
    public void addView(@NonNull View view) {
        mBar.addView(view, 0);
    }

    @Override
    public void removeView(@NonNull View view) {
        mBar.removeView(view);
    }

    @Nullable
    @Override
    public YouTubePlayerMenu getMenu() {
        return mMenu;
    }

    @Override
    public void setMenu(@NonNull YouTubePlayerMenu youTubePlayerMenu) {
        mMenu = youTubePlayerMenu;
    }
}
