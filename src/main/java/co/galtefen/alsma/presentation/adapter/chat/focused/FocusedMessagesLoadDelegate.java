/*
 * Fetches focused-thread messages from the data provider and passes every batch to a
 * MessageToTreeTransformationHandler. The handler builds trees and reports them back to the
 * adapter through ITransformerHelperCallbacks. One Rx subscription at a time is kept in
 * mMessagesSubscription. Paging, reloads and the initial load are dropped while it is active,
 * whereas fillDataHole cancels it and takes over. Every result is observed on the Android main
 * thread.
 */
package co.galtefen.alsma.presentation.adapter.chat.focused;

import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.data.models.chat.StreamLoadDirection;
import co.galtefen.alsma.presentation.adapter.ILoadDelegateCallback;
import co.galtefen.alsma.presentation.adapter.LoadDelegate;
import co.galtefen.alsma.presentation.adapter.chat.IDiscussionBoardAdapterDataProvider;
import co.galtefen.alsma.presentation.adapter.chat.helpers.ITransformerHelperCallbacks;
import co.galtefen.alsma.presentation.adapter.chat.structured.MessageToTreeTransformationHandler;
import co.galtefen.alsma.presentation.adapter.chat.structured.MessageToTreeTransformer;
import co.galtefen.alsma.utils.ChatMessageTree;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

class FocusedMessagesLoadDelegate extends LoadDelegate<List<ChatMessage>> {
    /**
     * FocusedChatAdapter.onReady compares this with the number of new rows. The requests made here
     * do not carry it.
     */
    public static final int LIMIT = 50;

    /**
     * Becomes false after a null or empty result, which stops paging until a reload sets it back
     * to true.
     */
    private boolean hasMore = true;

    private final ILoadDelegateCallback<List<ChatMessage>> mCallback;
    /**
     * The next page to request. Provider pages start at 1.
     */
    private int page = 1;

    FocusedMessagesLoadDelegate(ITransformerHelperCallbacks<ChatMessage, ChatMessageTree> helper,
                                IDiscussionBoardAdapterDataProvider provider) {
        super(null, provider);
        MessageToTreeTransformer transformer = new MessageToTreeTransformer();
        // Every result in this class goes to this handler, not to anything passed to the
        // superclass.
        mCallback = new MessageToTreeTransformationHandler(transformer, helper);
    }

    @Override
    protected IDiscussionBoardAdapterDataProvider getDataProvider() {
        return (IDiscussionBoardAdapterDataProvider) super.getDataProvider();
    }

    void fillDataHole(ChatMessage message, StreamLoadDirection direction) {
        // Cancelling a page request before it delivers also skips its page increment, so that page
        // is requested again later.
        if (mMessagesSubscription != null && !mMessagesSubscription.isUnsubscribed()) {
            mMessagesSubscription.unsubscribe();
        }

        mMessagesSubscription = getDataProvider()
                .fillDataHoleAtIndex(message, direction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> mCallback.onData(r, false),
                        mCallback::onError);
    }

    @Override
    public void loadData(boolean reload) {
        loadData(reload, false, null);
    }

    public void loadData(boolean reload, boolean withLastTime, ChatMessage latestMessage) {
        if (mMessagesSubscription != null && !mMessagesSubscription.isUnsubscribed()) {
            return;
        }
        if (reload) {
            hasMore = true;
            mMessagesSubscription = getDataProvider()
                    .getForceReloadData(withLastTime, latestMessage)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(r -> hasMore = r != null && r.size() != 0)
                    .subscribe(r -> mCallback.onData(r, false),
                            mCallback::onError);
            // A reload does not consume a page, so the page counter is left as it is.
            return;
        }
        if (!hasMore) {
            return;
        }
        mMessagesSubscription = getDataProvider()
                .getDataProvider(this.page)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(r -> {
                    hasMore = r != null && r.size() != 0;
                    // The page advances only when a result arrives. After an error it stays the
                    // same, so the next loadMore asks for the same page.
                    page++;
                })
                .subscribe(r -> mCallback.onData(r, false),
                        mCallback::onError);
    }

    @Override
    public void initialLoad() {
        if (mMessagesSubscription != null && !mMessagesSubscription.isUnsubscribed()) {
            return;
        }
        // The subscription is stored, so loadData and fillDataHole see it as in flight.
        mMessagesSubscription = getDataProvider()
                .getDataProvider(1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(r -> page = 2)
                .doOnNext(r -> mCallback.onData(r, true))
                .flatMap(msgs -> {
                    ChatMessage marker = msgs.size() > 0 ? msgs.get(msgs.size() - 1) : null;
                    boolean fromNowUp = marker == null;
                    return getDataProvider().getForceReloadData(!fromNowUp, marker);
                })
                .subscribe(r -> mCallback.onData(r, false),
                    mCallback::onError);
    }
}
