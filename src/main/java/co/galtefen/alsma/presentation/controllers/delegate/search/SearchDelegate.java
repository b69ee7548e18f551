/*
 * Base for search delegates that turns text changes into calls to onStartSearch. Typing is
 * debounced by 350 ms and delivered on the main thread. An explicit search click runs at once and
 * cancels any pending timer. On view attach it also follows the SDK authentication stream to show
 * or hide the search view.
 */
package co.galtefen.alsma.presentation.controllers.delegate.search;

import android.widget.EditText;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.presentation.controllers.ContentPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.SearchViewLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public abstract class SearchDelegate extends BaseDelegate implements ISearchActionDelegate {

    private Subscription mSearchDelaySubscription;
    private String mSearchText;

    @Override
    public boolean onSearchChanges(String text) {
        // Trimming means that adding or removing surrounding spaces leaves the text equal to
        // mSearchText, so no new timer starts.
        text = text.trim();

        if (text.equals(mSearchText)) {
            return true;
        }

        mSearchText = text;

        // Cancelling the previous timer means only the last text typed within 350 ms starts a
        // search.
        if (mSearchDelaySubscription != null) {
            mSearchDelaySubscription.unsubscribe();
        }

        // Debounce typing before starting an automatic search
        mSearchDelaySubscription = Observable.timer(350, TimeUnit.MILLISECONDS)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Reads the field when the timer fires, not the captured argument, so the
                    // latest stored text is searched.
                    onStartSearch(mSearchText, true);
                });

        // Registering with the presenter ties the pending timer to the presenter's subscription
        // lifecycle.
        getPresenter().addSubscription(mSearchDelaySubscription);

        return true;
    }

    protected EditText getSearchView() {
        return ((SearchViewLayoutManager) getPresenter().getLayoutManager()).getSearchView();
    }

    protected abstract void onStartSearch(String text, boolean auto);

    @Override
    public boolean onStartSearchClick(String text) {

        if (mSearchDelaySubscription != null) {
            mSearchDelaySubscription.unsubscribe();
            mSearchDelaySubscription = null;
        }

        // No equality check here, so clicking search with unchanged text still reruns the search.
        mSearchText = text.trim();

        onStartSearch(mSearchText, false);
        return true;
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();

        SearchDelegate delegate = this;

        addSubscription(SynergySDK.getInstance()
                .authentications()
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> delegate.updateSearchViewVisibility((boolean) aBoolean))
        );

        // Applies the current login state right away, instead of waiting for the authentication
        // stream to emit.
        updateSearchViewVisibility(getPresenter().getAuthWatcher()
                .isLoggedIn());
    }

    /**
     * Acts only for a ContentPresenter that has a search view configuration. When logged out, the
     * view is hidden exactly when the view type requires auth for search; when logged in, it is
     * always shown.
     */
    private void updateSearchViewVisibility(final boolean aBoolean) {
        if (getPresenter() instanceof ContentPresenter) {
            SearchViewConfiguration searchViewConfiguration = ((ContentPresenter) getPresenter()).getSearchViewConfiguration();

            if (searchViewConfiguration != null) {
                if (!aBoolean) {
                    searchViewConfiguration.setIsHided(getPresenter().getViewType()
                            .isSearchAuth());
                }
                else {
                    searchViewConfiguration.setIsHided(false);
                }
            }
        }
    }
}
