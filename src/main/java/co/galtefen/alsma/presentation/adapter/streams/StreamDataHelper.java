/*
 * Sits between StreamsLoadDelegate and the adapter's callback. It turns raw ChatStream pages into
 * list holders through StreamListDataTransformer and passes them on with the first-load flag. It
 * also forwards holders built elsewhere, such as the header, and logs errors without passing them
 * on.
 */
package co.galtefen.alsma.presentation.adapter.streams;

import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.presentation.adapter.ILoadDelegateCallback;
import co.galtefen.alsma.presentation.adapter.streams.data.IStreamsListDataHolder;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

class StreamDataHelper implements ILoadDelegateCallback<List<ChatStream>> {


    private final StreamListDataTransformer mTransformer;
    private final ILoadDelegateCallback<List<IStreamsListDataHolder>> mCallback;

    StreamDataHelper(StreamListDataTransformer transformer, ILoadDelegateCallback<List<IStreamsListDataHolder>> callback) {
        mTransformer = transformer;
        mCallback = callback;
    }

    @Override
    public void onData(List<ChatStream> streams, boolean isFirstTime) {
        // The size is only a capacity hint. The transformer can drop streams, so the list may end
        // up shorter.
        ArrayList<IStreamsListDataHolder> list = new ArrayList<>(streams.size());
        mTransformer.transform(streams, list);
        mCallback.onData(list, isFirstTime);
    }

    /**
     * Forwards ready-made holders such as NoAuthHeaderData, always marked as not a first load, so
     * a receiver can add them instead of replacing the list.
     */
    public void onData(List<IStreamsListDataHolder> synergyStreams) {
        mCallback.onData(synergyStreams, false);
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e);
    }
}
