/*
 * Builds ExoPlayer media sources whose media data is read through the app's video cache, while
 * manifests come through an uncached data source. createMediaSource picks the source type from the
 * file extension or, without one, from the URI, then attaches a handler and this creator as event
 * listener. The caching factory is built once in the constructor and takes part in equals and
 * hashCode.
 */
package co.galtefen.alsma.utils.video

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import co.galtefen.alsma.core.App
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.util.Util
import im.ene.toro.exoplayer.Config
import im.ene.toro.exoplayer.DefaultExoCreator
import im.ene.toro.exoplayer.MediaSourceBuilder
import im.ene.toro.exoplayer.ToroExo

/**
 * this class needed for caching
 */
class CustomExoCreator : DefaultExoCreator {
    private val maxSize = 200 * 1024 * 1024L

    /**
     * Gets the ToroExo instance for the context and passes the context on so the main constructor
     * can reach the application's video cache.
     */
    constructor(context: Context, config: Config) : this(ToroExo.with(context), config, context)

    /**
     * Wraps the application's shared cache around a plain HTTP upstream; flags 0 asks for no
     * special cache behaviour such as bypassing the cache on errors.
     */
    constructor(toroExo: ToroExo, config: Config, context: Context) : super(toroExo, config) {
        val cache = App.getApplication(context).videoCache

        customMediaDataSourceFactory = CacheDataSourceFactory(
            cache,
            DefaultHttpDataSourceFactory("Synergy"),
            0
        )
    }

    /**
     * Assigned only in the main constructor, which the other constructor delegates to, so it is
     * set before any method runs.
     */
    private val customMediaDataSourceFactory: DataSource.Factory




    override fun createMediaSource(uri: Uri, fileExt: String?): MediaSource {
        // Type comes from the extension when one is given, otherwise from the URI; for example
        // extension "m3u8" becomes ".m3u8" and is read as HLS, while no extension on a URI ending
        // ".mp4" gives TYPE_OTHER and an extractor source.
        val builder = MediaSourceBuilder { _, mediaUri, extension, handler, manifestDataSourceFactory, mediaDataSourceFactory, listener ->
            val type = if (TextUtils.isEmpty(extension)) Util.inferContentType(mediaUri) else Util.inferContentType(
                ".$extension"
            )
            val mediaSource = when (type) {
                C.TYPE_DASH -> DashMediaSource.Factory(
                    DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                    manifestDataSourceFactory
                ).createMediaSource(mediaUri)
                C.TYPE_SS -> SsMediaSource.Factory(
                    DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                    manifestDataSourceFactory
                ).createMediaSource(mediaUri)
                C.TYPE_HLS -> HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(mediaUri)
                C.TYPE_OTHER -> ExtractorMediaSource.Factory(mediaDataSourceFactory).createMediaSource(mediaUri)
                else -> throw IllegalStateException("Unsupported type: $type")
            }
            mediaSource.addEventListener(handler, listener)
            mediaSource
        }
        // Manifests load through DefaultDataSourceFactory and media through the caching factory;
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one.
        val mediaSource = builder.buildMediaSource(
            context!!, uri, fileExt, Handler(), DefaultDataSourceFactory(context, "Synergy"),
            customMediaDataSourceFactory, this
        )
        return mediaSource
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as CustomExoCreator

        if (customMediaDataSourceFactory != other.customMediaDataSourceFactory) return false

        return super.equals(other)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + customMediaDataSourceFactory.hashCode()
        return result
    }


}
