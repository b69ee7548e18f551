/*
 * Handles a list screen's add button and the follow-up once the added item comes back. onAddClick
 * fetches the view type for mNewableId and opens it as a bottom sheet, a result-returning fragment
 * or a routed screen. call stores the returned search text and the new item's id. The next
 * successful data load then either writes that text into the search field or registers an adapter
 * observer. onInserted runs on the adapter's next change, finds the item with the stored id and
 * picks it.
 */
package co.galtefen.alsma.presentation.controllers.delegate.add;

import android.text.TextUtils;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.view.type.IViewTypeWithResult;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.ExploreAccessItem;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.dialog.action_sheet.ViewTypeBottomSheet;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.SearchViewLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class AddActionDelegate extends BaseDelegate implements
                         IAddActionDelegate,
                    IListDataDependableDelegate,
                IAdditionResultCallback,
            ISetSelectedItemDelegate,
    AdapterOnInsertedListener.OnInsertedListener {
    private String mIdOfAddedItem;
    private AdapterOnInsertedListener mAdapterListener = new AdapterOnInsertedListener(this);
    /**
     * Id of the view type that the add action opens; when it is null or empty, the add button
     * stays hidden.
     */
    private String mNewableId;

    public AddActionDelegate(String newableId) {
        mNewableId = newableId;
    }

    @Override
    public void setNewableId(String newableId) {
        mNewableId = newableId;
    }

    public String getNewableId() {
        return mNewableId;
    }

    @Override
    public void onAddClick() {
        BasePresenter presenter = getPresenter();
        // Only filters marked passthrough are handed to the add screen; all other filters stay
        // with this list.
        List<FilterItem> list = Stream.of(getPresenter().getViewType().getFilters())
                .filter(FilterItem::isPassthrough)
                .collect(ArrayList::new, ArrayList::add);
        String itemId = presenter.getParameters().getItemId();
        Parameters parameters = Parameters.newBuilder()
                .setPassthroughFilters(list)
                .itemId(itemId)
                .setViewState(ViewState.ADD)
                //context concatenation
                .setContext(ContextConcatenation.combineContext(getPresenter()
                        .getParameters().getContext(), getPresenter().getViewType()))
                .build();
        showProgress();
        presenter.addSubscription(presenter.getDataAdapter().getViewInfoInteractor().getViewInfoById(mNewableId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newViewType -> {
                    cancelProgress();
                    // When the current view is a popup, the new view type opens in a bottom sheet
                    // in ADD state, and the parameters prepared above are not used.
                    if (presenter.getViewType().isPopupView()) {
                        presenter.showScreen(new ViewTypeBottomSheet(newViewType, presenter, itemId, Collections.emptyList(), ViewState.ADD, null, true, null));
                        return;
                    }
                    // A view type that returns a result receives this delegate as its third
                    // argument, which is how call later gets the search text and the added id.
                    if (newViewType instanceof IViewTypeWithResult) {
                        Fragment f = ((IViewTypeWithResult) newViewType).provideView(parameters, presenter.getOwnChangesCallBack(), this);
                        presenter.getParentRouter().showScreen(f);
                    } else {
                        presenter.getParentRouter().showScreen(mNewableId, parameters, presenter.getOwnChangesCallBack(), null);
                    }

                }, e -> {
                    cancelProgress();
                    Timber.e(e, "Error opening screen from AddActionDelegate");
                }));
    }

    /**
     * Search text returned by the add screen; it is applied to the search field on the next
     * successful load and then cleared.
     */
    private String mCallbackResult;

    @Override
    public void onSuccessDataLoad(IExploreResponse response, int loadType) {
        LayoutManager layoutManager = getPresenter().getLayoutManager();
        if (layoutManager == null || !(layoutManager instanceof SearchViewLayoutManager))
            return;
        SearchViewLayoutManager manager = (SearchViewLayoutManager) layoutManager;
        SearchViewConfiguration searchViewConfiguration = manager.getSearchViewConfiguration();
        if (searchViewConfiguration == null)
            return;
        ExploreAccessItem exploreAccessItem = response.getExploreAccessItem();
        // The add button shows only when the response grants add access and a newable id is set.
        // For example, isCanAdd true with an empty mNewableId still hides it.
        searchViewConfiguration.setHasAddButton(exploreAccessItem != null &&
                exploreAccessItem.isCanAdd() && !TextUtils.isEmpty(mNewableId));
        // A pending search text takes precedence, so while it is set this load does not act on the
        // added item's id.
        if (mCallbackResult != null) {
            if (getPresenter() instanceof SearchViewConfiguration.EventsListener) {
                EditText searchView = manager.getSearchView();
                if (searchView != null) {
                    // The text is cleared only after it has reached a search view; otherwise it
                    // stays pending for later loads.
                    searchView.setText(mCallbackResult);
                    mCallbackResult = null;
                }
            }
        } else if (mIdOfAddedItem != null) {
            setSelectedItemById(mIdOfAddedItem);
        }
    }

    @Override
    public void onErrorDataLoad(Throwable throwable, int loadType) {

    }

    @Override
    public void call(String callbackString, String idOfAddedItem) {
        mCallbackResult = callbackString;
        mIdOfAddedItem = idOfAddedItem;
    }

    @Override
    public void setSelectedItemById(String idOfAddedItem) {
        BasePresenter presenter = getPresenter();
        // Only a list presenter with an endless adapter can track the new item; in every other
        // case the id stays pending.
        if (!(presenter instanceof ListPresenter)) return;
        ListPresenter listPresenter = (ListPresenter) presenter;
        RecyclerView.Adapter adapter = listPresenter.getAdapter();
        if (adapter instanceof ListEndlessAdapter) {
            // Selection waits for the adapter's next change notification, because the new item may
            // not be in the list yet.
            adapter.registerAdapterDataObserver(mAdapterListener);
        }
    }

    @Override
    public void onInserted() {
        RecyclerView.Adapter adapter = ((ListPresenter)getPresenter()).getAdapter();
        // The observer is unregistered first, so the selection runs for a single change
        // notification only.
        adapter.unregisterAdapterDataObserver(mAdapterListener);
        List<?> colection = ((ListEndlessAdapter)adapter).getItems();
        if (colection == null) return;
            // Items are matched by id against the stored added-item id, and the first match is
            // clicked as if the user had picked it.
            Optional<?> target = Stream.of(colection)
                    .filter(item -> ((IItemIdentificable)item).getId().equals(mIdOfAddedItem))
                    .findFirst();
            if (target.isPresent()) {
                ((ListPresenter)getPresenter()).onPickableViewClick((IPickable) target.get());
            }
            // The id is cleared whether or not a match was found, so an item that was not found is
            // not searched for again.
            mIdOfAddedItem = null;

    }
}
