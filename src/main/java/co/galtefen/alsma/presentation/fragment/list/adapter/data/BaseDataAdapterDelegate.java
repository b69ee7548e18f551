/*
 * Tracks whether an adapter is attached and owns its RxJava subscriptions: one whole-list load
 * plus per-item tasks keyed by adapter position and a caller-chosen type. Attaching starts a load
 * through the listener, which returns the subscription. Detaching unsubscribes the load and every
 * stored task and empties the maps. The load error flag kept here lets adapters decide whether to
 * keep paging.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import android.util.SparseArray;

import co.galtefen.alsma.data.error.NetworkError;

import com.annimon.stream.Stream;

import rx.Subscription;

class BaseDataAdapterDelegate {
  private boolean isAttached = false;
  private Subscription mDataLoadSubscription;
  private final IDataAdapter mAdapter;
  private final DataAdapterDelegateListener mListener;
  /**
   * The outer key is the adapter position and the inner key is the task type. Each pair holds one
   * subscription, and a later putTask for the same pair replaces the entry.
   */
  private final SparseArray<SparseArray<Subscription>> mPositionsDataSubscriptions = new SparseArray<>();
  /**
   * Starts true, so hasLoadDataError reports an error until setDataError is first called.
   */
  private boolean hasLoadDataError = true;

  BaseDataAdapterDelegate(IDataAdapter adapter, DataAdapterDelegateListener listener) {
    this.mAdapter = adapter;
    this.mListener = listener;
  }

  boolean isAttached() {
    return isAttached;
  }

  void onDetached() {
    isAttached = false;
    cancelAllTasks();
  }

  void onAttached() {
    isAttached = true;
    loadData();
  }

  /**
   * Cancels any running load before asking the listener for a new one, so only one whole-list load
   * is held at a time.
   */
  void loadData() {
    cancelDataSubscription();
    mDataLoadSubscription = mListener.requestLoad();
  }

  void cancelTask(int position, int type) {
    Subscription subscription = removeTask(position, type);
    if (subscription != null) {
      subscription.unsubscribe();
    }
  }

  private Subscription removeTask(int position, int type) {
    SparseArray<Subscription> subscriptionTypes = mPositionsDataSubscriptions.get(position);
    if (subscriptionTypes == null) {
      return null;
    }

    Subscription subscription = subscriptionTypes.get(type);
    if (subscription != null) {
      subscriptionTypes.delete(type);
    }
    return subscription;
  }

  void putTask(int position, int type, Subscription subscription) {
    SparseArray<Subscription> subscriptionTypes = mPositionsDataSubscriptions.get(position);
    if (subscriptionTypes == null) {
      subscriptionTypes = new SparseArray<>();
      mPositionsDataSubscriptions.put(position, subscriptionTypes);
    }
    subscriptionTypes.put(type, subscription);
  }

  private void cancelAllTasks() {
    cancelDataSubscription();
    Stream.range(0, mPositionsDataSubscriptions.size())
        .map(mPositionsDataSubscriptions::keyAt)
        .map(mPositionsDataSubscriptions::get)
        .forEach(subscriptions -> {
          Stream.range(0, subscriptions.size())
              .map(subscriptions::keyAt)
              .map(subscriptions::get)
              .forEach(Subscription::unsubscribe);

          subscriptions.clear();
        });
    mPositionsDataSubscriptions.clear();
  }

  private void cancelDataSubscription() {
    if (mDataLoadSubscription != null) {
      mDataLoadSubscription.unsubscribe();
      mDataLoadSubscription = null;
    }
  }

  public boolean hasLoadDataError() {
    return hasLoadDataError;
  }

  void setDataError(Throwable error) {
    // Only failures other than network ones count. For example, null or a NetworkError clears the
    // flag, while any other Throwable sets it.
    hasLoadDataError = error != null && !(error instanceof NetworkError);
  }

  boolean hasDataLoadTask() {
    // False when no load was started or it was cancelled. An RxJava 1 subscription also reports
    // unsubscribed once its stream has terminated.
    return mDataLoadSubscription != null && !mDataLoadSubscription.isUnsubscribed();
  }

  interface DataAdapterDelegateListener {
    Subscription requestLoad();
  }
}
