/*
 * Loads chat messages for the flat feed from the discussion board data provider. It hands every
 * result to a transformation handler that groups the messages and reports to the helper callbacks.
 * One subscription field tracks the running request. Paging keeps a page counter and a hasMore
 * flag, while force reloads and hole filling fetch around a given message. Results are observed on
 * the Android main thread.
 */
package co.galtefen.alsma.presentation.adapter.chat.flat_feed;

import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.data.models.chat.StreamLoadDirection;
import co.galtefen.alsma.presentation.adapter.ILoadDelegateCallback;
import co.galtefen.alsma.presentation.adapter.LoadDelegate;
import co.galtefen.alsma.presentation.adapter.chat.IDiscussionBoardAdapterDataProvider;
import co.galtefen.alsma.presentation.adapter.chat.helpers.IFlatFeedTransformerHelperCallbacks;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

class FlatFeedMessagesLoadDelegate extends LoadDelegate<List<ChatMessage>> {
    /**
     * Built over a new FlatFeedMessagesTransformer and the helper callbacks. Every load path
     * reports through it, not through the superclass callback.
     */
    private final ILoadDelegateCallback<List<ChatMessage>> mCallback;
    /**
     * Stops paged loads once the source is exhausted; a force reload sets it to true again.
     */
    private boolean hasMore = true;
    private int limit = 50;
    /**
     * The page a paged load requests next, advanced after each paged or forced result.
     */
    private int page = 1;


    FlatFeedMessagesLoadDelegate(IFlatFeedTransformerHelperCallbacks callback,
                                 IDiscussionBoardAdapterDataProvider dataProvider) {
        super(null, dataProvider);//callback is null intentionally
        IFlatFeedTransformer transformer = new FlatFeedMessagesTransformer();
        this.mCallback = new MessagesToFlatFeedTransformationHandler(transformer, callback);
    }

    void addMessages(List<ChatMessage> messages) {
        // Scrolling is requested only while page is still 1, that is, before any paged or forced
        // load has brought data.
        mCallback.onData(messages, page == 1);
    }

    void fillDataHole(ChatMessage messageNavigationLimitTagged, StreamLoadDirection loadDirection) {
        // Unlike the loads, hole filling cancels whatever request is running and takes its place.
        if (mMessagesSubscription != null && !mMessagesSubscription.isUnsubscribed())
            mMessagesSubscription.unsubscribe();

        mMessagesSubscription = getDataProvider().
                fillDataHoleAtIndex(messageNavigationLimitTagged, loadDirection)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messages -> mCallback.onData(messages, false), mCallback::onError);
    }

    @Override
    protected IDiscussionBoardAdapterDataProvider getDataProvider() {
        return (IDiscussionBoardAdapterDataProvider) super.getDataProvider();
    }

    @Override
    public void loadData(boolean forceReload) {
        loadData(forceReload, false, null);
    }

    public void loadData(boolean forceReload, boolean withLastTime, ChatMessage quotedItemOnViewMessage) {
        // While any request runs, the call is dropped rather than queued.
        if (mMessagesSubscription != null && !mMessagesSubscription.isUnsubscribed())
            return;

        if (forceReload) {
            hasMore = true;
            mMessagesSubscription = getDataProvider().getForceReloadData(withLastTime, quotedItemOnViewMessage)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(messages -> {
                        // A force reload keeps paging on only when it returned at least limit
                        // messages: 50 keeps it on, 49 or a null list turns it off.
                        hasMore = messages != null && messages.size() >= limit;
                        page++;
                    })
                    .subscribe(m -> mCallback.onData(m, false), mCallback::onError);
        } else {
            if (!hasMore)
                return;

            mMessagesSubscription = getDataProvider().getDataProvider(page).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(messages -> {
                        // Paged loads stop only at an empty or null page, so a short page of 10
                        // still allows another request.
                        hasMore = messages != null && messages.size() > 0;
                        page++;
                    })
                    .subscribe(m -> mCallback.onData(m, false), mCallback::onError);
        }
    }


    @Override
    public void initialLoad() {
        if (mMessagesSubscription != null && !mMessagesSubscription.isUnsubscribed())
                return;

        // Loads page 1 and scrolls to it, then force reloads around the last message of that page.
        // The subscription is stored, so the guard above blocks a second call while this one runs.
        mMessagesSubscription = getDataProvider().getDataProvider(1).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(messages -> mCallback.onData(messages, true))
                .flatMap(messages -> {
                    // An empty first page leaves no center, so the force reload runs with
                    // withLastTime false and a null message.
                    ChatMessage quotedCenter = messages.size() > 0 ? messages.get(messages.size() - 1) : null;
                    return getDataProvider()
                            .getForceReloadData(quotedCenter == null ? false : true, quotedCenter);
                })
                .subscribe(messages -> mCallback.onData(messages, false), mCallback::onError);
    }
}
