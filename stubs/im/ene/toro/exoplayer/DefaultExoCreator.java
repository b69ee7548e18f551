// Stand-in for toro's DefaultExoCreator (toro is not served by any registry here): makes players with
// SimpleExoPlayer.Builder and sources by media type (DASH, SmoothStreaming, HLS, or a progressive file through
// ProgressiveMediaSource), reading over HTTP with ExoPlayer's default data sources. It also hears its sources'
// load events (MediaSourceEventListener), which it leaves to subclasses.
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class DefaultExoCreator implements ExoCreator, MediaSourceEventListener {

    private static final String USER_AGENT = "ToroExo";

    @NonNull
    private final ToroExo mToroExo;
    @NonNull
    private final Config mConfig;

    public DefaultExoCreator(@NonNull ToroExo toroExo, @NonNull Config config) {
        mToroExo = toroExo;
        mConfig = config;
    }

    @Override
    public Context getContext() {
        return mToroExo.context;
    }

    @NonNull
    @Override
    public SimpleExoPlayer createPlayer() {
        // The player is built from ExoPlayer's defaults alone and mConfig is never read; toro's
        // DefaultExoCreator applies the Config's settings when it makes a player.
        return new SimpleExoPlayer.Builder(mToroExo.context).build();
    }

    @NonNull
    @Override
    public MediaSource createMediaSource(@NonNull Uri uri, @Nullable String fileExt) {
        // The media type is picked here from fileExt or the URI, and mConfig takes no part; toro's
        // DefaultExoCreator hands source building to the MediaSourceBuilder held by its Config.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(mToroExo.context, USER_AGENT);
        int type = TextUtils.isEmpty(fileExt) ? Util.inferContentType(uri) : Util.inferContentType("." + fileExt);
        MediaItem item = MediaItem.fromUri(uri);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dataSourceFactory),
                        dataSourceFactory).createMediaSource(item);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(dataSourceFactory),
                        dataSourceFactory).createMediaSource(item);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(item);
            default:
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(item);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DefaultExoCreator that = (DefaultExoCreator) o;
        return mToroExo == that.mToroExo && mConfig.equals(that.mConfig);
    }

    @Override
    public int hashCode() {
        return 31 * mToroExo.hashCode() + mConfig.hashCode();
    }
}
