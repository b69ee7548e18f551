/*
 * RecyclerView adapter base that appends one footer row after the loaded items while hasMore() is
 * true, so a list can load more as it is scrolled. getItemViewType chooses among data, simple and
 * two footer types, and onCreateViewHolder and onBindViewHolder dispatch to subclass hooks by that
 * type. Binding the invisible footer requests the next load through onReachListEnd. The current
 * footer holder is kept from creation until it is recycled so it can be rebound, and observers
 * registered by RecyclerView are kept in a list and fed by one internal observer.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.endless;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class EndlessAdapter<DataVH extends RecyclerView.ViewHolder, MoreVH extends RecyclerView.ViewHolder & IMoreViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Negative values keep these apart from the types getDataItemViewType returns, which is 0 by
     * default.
     */
    public static final int ITEM_TYPE_INVISIBLE_LOAD_MORE = -51543;
    public static final int ITEM_TYPE_LOAD_MORE = -51544;

    /**
     * Last footer state seen by hasMoreInternal. It stays null until the first call, so that call
     * only records the state and notifies nothing.
     */
    private Boolean hasMore = null;

    private MoreVH mMoreViewHolder;

    private IGeneralProgressListener mProgressListener;
    private final List<RecyclerView.AdapterDataObserver> mObservers = new ArrayList<>(1);
    private RecyclerView.AdapterDataObserver mOwnObserver;
    private int lastItemCount;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            // The assignment keeps a handle to the footer so invalidateMoreViewHolder and
            // getMoreViewHolder can reach it later.
            return mMoreViewHolder = onCreateMoreViewHolder(parent);
        } else if (viewType == ITEM_TYPE_INVISIBLE_LOAD_MORE) {
            return mMoreViewHolder = onCreateInvisibleMoreVIewHolder(parent);
        } else if (isSimpleViewType(viewType)) {
            return onCreateSimpleViewHolder(parent, viewType);
        } else {
            return onCreateDataViewHolder(parent, viewType);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding the invisible footer means the end of a list with no loaded items is on screen,
        // so the general progress is shown and the next load is requested.
        if (holder.getItemViewType() == ITEM_TYPE_INVISIBLE_LOAD_MORE) {
            if (mProgressListener != null) {
                mProgressListener.showProgress();
            }
            onReachListEnd();
        } else {
            // Any other bind means real rows are showing, so the general progress indicator is
            // hidden.
            if (mProgressListener != null) {
                mProgressListener.cancelProgress();
            }
            if (holder.getItemViewType() == ITEM_TYPE_LOAD_MORE) {
                onBindMoreViewHolder((MoreVH) holder);
            } else if (isSimpleViewType(holder.getItemViewType())) {
                onBindSimpleViewHolder(holder, position);
            } else {
                onBindDataViewHolder((DataVH) holder, position);
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder == mMoreViewHolder) {
            mMoreViewHolder = null;
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // One extra row is added for the footer while more data remains; for example, 20 loaded
        // items with hasMore() true give 21 rows.
        return hasMore() ?
                getLoadedAmount() + 1 :
                getLoadedAmount();
    }

    public void onNoData() {
        // Hides the general progress that binding the invisible footer showed; it has no other
        // effect.
        if (mProgressListener != null) {
            mProgressListener.cancelProgress();
        }
    }

    public boolean isSimpleViewType(int viewType) {
        return false;
    }

    public void onBindSimpleViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public RecyclerView.ViewHolder onCreateSimpleViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public final void setGeneralProgressListener(IGeneralProgressListener generalProgressListener) {
        mProgressListener = generalProgressListener;
    }

    //Auto handle IMoreViewHolder
    @Override
    public final int getItemViewType(int position) {
        // Example: with hasMore() true and 20 loaded items, position 20 gets ITEM_TYPE_LOAD_MORE.
        // With 0 loaded and no search, position 0 gets ITEM_TYPE_INVISIBLE_LOAD_MORE, so the first
        // load starts without a visible footer.
        if (hasMore()) {
            return position < getLoadedAmount() ?
                    getDataItemViewType(position) :
                    getLoadedAmount() <= 0 && !isInSearch() ?
                            ITEM_TYPE_INVISIBLE_LOAD_MORE :
                            ITEM_TYPE_LOAD_MORE;
        }
        return getDataItemViewType(position);
    }

    public int getDataItemViewType(int position) {
        return 0;
    }

    public abstract int getLoadedAmount();

    public abstract boolean hasMore();

    public abstract boolean isInSearch();

    public abstract void onReachListEnd();

    public abstract void onBindDataViewHolder(DataVH holder, int position);

    public abstract void onBindMoreViewHolder(MoreVH holder);

    public abstract DataVH onCreateDataViewHolder(ViewGroup parent, int viewType);

    public abstract MoreVH onCreateMoreViewHolder(ViewGroup parent);

    public MoreVH onCreateInvisibleMoreVIewHolder(ViewGroup parent) {
        // The cast is unchecked, so getMoreViewHolder can return this InvisibleMoreViewHolder
        // while the invisible footer is on screen.
        return (MoreVH) InvisibleMoreViewHolder.newInstance(parent);
    }

    public void invalidateMoreViewHolder() {
        // Rebinds the current footer in place without notifying observers. It does nothing when no
        // footer holder exists or no more data remains.
        if (hasMore() && mMoreViewHolder != null) {
            onBindMoreViewHolder(mMoreViewHolder);
        }
    }

    public MoreVH getMoreViewHolder() {
        return mMoreViewHolder;
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // However many observers arrive, only one internal observer is registered with the base
        // adapter, and it is created on the first registration.
        mObservers.add(observer);
        if (mOwnObserver == null) {
            mOwnObserver = generateOwnObserver();
            super.registerAdapterDataObserver(mOwnObserver);
        }
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        mObservers.remove(observer);
        // The internal observer is dropped when the last outside observer leaves and is recreated
        // on the next registration.
        if (mObservers.isEmpty() && mOwnObserver != null) {
            super.unregisterAdapterDataObserver(mOwnObserver);
            mOwnObserver = null;
        }
    }

    private RecyclerView.AdapterDataObserver generateOwnObserver() {
        return new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Iterating from the end lets an observer unregister itself during the callback
                // without skipping the others.
                for (int i = mObservers.size() - 1; i >= 0; i--) {
                    mObservers.get(i).onChanged();
                }
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Re-issues the change through the adapter with a null payload, which reaches the
                // three-argument override below that forwards it.
                notifyItemRangeChanged(positionStart, itemCount, null);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                for (int i = mObservers.size() - 1; i >= 0; i--) {
                    mObservers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                for (int i = mObservers.size() - 1; i >= 0; i--) {
                    mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                for (int i = mObservers.size() - 1; i >= 0; i--) {
                    mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                for (int i = mObservers.size() - 1; i >= 0; i--) {
                    mObservers.get(i).onItemRangeMoved(fromPosition, toPosition, 1);
                }
            }
        };
    }

    private void hasMoreInternal() {
        // Example: with 10 loaded items, a change from true to false removes footer row 10, and a
        // change from false to true inserts it.
        boolean hasMore = hasMore();
        if (this.hasMore == null) {
            this.hasMore = hasMore;
        } else
        if (hasMore != this.hasMore) {
            if (this.hasMore = hasMore) {
                notifyItemInserted(getLoadedAmount());
            } else {
                notifyItemRemoved(getLoadedAmount());
            }
        }
    }

    /**
     * Lets a screen show one general progress indicator, separate from the footer, while the
     * invisible footer drives loading.
     */
    public interface IGeneralProgressListener {
        void showProgress();
        void cancelProgress();
    }
}
