// Stand-in for toro's ExoCreator (toro is not served by any registry here): makes the ExoPlayer player and media
// source that an ExoPlayable plays.
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;

public interface ExoCreator {

    Context getContext();

    @NonNull
    SimpleExoPlayer createPlayer();

    /** fileExt, when given, tells the media type where the URI does not. */
    @NonNull
    MediaSource createMediaSource(@NonNull Uri uri, @Nullable String fileExt);
}
