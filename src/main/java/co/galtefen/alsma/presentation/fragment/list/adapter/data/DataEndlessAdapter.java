/*
 * Endless RecyclerView adapter that loads data page by page and merges the pages into one
 * paginated response. The delegate's listener chooses the request. The first load or a refresh
 * asks for page 0 with the start limit, cache then network. Later loads ask for the next page with
 * the page limit, network with cache fallback. Results arrive on the main thread in onData, which
 * either replaces the data or appends the page, and the events listener hears start, success and
 * error separately for first and later loads. Paging continues from onReachListEnd while hasMore
 * holds and no non-network error is recorded.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import android.util.SparseArray;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.data_providers.DataStrategy;
import co.galtefen.alsma.data.model.DefaultExploreData;
import co.galtefen.alsma.data.model.IIdentifiable;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.adapter.UniversalAdapterDiffUtilCallback;
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.AbsMoreViewHolder;
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.EndlessAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public abstract class DataEndlessAdapter<DH extends RecyclerView.ViewHolder,
    MH extends AbsMoreViewHolder,
    D extends IIdentifiable>
    extends EndlessAdapter<DH, MH>
    implements IDataAdapter<D> {
  final DataAdapterDelegate mDelegate;
  /**
   * Holds every item loaded so far. It stays null until the first response, which makes hasMore
   * true so the first load can run.
   */
  private IExploreResponse<? extends D> mItems;
  private boolean hasMore = true;
  boolean mRefresh = false;
  private int mLimit = 10;
  /**
   * Keeps the last response for each requested page number, so a page loaded again can replace its
   * earlier items instead of repeating them. It is cleared on refresh.
   */
  private SparseArray<IExploreResponse<? extends D>> loadedPages = new SparseArray<>();

  @Override
  public boolean isInSearch() {
    return false;
  }

  public DataEndlessAdapter(int startPageLoadLimit, int pageLoadLimit) {
    this.mLimit = startPageLoadLimit;
    mDelegate = new DataAdapterDelegate(this, new BaseDataAdapterDelegate.DataAdapterDelegateListener() {
      @Override
      public Subscription requestLoad() {
        mDelegate.setDataError(null);

        invalidateMoreViewHolder();

        Observable<? extends IExploreResponse<? extends D>> responseObservable;
        int page = 0;
        boolean first = true;

        // A refresh always restarts from page 0, even when items are present.
        IExploreResponse items = getItems();
        if (items == null || mRefresh) {
          responseObservable = getDataProvider().getData(startPageLoadLimit, 0, DataStrategy.CACHE_THEN_NETWORK);
        } else {
          page = items.nextPage();
          responseObservable = getDataProvider().getData(pageLoadLimit, page, DataStrategy.NETWORK_WITH_CACHE_FALLBACK);
          first = false;
        }

        if (first) {
          getEventsListener().onStartDataLoad(0);
        } else {
          getEventsListener().onStartMoreDataLoad();
        }

        // Copies into effectively final locals so the subscriber lambdas can use them.
        int finalPage = page;
        boolean finalFirst = first;
        return responseObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> {
              onData(response, finalPage);
              if (finalFirst) {
                getEventsListener().onSuccessDataLoad(response, 0);
              } else {
                getEventsListener().onSuccessMoreDataLoad();
              }
            }, e -> {
              mDelegate.setDataError(e);
              invalidateMoreViewHolder();
              if (finalFirst) {
                getEventsListener().onErrorDataLoad(e, 0);
              } else {
                getEventsListener().onErrorMoreDataLoad(e);
              }
            });
      }
    });
  }

  public boolean isAttached() {
    return mDelegate.isAttached();
  }


  public void forceLoad() {
    if (!mDelegate.hasDataLoadTask()) {
      mDelegate.loadData();
    }
  }

  public boolean isRefresh() {
    return mRefresh;
  }

  @Override
  public void refresh() {
    mRefresh = true;
    mDelegate.loadData();
  }

  @Override
  public void requery() {
    mItems = null;
    refresh();
  }

  @Override
  public void onReachListEnd() {
    // A non-network error stops paging. A NetworkError leaves the flag clear, so reaching the end
    // again retries.
    if (hasMore() && !mDelegate.hasLoadDataError()) {
      forceLoad();
    }
  }

  @Override
  public boolean hasMore() {
    // True before any data arrives, so the first request is never blocked.
    return mItems == null || hasMore;
  }

  public int getLoadedAmount() {
    return mItems == null ? 0 : mItems.loadedAmount();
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
  public D getDataItem(int position) {
    return getItems().getItems().get(position);
  }

  public IExploreResponse<? extends D> getItems() {
    return mItems;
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

  protected void onData(IExploreResponse<? extends D> response, int requestedPage) {
    // Read before a refresh clears the map; on a refresh the value is not used.
    IExploreResponse<? extends  D> mapped = loadedPages.get(requestedPage);
    if (mRefresh) {
      loadedPages.clear();
    }
    if (mItems == null || mRefresh) {
      mRefresh = false;
      mItems = response;
      // After a first load or a refresh, this is true whenever the response has items, so later
      // pages are requested automatically.
      hasMore = response != null && response.getItems() != null && !response.getItems().isEmpty();
      notifyDataSetChanged();
    } else {
      // A later page is counted as having more only if it holds at least mLimit items. For
      // example, with mLimit 10, a page of 4 gives false and a page of 10 gives true.
      hasMore = response.getItems().size() >= mLimit;

      // A copy, so the diff can compare the untouched old list against the merged one.
      List<D> newItems = new ArrayList<>(mItems.getItems());
      List<? extends D> oldItems = mItems.getItems();
      int mShowLoadMoreIndex = oldItems.size();

      // Removes, by equals, the items this page returned last time, so loading the same page again
      // replaces them rather than repeating them.
      if (mapped != null) {
        for (D d : mapped.getItems()) {
          newItems.remove(d);
        }
      }

      // mItems is non-null here, so this reduces to the page-size check above. When paging ends,
      // the load-more row at index oldItems.size() is removed; for example, after 20 items, the
      // row at 20.
      if (!hasMore()) {
        notifyItemRemoved(mShowLoadMoreIndex);
      }

      newItems.addAll(response.getItems());
      DiffUtil.calculateDiff(new UniversalAdapterDiffUtilCallback(oldItems, newItems)).dispatchUpdatesTo(this);

      oldItems = newItems;
      // The merged list is wrapped with the totals, page number and access item of the latest
      // response.
      mItems = new DefaultExploreData<>(response.totalCount(), response.page(),
          oldItems, response.totalPageCount(), response.getExploreAccessItem());
    }
    // Recorded after merging, so the removal above always uses the previous response for this
    // page.
    loadedPages.put(requestedPage, response);
  }

  public void setRefresh(boolean refresh) {
    mRefresh = refresh;
  }


  @Override
  public void onBindMoreViewHolder(MH viewHolder) {
    // The load-more row shows an error only for non-network failures; otherwise it shows progress.
    if (hasDataLoadError()) {
      viewHolder.showError();
    } else {
      viewHolder.showProgress();
    }
  }

  protected abstract IDataEndlessAdapterDataProvider<? extends D> getDataProvider();
  protected abstract IDataEndlessAdapterEventsListener getEventsListener();
  @Override
  public boolean hasDataLoadError() {
    return mDelegate.hasLoadDataError();
  }

  protected RecyclerView getRecyclerView() {
    return mDelegate.getRecyclerView();
  }
}
