// Stand-in for android-youtube-player's YouTubePlayerMenu (the v8 API the app uses is not served by any registry
// here): the menu that the player UI's menu button opens.
package com.pierfrancescosoffritti.androidyoutubeplayer.ui.menu;

import android.view.View;

public interface YouTubePlayerMenu {

    void show(View anchorView);
}
