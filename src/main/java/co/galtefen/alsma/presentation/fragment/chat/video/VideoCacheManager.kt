/*
 * Registers as an ExoPlayer DataSource.Factory; createDataSource throws NotImplementedError on
 * every call.
 */
package co.galtefen.alsma.presentation.fragment.chat.video

import com.google.android.exoplayer2.upstream.DataSource

class VideoCacheManager: DataSource.Factory {
    override fun createDataSource(): DataSource {
        throw NotImplementedError("An operation is not implemented: not implemented")
    }

}
