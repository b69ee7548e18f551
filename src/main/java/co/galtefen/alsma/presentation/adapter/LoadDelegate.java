/*
 * Loads data page by page from a provider and hands each page to a callback on the Android main
 * thread. A normal load is skipped while an earlier request is still running. A forced load
 * restarts at page 1 and cancels any request that is still in flight.
 */
package co.galtefen.alsma.presentation.adapter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public abstract class LoadDelegate<T> {
    protected int mPage = 1;
    protected Subscription mMessagesSubscription;
    private final ILoadDelegateCallback<T> mCallback;
    private final IAdapterDataProvider<T> mDataProvider;

    public LoadDelegate(ILoadDelegateCallback<T> callback, IAdapterDataProvider<T> loadDataProvider) {
        mCallback = callback;
        mDataProvider = loadDataProvider;
    }

    public void loadData(boolean force) {
        if (!force && mMessagesSubscription != null) {
            if (!mMessagesSubscription.isUnsubscribed()) {
                return;
            }
        }

        if (mCallback == null) return;

        if (force) {
            mPage = 1;
            if (mMessagesSubscription != null && !mMessagesSubscription.isUnsubscribed()) {
                mMessagesSubscription.unsubscribe();
            }
        }

        mMessagesSubscription = mDataProvider.getDataProvider(mPage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        chatMessages -> {
                            // The flag is true only for page 1, so the callback can tell a fresh
                            // first page from an appended one.
                            mCallback.onData(chatMessages, mPage == 1);
                            mPage++;
                        },
                        mCallback::onError);
    }

    /**
     * mPage is incremented after each delivery, so this is the page the next load will request,
     * not the last page received.
     */
    protected int getLastPage() {
        return mPage;
    }

    protected ILoadDelegateCallback<T> getCallback() {
        return mCallback;
    }

    protected IAdapterDataProvider<T> getDataProvider() {
        return mDataProvider;
    }

    public void initialLoad() {
        loadData(false);
    }
}
