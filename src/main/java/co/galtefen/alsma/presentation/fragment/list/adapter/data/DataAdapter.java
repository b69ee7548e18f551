/*
 * Base RecyclerView adapter that loads its whole list in one request from a data provider. A
 * DataAdapterDelegate holds the load subscription and per-item tasks. Its listener, built here,
 * clears the error flag, reports the start and subscribes on the main thread. On each emission it
 * swaps the list and updates rows, then reports success; on failure it records the error and
 * reports it. Loading begins when the adapter is attached to a RecyclerView.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.IIdentifiable;
import co.galtefen.alsma.presentation.adapter.UniversalAdapterDiffUtilCallback;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public abstract class DataAdapter <DH extends RecyclerView.ViewHolder,
    D extends IIdentifiable>
    extends RecyclerView.Adapter<DH>
    implements IDataAdapter<D> {
  private List<? extends D> mItems;
  private DataAdapterDelegate mDelegate;

  protected DataAdapter() {
    newAdapterDelegate();
  }

  protected void newAdapterDelegate() {
    // The lambda reads mDelegate only when a load is requested, and by then the assignment has
    // completed.
    mDelegate = new DataAdapterDelegate(this, () -> {
      mDelegate.setDataError(null);
      getEventsListener().onStartDataLoad(0);
      return getDataProvider().getData()
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(mItems -> {
            // The lambda parameter shadows the field, so this.mItems is the stored list and mItems
            // is the new one.
            List<? extends D> oldItems = this.mItems;
            this.mItems = mItems;
            // A diff needs both lists. On the first load, or when either list is null, every row
            // is rebound instead.
            if (oldItems == null || mItems == null) {
              notifyDataSetChanged();
            } else {
              DiffUtil.calculateDiff(new UniversalAdapterDiffUtilCallback(oldItems, mItems), true)
                  .dispatchUpdatesTo(this);
            }
            getEventsListener().onSuccessDataLoad(null, 0);
          }, e -> {
            mDelegate.setDataError(e);
            getEventsListener().onErrorDataLoad(e, 0);
          });
    });
  }

  @Override
  public int getItemCount() {
    return mItems == null ? 0 : mItems.size();
  }

  @Override
  public void forceLoad() {
    // Starts a load only when none is running. refresh, by contrast, cancels a running load and
    // starts over.
    if (!mDelegate.hasDataLoadTask()) {
      mDelegate.loadData();
    }
  }

  public void refresh() {
    mDelegate.loadData();
  }

  @Override
  public D getDataItem(int position) {
    return mItems.get(position);
  }

  public boolean isAttached() {
    return mDelegate.isAttached();
  }

  public List<? extends D> getItems() {
    return mItems;
  }

  @Override
  public void cancelTask(int position, int type) {
    mDelegate.cancelTask(position, type);
  }

  @Override
  public void putTask(int position, int type, Subscription subscription) {
    mDelegate.putTask(position, type, subscription);
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    mDelegate.onDetachedFromRecyclerView(recyclerView);
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    mDelegate.onAttachedToRecyclerView(recyclerView);
  }

  protected RecyclerView.ViewHolder getPositionViewHolder(int position) {
    return mDelegate.getPositionViewHolder(position);
  }

  @Override
  public boolean hasDataLoadError() {
    return mDelegate.hasLoadDataError();
  }

  protected abstract IDataAdapterDataProvider<D> getDataProvider();
  protected abstract IDataAdapterEventsListener getEventsListener();
  protected RecyclerView getRecyclerView() {
    return mDelegate.getRecyclerView();
  }
}
