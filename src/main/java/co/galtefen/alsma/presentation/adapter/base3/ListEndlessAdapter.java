/*
 * Shows paged items mixed with extra items pinned at adapter positions, a bottom row for progress
 * or load errors, and a view-more row that caps how many rows are shown. Loaded items live in
 * mItems and extras in a SparseArray keyed by adapter position. getItem checks extras first and
 * otherwise subtracts the extras before the position. mViewMoreCount limits getLoadedAmount, and
 * tapping the view-more row raises that limit and may request the next page. The callback supplies
 * paging state and also drives a scroll listener that exists only while the adapter is attached.
 */
package co.galtefen.alsma.presentation.adapter.base3;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.IIdentifiable;
import co.galtefen.alsma.data.response.ExploreAccessItem;
import co.galtefen.alsma.presentation.adapter.UniversalAdapterDiffUtilCallback;
import co.galtefen.alsma.presentation.adapter.holder.ViewMoreItemViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.adapter.holder.diagram.DiagramsViewModel;
import co.galtefen.alsma.presentation.adapter.holder.grid.MainGridViewModel;
import co.galtefen.alsma.presentation.adapter.holder.table.InnerTopViewModel;
import co.galtefen.alsma.presentation.adapter.scroll_listener.ReachEndEndlessListListener;
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.AbsMoreViewHolder;
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.DefaultMoreViewHolder;
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.EndlessAdapter;
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.FieldErrorViewHolder;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.alsma.utils.Preconditions;

