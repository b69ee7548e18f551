// Stand-in for toro's MediaSourceBuilder (toro is not served by any registry here): makes the ExoPlayer source for
// a media URI; manifestDataSourceFactory reads adaptive manifests, mediaDataSourceFactory reads the media, and the
// listener is to hear the source's load events on the handler.
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSource;

public interface MediaSourceBuilder {

    @NonNull
    MediaSource buildMediaSource(@NonNull Context context, @NonNull Uri uri, @Nullable String fileExt,
                                 Handler handler, @NonNull DataSource.Factory manifestDataSourceFactory,
                                 @NonNull DataSource.Factory mediaDataSourceFactory,
                                 MediaSourceEventListener listener);
}
