/*
 * ViewPager adapter of fragments that loads data in pages. It shows one fragment per loaded item,
 * plus a trailing LoadMoreFragment while more pages exist. Loads, per-item tasks and per-position
 * fragments go through a DataPagerAdapterDelegate. Its listener requests page 0 with the start
 * limit on the first load or a refresh, and the next page with the page limit otherwise. onData
 * replaces or appends the items, takes hasMore from the data and refreshes the pager. Building a
 * fragment near the end in getItem triggers the next page.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.galtefen.alsma.data.data_providers.DataStrategy;
import co.galtefen.alsma.data.model.DefaultExploreData;
import co.galtefen.alsma.data.model.IPaginatedData;
import co.galtefen.alsma.data.response.base.IExploreResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public abstract class DataEndlessFragmentPagerAdapter<D>
    extends FragmentPagerAdapter
    implements IDataAdapter<D> {

  /**
   * Item id for the trailing load-more page, kept apart from data ids, which by default equal
   * their position.
   */
  private static final int ITEM_PROGRESS_ID = -54855484;

  private final DataPagerAdapterDelegate mDelegate;
  /**
   * How many positions before the end a getItem call starts the next page load.
   */
  private final int mLoadStartOffset;

  private IPaginatedData<? extends D> mItems;
  private boolean hasMore;
  private boolean mRefresh;
  private LoadMoreFragment mLoadMoreFragment;

  public DataEndlessFragmentPagerAdapter(FragmentManager fm,
                                         int startPageLoadLimit,
                                         int pageLoadLimit,
                                         int loadStartOffset) {
    super(fm);
    mLoadStartOffset = loadStartOffset;
    mDelegate = new DataPagerAdapterDelegate(this, new BaseDataAdapterDelegate.DataAdapterDelegateListener() {
      @Override
      public Subscription requestLoad() {
        mDelegate.setDataError(null);

        invalidateMoreViewHolder();

        Observable<? extends IExploreResponse<? extends D>> responseObservable;
        boolean first;
        if (getItems() == null || mRefresh) {
          responseObservable = getDataProvider().getData(startPageLoadLimit, 0, DataStrategy.CACHE_THEN_NETWORK);
          first = true;
        } else {
          responseObservable = getDataProvider().getData(pageLoadLimit, mItems.nextPage(), DataStrategy.NETWORK_WITH_CACHE_FALLBACK);
          first = false;
        }
        if (first) {
          getEventsListener().onStartDataLoad(0);
        } else {
          getEventsListener().onStartMoreDataLoad();
        }
        boolean finalFirst = first;
        return responseObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> {
              onData(response);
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

  public void onAttached() {
    mDelegate.onAttached();
  }

  public void onDetached() {
    mDelegate.onDetached();
  }

  @Override
  public final Fragment getItem(int position) {
    int lastItemOffset = getCount();
    // With 11 pages and an offset of 3, positions 9 and 10 trigger paging, since they are greater
    // than 8.
    if (position > lastItemOffset - mLoadStartOffset) {
      onReachListEnd();
    }
    // lastItemOffset is now the index of the last page, which is the load-more page while hasMore
    // is true.
    lastItemOffset--;

    Fragment item;
    if (position == lastItemOffset && hasMore) {
      item = mLoadMoreFragment = LoadMoreFragment.newInstance(getLoadMoreLayoutResId());
    } else {
      item = createItem(position);
      mDelegate.addPositionFragment(position, item);
    }

    return item;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    super.destroyItem(container, position, object);

    // The load-more fragment only clears its field; every other page is dropped from the
    // delegate's position record.
    if (mLoadMoreFragment != null && object instanceof LoadMoreFragment) {
      mLoadMoreFragment = null;
    } else {
      mDelegate.removePositionFragment(position);
    }
  }

  @Override
  public int getItemPosition(Object object) {
    // POSITION_NONE makes the pager destroy the load-more page on notifyDataSetChanged, so its
    // slot can be rebuilt as a data page once more items arrive. Data pages keep their place.
    return object instanceof LoadMoreFragment ? POSITION_NONE : POSITION_UNCHANGED;
  }

  protected abstract IDataEndlessAdapterDataProvider<D> getDataProvider();

  protected abstract IDataEndlessAdapterEventsListener getEventsListener();

  public abstract Fragment createItem(int position);

  @Override
  public final long getItemId(int position) {
    // Requires mItems to be loaded. Positions at or past loadedAmount get the progress id, which
    // FragmentPagerAdapter uses to look up existing fragments.
    if (position < mItems.loadedAmount()) {
      return getDataItemId(position);
    } else {
      return ITEM_PROGRESS_ID;
    }
  }

  @Override
  public float getPageWidth(int position) {
    // The last page gets the progress width only while hasMore is true, since only then is it the
    // load-more page.
    return position == getCount() - 1 && hasMore ? getProgressSize() : getItemSize();
  }

  protected float getItemSize() {
    return 1F;
  }

  protected abstract float getProgressSize();

  public long getDataItemId(int position) {
    return position;
  }

  @Override
  public final int getCount() {
    if (mItems == null) {
      return 0;
    }
    // One extra page holds the load-more fragment; for example, with 20 items loaded and more to
    // come, the count is 21.
    return !hasMore ? mItems.loadedAmount() : mItems.loadedAmount() + 1;
  }

  public final boolean hasMore() {
    return hasMore;
  }

  @Override
  public void forceLoad() {
    if (!mDelegate.hasDataLoadTask()) {
      mDelegate.loadData();
    }
  }

  public void refresh() {
    mRefresh = true;
    mDelegate.loadData();
  }

  public void onReachListEnd() {
    // A non-network error stops automatic paging; network errors leave the flag clear.
    if (hasMore() && !mDelegate.hasLoadDataError()) {
      forceLoad();
    }
  }

  private void invalidateMoreViewHolder() {

  }

  @Override
  public D getDataItem(int position) {
    return mItems.getItems().get(position);
  }

  public IPaginatedData<? extends D> getItems() {
    return mItems;
  }

  @Override
  public void cancelTask(int position, int type) {
    mDelegate.cancelTask(position, type);
  }

  @Override
  public boolean isAttached() {
    return mDelegate.isAttached();
  }

  @Override
  public void putTask(int position, int type, Subscription subscription) {
    mDelegate.putTask(position, type, subscription);
  }

  @Override
  public boolean hasDataLoadError() {
    return mDelegate.hasLoadDataError();
  }

  Fragment getPositionFragment(int position) {
    return mDelegate.getPositionFragment(position);
  }

  /**
   * The first response, or a refresh's, is used as-is. Later pages are appended, and the latest page number is kept.
   */
  protected void onData(IExploreResponse<? extends D> response) {
    if (mItems == null || mRefresh) {
      mRefresh = false;
      mItems = response;
    } else {
      // The new list is the old items followed by the response's items, with no removal of
      // repeats.
      List<D> newItems = new ArrayList<>();
      newItems.addAll(mItems.getItems());
      newItems.addAll(response.getItems());

      List<? extends D> oldItems = newItems;
      mItems = new DefaultExploreData<>(response.totalCount(), response.page(),
          oldItems, response.totalPageCount(), response.getExploreAccessItem());
    }
    // Here hasMore comes from the data's own hasMore, not from a page-size check.
    hasMore = mItems != null && mItems.hasMore();
    notifyDataSetChanged();
  }

  public abstract int getLoadMoreLayoutResId();

  /**
   * Placeholder for the trailing load-more page. Its layout id travels in the arguments so the
   * framework can recreate the fragment.
   */
  public static class LoadMoreFragment extends Fragment {

    private static final String KEY_LAYOUT_ID = "LAYOUT_ID";

    public static LoadMoreFragment newInstance(int layoutResId) {
      Bundle args = new Bundle();
      args.putInt(KEY_LAYOUT_ID, layoutResId);
      LoadMoreFragment fragment = new LoadMoreFragment();
      fragment.setArguments(args);
      return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      int layoutId = getArguments().getInt(KEY_LAYOUT_ID, 0);
      // A missing or zero id falls back to the default Fragment view.
      return layoutId > 0 ? inflater.inflate(layoutId, container, false) : super.onCreateView(inflater, container, savedInstanceState);
    }
  }
}
