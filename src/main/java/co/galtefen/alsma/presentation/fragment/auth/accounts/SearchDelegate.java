/*
 * Connects a search view to AccountsAdapter so the account list filters as the user types. The
 * constructor registers this delegate as the configuration's events listener and builds a
 * SearchViewManager, whose text watcher calls onSearch. onSearch debounces keys and runs the
 * adapter search on the main thread. onAttach and onDetach hook and unhook the manager's
 * listeners, and clear cancels a pending search. Only onSearch and onQrSearchClick act; the other
 * events are ignored.
 */
package co.galtefen.alsma.presentation.fragment.auth.accounts;

import android.view.View;

import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.databinding.LayoutSearchViewLayoutManagerBinding;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchDelegate implements SearchViewConfiguration.EventsListener {
    private AccountsAdapter mAdapter;
    private SearchViewManager mManager;
    private String mSearchKey;
    private Subscription mSearchSubscription;

    public SearchDelegate(AccountsAdapter adapter, LayoutSearchViewLayoutManagerBinding searchViewBinding, SearchViewConfiguration searchViewConfiguration) {
        mAdapter = adapter;
        // The listener is set before the manager is built, because the manager finds this delegate
        // through the configuration.
        searchViewConfiguration.setEventsListener(this);
        mManager = new SearchViewManager(searchViewBinding, searchViewConfiguration);
    }

    @Override
    public void onFiltersClick() {

    }

    @Override
    public void onAddClick() {

    }

    @Override
    public void onSearchPredefinedItemClick(int position) {

    }

    @Override
    public void onContentTypeClick(View view) {

    }

    @Override
    public void onListEditModeChange(boolean editMode) {

    }

    @Override
    public void onRemoveSelected() {

    }

    /**
     * Reports the QR search click as handled without acting on it.
     */
    @Override
    public boolean onQrSearchClick() {
        return true;
    }

    @Override
    public void onSearchClick(String searchKey) {

    }

    @Override
    public void onSearch(String searchKey) {
        if (searchKey == null) return;
        // Keys are compared after trimming, so typing "ann " after "ann" does not start a new
        // search.
        searchKey = searchKey.trim();
        // The first key is always searched; later keys are searched only when they differ from the
        // last one.
        if (mSearchKey == null) {
            mSearchKey = searchKey;
        } else if (mSearchKey.equals(searchKey)) {
            return;
        }
        mSearchKey = searchKey;

        // Each new key cancels the pending timer, so the search runs only once typing pauses for
        // 350 ms. Typing a, an and ann quickly searches once, for ann.
        if (mSearchSubscription != null && !mSearchSubscription.isUnsubscribed()) {
            mSearchSubscription.unsubscribe();
        }
        mSearchSubscription = Observable.timer(350L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    // Reads the field when the timer fires, so it uses the latest key.
                    mAdapter.search(mSearchKey);
                });
    }

    @Override
    public void cancelPreviousSearch() {

    }

    @Override
    public void onChangeFilterState(boolean filtersFilled) {

    }

    /**
     * Cancels a search that is still waiting on its timer; a search that has already run is left
     * as it is.
     */
    public void clear() {
        if (mSearchSubscription != null && !mSearchSubscription.isUnsubscribed()) {
            mSearchSubscription.unsubscribe();
            mSearchSubscription = null;
        }

    }

    public void onAttach() {
        mManager.onAttached();
    }

    public void onDetach() {
        mManager.onDetached();
    }
}
