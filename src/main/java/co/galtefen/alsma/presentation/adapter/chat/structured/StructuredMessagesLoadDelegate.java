/*
 * Loads discussion messages page by page through the data provider and passes each batch, on the
 * Android main thread, to a handler that builds a tree with MessageToTreeTransformer and the
 * helper callbacks. All loads share one inherited subscription. Paged and initial loads are
 * skipped while a load is running, but filling a data hole cancels the running load first. The
 * paging state in hasMore and page is updated in doOnNext, before the handler sees the batch.
 */
package co.galtefen.alsma.presentation.adapter.chat.structured;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.data.models.chat.StreamLoadDirection;
import co.galtefen.alsma.presentation.adapter.ILoadDelegateCallback;
import co.galtefen.alsma.presentation.adapter.LoadDelegate;
import co.galtefen.alsma.presentation.adapter.chat.IDiscussionBoardAdapterDataProvider;
import co.galtefen.alsma.presentation.adapter.chat.helpers.ITransformerHelperCallbacks;
import co.galtefen.alsma.utils.ChatMessageTree;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

class StructuredMessagesLoadDelegate extends LoadDelegate<List<ChatMessage>> {

    public static final int LIMIT = 50;
    private final ILoadDelegateCallback<List<ChatMessage>> mCallback;
    /**
     * Cleared when a page or reload comes back null or empty. That stops further paged loads until
     * a forced reload sets it again.
     */
    private boolean hasMore = true;
    /**
     * Next page to request. initialLoad fetches page 1 and sets this to 2, and each paged load
     * increments it after its response arrives.
     */
    private int page = 1;

    StructuredMessagesLoadDelegate(@NonNull ITransformerHelperCallbacks<ChatMessage, ChatMessageTree> helper,
                                   @NonNull IDiscussionBoardAdapterDataProvider dataProvider) {
        super(null, dataProvider);
        MessageToTreeTransformer transformer = new MessageToTreeTransformer();
        mCallback = new MessageToTreeTransformationHandler(transformer, helper);
    }

    @Override
    protected IDiscussionBoardAdapterDataProvider getDataProvider() {
        return (IDiscussionBoardAdapterDataProvider) super.getDataProvider();
    }

    void fillDataHole(@NonNull ChatMessage chatMessage,
                      @NonNull StreamLoadDirection loadDirection) {
        // A hole fill takes priority, so any running load is unsubscribed and never reaches the
        // handler.
        if (mMessagesSubscription != null && !mMessagesSubscription.isUnsubscribed()) {
            mMessagesSubscription.unsubscribe();
        }
        mMessagesSubscription = getDataProvider().fillDataHoleAtIndex(chatMessage, loadDirection)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatMessages -> mCallback.onData(chatMessages, false), mCallback::onError);
    }

    @Override
    public void  loadData(final boolean forceReload) {
        loadData(forceReload, false, null);
    }

    public void loadData(final boolean forceReload, boolean withLastTime, ChatMessage chatMessage) {
        // A call made while a load is running is ignored and is not queued for later.
        if (mMessagesSubscription != null && !mMessagesSubscription.isUnsubscribed()) {
            return;
        }
        if (forceReload) {
            hasMore = true;
            mMessagesSubscription = getDataProvider().getForceReloadData(withLastTime, chatMessage)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(chatMessages -> hasMore = chatMessages != null && chatMessages.size() != 0)
                    .subscribe(chatMessages -> mCallback.onData(chatMessages, false), mCallback::onError);
            // A reload does not consume a page, so the page counter is left as it is.
            return;
        }
        if (!hasMore) return;
        // Example: after initialLoad, page is 2, so this requests page 2. A non-empty reply moves
        // page to 3, while an empty one clears hasMore.
        mMessagesSubscription = getDataProvider().getDataProvider(page)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(chatMessages -> {
                    hasMore = chatMessages != null && chatMessages.size() != 0;
                    page++;
                })
                .subscribe(chatMessages -> mCallback.onData(chatMessages, false), mCallback::onError);
    }

    @Override
    public void initialLoad() {
        if (mMessagesSubscription != null && !mMessagesSubscription.isUnsubscribed()) {
            return;
        }
        // The first page is delivered with true. The flatMap then requests a forced reload
        // anchored at the last message of that page, or with no anchor when the page was empty,
        // and delivers that result with false.
        mMessagesSubscription = getDataProvider().getDataProvider(1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(chatMessages -> page = 2)
                .doOnNext(chatMessages -> mCallback.onData(chatMessages, true))
                .flatMap(msgs -> {
                    ChatMessage message = null;
                    if (msgs.size() > 0) {
                        message = msgs.get(msgs.size() - 1);
                    }
                    return getDataProvider().getForceReloadData(message != null, message);
                })
                .subscribe(chatMessages -> mCallback.onData(chatMessages, false), mCallback::onError);
    }

}
