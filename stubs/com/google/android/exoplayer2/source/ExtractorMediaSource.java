// Stand-in for ExoPlayer's ExtractorMediaSource (removed from the ExoPlayer 2.14.2 that the registry serves): a
// progressive (extractor based) source for one URI, handed on to the served ProgressiveMediaSource, which it wraps
// so that callers keep the ExtractorMediaSource type.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public final class ExtractorMediaSource extends CompositeMediaSource<Void> {

    private final ProgressiveMediaSource mProgressiveSource;

    private ExtractorMediaSource(ProgressiveMediaSource progressiveSource) {
        mProgressiveSource = progressiveSource;
    }

    @Override
    public MediaItem getMediaItem() {
        return mProgressiveSource.getMediaItem();
    }

    @Override
    protected void prepareSourceInternal(@Nullable TransferListener mediaTransferListener) {
        super.prepareSourceInternal(mediaTransferListener);
        prepareChildSource(null, mProgressiveSource);
    }

    @Override
    protected void onChildSourceInfoRefreshed(Void id, MediaSource mediaSource, Timeline timeline) {
        refreshSourceInfo(timeline);
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return mProgressiveSource.createPeriod(id, allocator, startPositionUs);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        mProgressiveSource.releasePeriod(mediaPeriod);
    }

    public static final class Factory {

        private final ProgressiveMediaSource.Factory mProgressiveFactory;

        /** Callers may hold the factory in a nullable field; it must be set by now. */
        public Factory(@Nullable DataSource.Factory dataSourceFactory) {
            if (dataSourceFactory == null) {
                throw new NullPointerException("dataSourceFactory");
            }
            mProgressiveFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        }

        /** A source that reads the media at the URI through the factory's data sources. */
        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(mProgressiveFactory.createMediaSource(MediaItem.fromUri(uri)));
        }
    }
}
