/*
 * Loads chat streams page by page and sends them to the adapter through a StreamDataHelper.
 * loadData asks the provider for the current page, which the subscriber receives on the Android
 * main thread. It records whether a full page of 50 came back and moves the page counter forward
 * only on success. After a successful first page it makes one request for streams that a
 * NoAuthHeaderData header is built from, and that header is delivered separately. The two
 * subscription fields act as busy flags: while one is set and still subscribed, a new request of
 * that kind is skipped.
 */
package co.galtefen.alsma.presentation.adapter.streams;

import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.presentation.adapter.IAdapterDataProvider;
import co.galtefen.alsma.presentation.adapter.ILoadDelegateCallback;
import co.galtefen.alsma.presentation.adapter.LoadDelegate;
import co.galtefen.alsma.presentation.adapter.streams.data.IStreamsListDataHolder;
import co.galtefen.alsma.presentation.adapter.streams.data.NoAuthHeaderData;
import co.galtefen.alsma.utils.CollectionsUtil;

import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

class StreamsLoadDelegate extends LoadDelegate<List<ChatStream>> {

    /**
     * Non-null and still subscribed only while the header request is running.
     */
    private Subscription mNotAuthSub;

    /**
     * Becomes false after a page with fewer than 50 items. It then blocks further loads until a
     * forced reload.
     */
    private boolean hasMore = true;
    /**
     * The page to request next, starting at 1. A forced reload resets it, and it grows by one only
     * after a successful page.
     */
    private int mPage = 1;
    private StreamDataHelper mCallback;

    StreamsLoadDelegate(ILoadDelegateCallback<List<IStreamsListDataHolder>> callback,
                        IAdapterDataProvider<List<ChatStream>> dataProvider, StreamListDataTransformer transformer) {
        // The base class gets null for its callback. Results go through mCallback, which wraps the
        // given callback with the transformer.
        super(null, dataProvider);
        mCallback = new StreamDataHelper(transformer, callback);
    }

    StreamsLoadDelegate(ILoadDelegateCallback<List<IStreamsListDataHolder>> callback,
                        IAdapterDataProvider<List<ChatStream>> dataProvider) {
        this(callback, dataProvider, new StreamListDataTransformer());
    }

    /**
     * Stops only the page request. The header request in mNotAuthSub keeps running.
     */
    public void cancel() {
        if (mMessagesSubscription != null && !mMessagesSubscription.isUnsubscribed()) {
            mMessagesSubscription.unsubscribe();
        }
    }

    @Override
    public void loadData(boolean forceReload) {
        // Without forceReload, a call during a running request is ignored. This absorbs the
        // repeated calls that scroll events produce.
        if (!forceReload && mMessagesSubscription != null && !mMessagesSubscription.isUnsubscribed()) {
            return;
        }

        if (mCallback == null)
            return;

        if (!hasMore && !forceReload) {
            return;
        }

        boolean isFirsLoad;

        // A forced reload restarts paging from the first page, even if an earlier page said there
        // was no more data.
        if (forceReload)
            mPage = 1;

        // Captured before the request, so the value stays fixed for this response even after mPage
        // changes.
        isFirsLoad = mPage == 1;

        // This only matters for forced reloads: the running request is dropped so its result
        // cannot arrive after the new one.
        if (mMessagesSubscription != null && !mMessagesSubscription.isUnsubscribed()) {
            mMessagesSubscription.unsubscribe();
        }

        mMessagesSubscription = getDataProvider().getDataProvider(mPage)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(chatStreams -> {
                    // For example, 50 items leave hasMore true and 37 set it false. A null or
                    // empty page also sets it false.
                    hasMore = CollectionsUtil.isNotEmpty(chatStreams) && chatStreams.size() >= 50;
                })
                .subscribe(chatStreams -> {
                    // Moving the page forward before delivery means a failed request is retried
                    // later with the same page number.
                    mPage++;
                    mCallback.onData(chatStreams, isFirsLoad);

                    if (mMessagesSubscription != null && mMessagesSubscription.isUnsubscribed())
                        mMessagesSubscription.unsubscribe();
                    // Clearing the field marks the delegate idle, so the next loadData call can
                    // start a request.
                    mMessagesSubscription = null;

                    // The header is fetched only after a first page, so it follows a fresh list
                    // rather than appended pages.
                    if (isFirsLoad) {
                        loadNotAuthStreams();
                    }

                }, throwable -> {
                    mCallback.onError(throwable);

                    if (mMessagesSubscription != null && !mMessagesSubscription.isUnsubscribed())
                        mMessagesSubscription.unsubscribe();
                    // mPage is left as it was, so the next call asks for the same page again.
                    mMessagesSubscription = null;
                });
    }

    void loadNotAuthStreams() {
        // One header request at a time. Further calls are ignored while one runs.
        if (mNotAuthSub != null && !mNotAuthSub.isUnsubscribed()) {
            return;
        }

        // The cast in getDataProvider makes this available.
        mNotAuthSub = getDataProvider().provideNotAuthStreams()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> CollectionsUtil.isNotEmpty(response.streams))
                .map(response -> new NoAuthHeaderData(response.streams, response.unreadCnt))
                .subscribe(noAuthHeaderData -> {
                    // Sent through the overload that marks the data as not a first load.
                    mCallback.onData(Collections.singletonList(noAuthHeaderData));
                    if (mNotAuthSub != null && !mNotAuthSub.isUnsubscribed())
                        mNotAuthSub.unsubscribe();
                    mNotAuthSub = null;
                }, e -> {
                    Timber.e(e);
                    if (mNotAuthSub != null && !mNotAuthSub.isUnsubscribed())
                        mNotAuthSub.unsubscribe();
                    mNotAuthSub = null;
                });
    }

    @Override
    protected IStreamsDataProvider getDataProvider() {
        return (IStreamsDataProvider) super.getDataProvider();
    }
}
