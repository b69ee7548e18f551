// Stand-in for android-youtube-player's PlayerUIController (the v8 API the app uses is not served by any registry
// here): what the controls drawn over a YouTubePlayerView show and what their buttons do.
package com.pierfrancescosoffritti.androidyoutubeplayer.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pierfrancescosoffritti.androidyoutubeplayer.ui.menu.YouTubePlayerMenu;

public interface PlayerUIController {

    /** Hides or shows all the controls. */
    void showUI(boolean show);

    void showPlayPauseButton(boolean show);

    void enableLiveVideoUI(boolean enable);

    void setCustomAction1(@NonNull Drawable icon, @Nullable View.OnClickListener clickListener);

    void setCustomAction2(@NonNull Drawable icon, @Nullable View.OnClickListener clickListener);

    void showCustomAction1(boolean show);

    void showCustomAction2(boolean show);

    void showMenuButton(boolean show);

    /** Replaces the menu button's default action, which opens the menu. */
    void setMenuButtonClickListener(@NonNull View.OnClickListener customMenuButtonClickListener);

    /** Replaces the full-screen button's default action, which tells the full-screen listeners. */
    void setFullScreenButtonClickListener(@NonNull View.OnClickListener customFullScreenButtonClickListener);

    void showVideoTitle(boolean show);

    void setVideoTitle(@NonNull String videoTitle);

    void showCurrentTime(boolean show);

    void showDuration(boolean show);

    void showSeekBar(boolean show);

    void showBufferingProgress(boolean show);

    void showYouTubeButton(boolean show);

    void showFullscreenButton(boolean show);

    /** Adds a view to the controls' bar. */
    void addView(@NonNull View view);

    void removeView(@NonNull View view);

    @Nullable
    YouTubePlayerMenu getMenu();

    void setMenu(@NonNull YouTubePlayerMenu youTubePlayerMenu);
}