import com.annimon.stream.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Deprecated
public class ListEndlessAdapter<VH extends RecyclerView.ViewHolder & IBindableHolder<Object>>
        extends EndlessAdapter<VH, AbsMoreViewHolder>
        implements Clearable {
    /**
     * Number of extra rows revealed by each tap on the view-more row.
     */
    public static final int VIEW_MORE_INCREASE_COUNT = 15;

    /**
     * Host-side paging state and actions; hasMore, isInSearch and onReachListEnd are forwarded
     * straight to it.
     */
    public interface ListEndlessCallback {
        void onReachListEnd();
        void onTryAgainClick();
        boolean isInSearch();
        boolean hasMore();
        int getTotalAmount();
    }

    protected ListEndlessCallback mCallback;
    private List<IIdentifiable> mItems;
    private boolean hasLoadMoreError = false;
    private boolean isOffline = false;
    /**
     * Row cap before the view-more row appears; Integer.MAX_VALUE means no cap, so getLoadedAmount
     * equals the full amount.
     */
    private int mViewMoreCount = Integer.MAX_VALUE;
    /**
     * When present, the bottom row is built as a field error holder showing this message instead
     * of the progress and retry holder.
     */
    private Optional<String> mErrorMessage = Optional.empty();
    /**
     * Extras keyed by their adapter position, not by an index into mItems; null until the first
     * extra is added.
     */
    private SparseArray<IIdentifiable> mExtraItem;
    /**
     * Last created data holder that implements AccessUpdateListener; each such holder created
     * replaces the previous one.
     */
    private ExploreAccessItem.AccessUpdateListener mListener;
    protected IViewHolderFactory<VH, Object> mViewHolderFactory;
    /**
     * Kept so updateMoreItemsCount can refresh the hidden count after data or cap changes; null
     * until the view-more row is created.
     */
    private ViewMoreItemViewHolder mMoreItemViewHolder;

    private ReachEndEndlessListListener mReachEndListener;

    public ListEndlessAdapter(ListEndlessCallback callback) {
        // A null callback fails here rather than on the first scroll or bind.
        mCallback = Preconditions.checkNotNull(callback, "ListEndlessCallback must not be null");
    }

    public ListEndlessAdapter(ListEndlessCallback callback, IViewHolderFactory<VH, Object> viewHolderFactory) {
        this(callback);
        mViewHolderFactory = viewHolderFactory;
    }

    public void setViewHolderFactory(IViewHolderFactory<VH, Object> viewHolderFactory) {
        mViewHolderFactory = viewHolderFactory;
    }

    public void setErrorViewHolder(Optional<String> errorMessage) {
        mErrorMessage = errorMessage;
    }

    public void setViewMoreCount(int viewMoreCount) {
        mViewMoreCount = viewMoreCount;
    }

    private void checkViewHolderFactory() {
        Objects.requireNonNull(mViewHolderFactory, "ViewHolderFactory is null");
    }

    @Override
    public boolean isInSearch() {
        return mCallback.isInSearch();
    }

    @Override
    public void onReachListEnd() {
        mCallback.onReachListEnd();
    }

    /**
     * Only a changed value triggers invalidateMoreViewHolder, so repeated calls with the same
     * state do nothing.
     */
    public void setHasLoadMoreError(boolean hasLoadMoreError) {
        if (hasLoadMoreError != this.hasLoadMoreError) {
            this.hasLoadMoreError = hasLoadMoreError;
            invalidateMoreViewHolder();
        }
    }

    public void setIsOffline(boolean isOffline) {
        if (isOffline != this.isOffline) {
            this.isOffline = isOffline;
            invalidateMoreViewHolder();
        }
    }

    public ExploreAccessItem.AccessUpdateListener getAccessUpdateListener() {
        return mListener;
    }

    /**
     * The first call copies the list and refreshes every row. Later calls append, and with
     * withUpdate they announce the inserted range starting one past the rows shown before.
     */
    public void addItems(List<? extends IIdentifiable> items, boolean withUpdate) {
        if (mItems == null) {
            mItems = new ArrayList<>(items);
            notifyDataSetChanged();
        } else {
            // Captured before appending, since getLoadedAmount grows with mItems.
            int position = getLoadedAmount();
            if (items.size() > 0) {
                mItems.addAll(items);
                if (withUpdate) {
                    notifyItemRangeInserted(position + 1, items.size());
                }
            }

            // Once the callback reports no further page, the row right after the loaded rows is
            // reported removed.
            if (!hasMore()) {
                notifyItemRemoved(getLoadedAmount() + 1);
            }
        }
        updateMoreItemsCount();
    }

    /**
     * Positions beyond the loaded rows are clamped to getLoadedAmount; e.g. with 10 loaded rows,
     * position 25 becomes 10.
     */
    public void addExtraItem(int position, IIdentifiable extra, boolean withUpdate) {
        if (position >= getLoadedAmount()) {
            position = getLoadedAmount();
        }

        if (mExtraItem == null) {
            mExtraItem = new SparseArray<>();
        }

        // An extra already at this position is replaced, and this is reported as a change rather
        // than an insert.
        IIdentifiable old = mExtraItem.get(position);
        mExtraItem.put(position, extra);

        if (old == null) {
            if (withUpdate) {
                notifyItemInserted(position);
            }
        } else {
            if (withUpdate) {
                notifyItemChanged(position);
            }
        }

        updateMoreItemsCount();
    }

    public SparseArray<? extends IIdentifiable> getExtraItems() {
        return mExtraItem;
    }

    public void removeExtraItem(IIdentifiable extra, boolean withUpdate) {
        if (mExtraItem == null)
            return;

        // indexOfValue matches by identity, so only the same instance that was added is found.
        int index = mExtraItem.indexOfValue(extra);
        if (index == -1)
            return;

        // the key of an extra item is its adapter position
        int position = mExtraItem.keyAt(index);
        mExtraItem.removeAt(index);

        if (withUpdate) {
            notifyItemRemoved(position);
        }
    }

    /**
     * startIndex and count index mItems; the notified range is shifted by the total number of
     * extras, e.g. 2 extras and startIndex 3 notify from position 5.
     */
    public void removeItems(int startIndex, int count, boolean withUpdate) {
        int finishIndex = startIndex + count;
        // Skips clearing when count is negative or the sum overflows.
        if (finishIndex >= startIndex && mItems != null)
            mItems.subList(startIndex, finishIndex).clear();
        int extraOffset = mExtraItem != null ? mExtraItem.size() : 0;
        if (withUpdate)
            notifyItemRangeRemoved(extraOffset + startIndex, count);
    }

    /**
     * Items go to consecutive positions from the clamped start, each through addExtraItem, which
     * clamps again.
     */
    public void addExtraItems(int position, List<? extends IIdentifiable> items, boolean withUpdate) {
        if (position >= getLoadedAmount()) {
            position = getLoadedAmount();
        }

        for(IIdentifiable item : items) {
            addExtraItem(position++, item, withUpdate);
        }

        updateMoreItemsCount();
    }

    /**
     * Counts extras keyed below position, which turns an adapter position into an mItems index;
     * e.g. extras at 0 and 4 give 1 for position 3 and 2 for position 6.
     */
    public int getExtraBeforePosition(int position) {
        if (mExtraItem == null)
            return 0;

        int numBefore = 0;
        for (int i = 0; i < mExtraItem.size(); i++) {
            if (mExtraItem.keyAt(i) < position)
                numBefore++;
        }
        return numBefore;
    }

    /**
     * Computes the diff on the calling thread and forwards each insert, remove, move and change as
     * the matching notify call. newData is not stored, so the caller must update the held lists to
     * match.
     */
    public void updateData(List<IIdentifiable> oldData, List<IIdentifiable> newData) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new UniversalAdapterDiffUtilCallback(oldData, newData));

        diffResult.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                notifyItemRangeChanged(position, count, payload);
            }
        });
    }

    /**
     * Drops all loaded items. Extras are then looked up by key from size-1 down to 0: the first
     * diagram, grid or inner-top model found is kept alone at that key, and every key visited
     * before it is removed.
     */
    @Override
    public void clear() {
        mItems = null;
        if (mExtraItem != null && mExtraItem.size() > 0) {
            for (int i = mExtraItem.size() - 1; i >= 0; i--) {
                IIdentifiable item = mExtraItem.get(i);
                if (item instanceof DiagramsViewModel || item instanceof MainGridViewModel) {
                    mExtraItem = null;
                    mExtraItem = new SparseArray<>();
                    mExtraItem.put(i, item);
                    break;
                }
                if (item instanceof InnerTopViewModel) {
                    mExtraItem = null;
                    mExtraItem = new SparseArray<>();
                    mExtraItem.put(i, item);
                    break;
                }
                mExtraItem.remove(i);
            }
        } else {
            mExtraItem = null;
        }

        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // Lets holders that implement Clearable reset themselves when their row is recycled.
        if (holder instanceof Clearable)
            ((Clearable) holder).clear();
    }

    /**
     * An extra wins at its position. Other positions index mItems after subtracting earlier
     * extras, e.g. extras at 0 and 2 map position 3 to mItems index 1.
     */
    public IIdentifiable getItem(int position) {
        IIdentifiable extra = null;

        if (mExtraItem != null) {
            extra = mExtraItem.get(position);
        }

        if (extra == null) {
            int idx = position - getExtraBeforePosition(position);
            return mItems.get(idx);
        }

        return extra;
    }

    public List<?> getItems() {
        return mItems;
    }

    /**
     * Rebuilds display order: loaded items first, then each extra inserted at its key in ascending
     * key order, so earlier inserts shift later items right.
     */
    public List<IIdentifiable> getAllItems() {
        List<IIdentifiable> data = new ArrayList<>();
        if (mItems != null)
            data.addAll(mItems);
        if (mExtraItem != null) {
            for (int i = 0; i < mExtraItem.size(); i++) {
                int pos = mExtraItem.keyAt(i);
                data.add(pos, mExtraItem.get(pos));
            }
        }
        return data;
    }

    public int getExtrasSize() {
        return mExtraItem == null ? 0 : mExtraItem.size();
    }

    @Override
    public boolean hasMore() {
        return mCallback.hasMore();
    }

    /**
     * All items while within the cap, otherwise the cap plus one for the view-more row; e.g. cap
     * 15 with 40 items gives 16.
     */
    @Override
    public int getLoadedAmount() {
        return getAmount() <= mViewMoreCount ? getAmount() : mViewMoreCount + 1;
    }

    protected int getViewMoreCount() {
        return mViewMoreCount;
    }

    /**
     * Extras plus loaded items, ignoring the cap.
     */
    private int getAmount() {
        int amount = (mExtraItem == null) ? 0 : mExtraItem.size();
        amount += (getItems() != null) ? getItems().size() : 0;
        return amount;
    }

    public boolean isLoadMore(int position) {
        return position >= getLoadedAmount();
    }

    /**
     * The row at the cap index is the view-more row; e.g. cap 15 makes position 15 that row and
     * positions 0 to 14 data.
     */
    @Override
    public int getDataItemViewType(int position) {
        if (position == mViewMoreCount)
            return ViewMoreItemViewHolder.getViewType();

        checkViewHolderFactory();
        return mViewHolderFactory.getViewType(getItem(position));
    }

    @Override
    public VH onCreateDataViewHolder(ViewGroup parent, int viewType) {
        checkViewHolderFactory();
        VH vh = mViewHolderFactory.provideViewHolder(parent, viewType);
        if (vh instanceof ExploreAccessItem.AccessUpdateListener) {
            mListener = (ExploreAccessItem.AccessUpdateListener) vh;
        }
        return vh;
    }

    /**
     * The holder type is chosen when the holder is created, from whether an error message is set
     * at that moment.
     */
    @Override
    public AbsMoreViewHolder onCreateMoreViewHolder(ViewGroup parent) {
        if (mErrorMessage.isPresent()) {
            return FieldErrorViewHolder.newInstance(parent);
        } else {
            return DefaultMoreViewHolder.newInstance(
                    parent,
                    () -> mCallback.onTryAgainClick()
            );
        }
    }

    @Override
    public void onBindDataViewHolder(VH holder, int position) {
        holder.bind(getItem(position));
        holder.handlePositionBasedActions(position - getExtraBeforePosition(position));
    }

    @Override
    public void onBindMoreViewHolder(AbsMoreViewHolder holder) {
        if (holder instanceof FieldErrorViewHolder) {
            ((FieldErrorViewHolder) holder).bind(mErrorMessage.get());
        }
        if (isOffline) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            if  (hasLoadMoreError) {
                holder.showError();
            } else {
                holder.showProgress();
            }
        }
    }

    /**
     * A tap raises the cap by 15, or removes it when fewer than 30 rows are hidden and no further
     * page exists; e.g. cap 15, 40 rows and more pages give cap 30.
     */
    @Override
    public RecyclerView.ViewHolder onCreateSimpleViewHolder(ViewGroup parent, int simpleViewType) {
        mMoreItemViewHolder = ViewMoreItemViewHolder.newInstance(parent, (view) -> {
            int loadedCount = getLoadedAmount();
            int startPosition = loadedCount;
            int amount = getAmount();
            int moreItems = amount - mViewMoreCount;

            if (moreItems < 2 * VIEW_MORE_INCREASE_COUNT &&
                    !hasMore())
                mViewMoreCount = Integer.MAX_VALUE;
            else
                mViewMoreCount += VIEW_MORE_INCREASE_COUNT;

            // The former view-more row now holds data, so it is rebound and the revealed rows are
            // inserted after it; in the example, 16 shown before and 31 after insert 15 rows from
            // position 17.
            notifyItemChanged(startPosition);
            int rangeStartPosition = startPosition + 1;
            notifyItemRangeInserted(rangeStartPosition, getLoadedAmount() - loadedCount);

            // When this tap reveals exactly the last 15 hidden rows and more pages exist, the next
            // page is requested at once.
            if (moreItems == VIEW_MORE_INCREASE_COUNT && hasMore()) {
                mCallback.onReachListEnd();
            }

            updateMoreItemsCount();
        });

        updateMoreItemsCount();

        return mMoreItemViewHolder;
    }

    /**
     * Hidden count shown on the view-more row: the callback's total when non-zero, else the local
     * amount, minus the cap; e.g. total 120 and cap 30 shows 90.
     */
    private void updateMoreItemsCount() {
        if (mMoreItemViewHolder != null) {
            int amount = mCallback.getTotalAmount() == 0 ? getAmount() : mCallback.getTotalAmount();
            mMoreItemViewHolder.setMoreItems(amount - mViewMoreCount);
        }
    }

    @Override
    public boolean isSimpleViewType(int viewType) {
        return viewType == ViewMoreItemViewHolder.getViewType();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Created once per attachment around the same callback; detaching removes and discards it,
        // so a later attach builds a fresh one.
        if (mReachEndListener == null)
            mReachEndListener = new ReachEndEndlessListListener(mCallback);

        recyclerView.addOnScrollListener(mReachEndListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        recyclerView.removeOnScrollListener(mReachEndListener);

        mReachEndListener = null;
    }
}
